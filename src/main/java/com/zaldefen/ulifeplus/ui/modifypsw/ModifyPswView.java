/*
 * What the presenter calls on its screen: validate returns true only when the three strings may be
 * submitted.
 */
package com.zaldefen.ulifeplus.ui.modifypsw;

interface ModifyPswView {
    boolean validate(String oldPsw, String newPsw, String newPswAgain);
}
