/*
 * Empty subclass that start launches; all its behaviour comes from PackageOrderActivity.
 */
package com.zaldefen.ulifeplus.ui.cloud.pay;

public class PackageOrderActivityCM extends PackageOrderActivity {
}
