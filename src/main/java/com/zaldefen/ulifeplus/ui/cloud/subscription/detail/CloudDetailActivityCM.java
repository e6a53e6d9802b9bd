/*
 * Empty subclass of CloudDetailActivity; all behavior comes from the parent.
 */
package com.zaldefen.ulifeplus.ui.cloud.subscription.detail;

public class CloudDetailActivityCM extends CloudDetailActivity {
}
