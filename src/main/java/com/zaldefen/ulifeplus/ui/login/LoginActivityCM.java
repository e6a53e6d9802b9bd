package com.zaldefen.ulifeplus.ui.login;

/**
 * Adds nothing to LoginActivity and inherits all of its behaviour.
 */
public class LoginActivityCM extends LoginActivity {
}
