/*
 * Declares the six callbacks VrPresenter invokes for frames, playback, recording and captures.
 */
package com.zaldefen.ulifeplus.ui.vr;

interface VrView {
	void resetPlayer();
	void showFrame(byte[] bytes);
	void shareRecord(String capturePath);
	void onPlaybackStopped();
	void startRecording(String localPath);
	void stopRecording(String localPath);
}
