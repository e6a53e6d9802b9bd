/*
 * Subclass of AddWifiActivity that adds nothing and reuses its behaviour.
 */
package com.zaldefen.ulifeplus.ui.devadd.addwifi;

public class AddWifiActivityCM extends AddWifiActivity{
}
