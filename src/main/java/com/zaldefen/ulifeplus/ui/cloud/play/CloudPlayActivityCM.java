/*
 * A subtype of CloudPlayActivity that adds no members of its own.
 */
package com.zaldefen.ulifeplus.ui.cloud.play;

public class CloudPlayActivityCM extends CloudPlayActivity {
}
