/*
 * Empty subclass that start() launches; it inherits all of VrPlayActivity.
 */
package com.zaldefen.ulifeplus.ui.vr;

public class VrPlayActivityCM extends VrPlayActivity {
}
