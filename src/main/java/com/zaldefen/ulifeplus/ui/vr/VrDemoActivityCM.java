/*
 * Empty subclass of the VR demo screen; start() launches this class.
 */
package com.zaldefen.ulifeplus.ui.vr;

public class VrDemoActivityCM extends VrDemoActivity {
}
