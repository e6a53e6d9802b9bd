/*
 * Declares setSource, which takes a device id, and a no-argument release.
 */
package com.zaldefen.ulifeplus.ui.vr;

interface VrStreamControl {
	void setSource(String deviceId);
	void release();
}
