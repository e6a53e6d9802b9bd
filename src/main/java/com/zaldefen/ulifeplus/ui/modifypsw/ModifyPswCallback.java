/*
 * Presenter contract bound to ModifyPswView, adding no members of its own; ModifyPswPresenter
 * implements it.
 */
package com.zaldefen.ulifeplus.ui.modifypsw;

import com.zaldefen.ulifeplus.base.Presenter;

interface ModifyPswCallback extends Presenter<ModifyPswView> {
}
