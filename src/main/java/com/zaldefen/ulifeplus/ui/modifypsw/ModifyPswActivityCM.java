/*
 * Inherits all behaviour from ModifyPswActivity unchanged, giving a separate activity class.
 */
package com.zaldefen.ulifeplus.ui.modifypsw;

public class ModifyPswActivityCM extends ModifyPswActivity {
}
