/*
 * Empty subclass that both start methods launch; its behaviour is PayActivity's.
 */
package com.zaldefen.ulifeplus.ui.cloud.pay;

public class PayActivityCM extends PayActivity {
}
