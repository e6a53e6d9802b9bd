/*
 * Empty subclass that start launches; it adds no behaviour.
 */
package com.zaldefen.ulifeplus.ui.cloud.pay;

public class CloudPackageActivityCM  extends  CloudPackageActivity {

}
