/*
 * Drives a device's live view and audio. connectDevice looks up the device, takes its connection,
 * and then either configures the stream or starts connecting. onFrame copies each arriving frame
 * into a fresh array and hands it to the view. Two int state machines gate repeated calls.
 * stateCode moves 31 → 32 → 30 on startPlayback and 30 → 31 on stopPlayback. flowState moves 53 →
 * 51 on tryBeginPlayback and back to 53 on endPlayback. setAudioEnabled and setPlayMode use the
 * connection without a null check, so connectDevice has to run first.
 */
package com.zaldefen.ulifeplus.ui.vr;

import com.obravia.platform.api.result.PlatResult;
import com.obravia.platform.device.result.DevResult;
import com.zaldefen.media.player.audio.AacFileRecorder;
import com.zaldefen.media.player.audio.AudioStream;
import com.zaldefen.media.player.audio.TalkPlayer;
import com.zaldefen.ulifeplus.UlifeplusApp;
import com.zaldefen.ulifeplus.base.BasePresenter;
import com.zaldefen.ulifeplus.device.DeviceManager;
import com.zaldefen.ulifeplus.entity.Device;
import com.zaldefen.ulifeplus.util.FileUtils;
import app.device.session.base.BaseConnection;
import app.device.session.data.AvFrame;
import app.device.session.listen.OnFrameListener;

import java.io.File;
import java.util.TimeZone;

public class VrPresenter extends BasePresenter<VrView> implements
		VrPresenterContract,OnFrameListener {

	private BaseConnection connection;
	private AudioStream player;
	private String localPath;
	private Device device;
	private int playMode;
	private int channel;

	@Override
	public void onResult(PlatResult result) {

	}

	@Override
	public void onFrame(String s, AvFrame avFrame) {
		// A null frame is skipped, and nothing reaches the view.
		if (avFrame != null) {
			byte[] temp = avFrame.data;
			int len = temp.length;
			// The copy gives the view its own array, separate from the frame's data array.
			byte[] copyFrame = new byte[len];
			System.arraycopy(temp, 0, copyFrame, 0, len);
			if (view != null) {
				view.showFrame(copyFrame);
			}
		}
		System.gc();
	}

	@Override
	public void onResult(String s, DevResult devResult) {

	}

	/**
	 * Both start in their idle values, so the first start call is accepted.
	 */
	private int stateCode = 31,flowState = 53;

	public void setAudioEnabled(boolean checked) {
		if (checked) {
			connection.disableAlarm(0);
		} else {
			connection.enableAudio(0);
		}
	}

	public void setPlayMode(int playMode) {
		// Asking for the current mode does nothing, and the existing player keeps running.
		if (playMode != this.playMode) {
			// The old stream is stopped and released before the field is replaced.
			if (player != null) {
				player.stop();
				player.release();
			}
			// Mode 11 builds an AacFileRecorder with 20 as its third argument; mode 10 builds a
			// TalkPlayer; both use the current channel.
			if (11 == playMode) {
				player = new AacFileRecorder(connection, channel, 20) {
					@Override
					public void onResult(DevResult devResult) {

					}
				};
			} else if (10 == playMode) {
				player = new TalkPlayer(connection, channel) {
					@Override
					public void onResult(DevResult result) {
					}
				};
			}
			this.playMode = playMode;
		}
	}

	public void toggleRecording(boolean mIsstart_record) {
		// A true argument ends the recording at the path chosen when it started and passes that
		// path to FileUtils.scanFile.
		if (mIsstart_record) {
			new File(localPath);
			view.stopRecording(localPath);

			FileUtils.scanFile(activity, localPath);

		} else {
			// Starting picks a new video path from the logged-in user name and deviceId and keeps
			// it in localPath for the stop call.
			localPath = FileUtils.getVideoPath(UlifeplusApp.instance.userInfo.userName, deviceId);
			view.startRecording(localPath);
		}
	}

	public int getStateCode() {
		return stateCode;
	}

	public void connectDevice() {
		deviceSession.getDevInfo(0);
		device = DeviceManager.getInstance().findDeviceById(deviceId);
		connection = device.getConnection();
		if (connection.isConnected()) {
			// t is the current time in whole seconds since the epoch, narrowed to int.
			int t = (int) (System.currentTimeMillis() / 1000L);
			// The raw offset in ms becomes whole hours plus 24. For UTC+8, 28800000/3600/1000 = 8,
			// giving 32; for UTC-5 the result is 19.
			int tz = TimeZone.getDefault().getRawOffset() / 3600 / 1000 + 24;
			connection.setStreamQuality(0, 0);
			connection.queryWifi(0, "EXAMPLEVENDOR", t, tz, this);
			connection.setStreamQuality(0, 0);
		}else {
			// When the connection is not yet up, only connect is requested, and no stream settings
			// are sent.
			connection.connect(0);
		}
	}

	public void startPlayback() {
		if (connection == null)
			return;
		// Only accepted from 31, so a second call while at 32 or 30 does nothing.
		if (stateCode == 31) {
			stateCode = 32;
			connection.disableAlarm(0);
			view.resetPlayer();
			stateCode = 30;
		}
	}

	/**
	 * Needs a player from setPlayMode. It returns player.start()'s result on the first call from
	 * 53, and false otherwise.
	 */
	public boolean tryBeginPlayback() {
		if (flowState == 53) {
			flowState = 51;
			return player.start();
		}
		return false;
	}

	public void stopPlayback() {
		if (connection == null) {
			return;
		}
		// Only accepted from 30, the state startPlayback leaves behind.
		if (stateCode == 30) {
			stateCode = 31;
			connection.enableAudio(0);
			view.onPlaybackStopped();
		}
	}

	public boolean endPlayback() {
		// Stops the player from 51 or 52 and returns to 53; the return value is false on every
		// path.
		if (flowState == 51 || flowState == 52) {
			flowState = 53;
			player.stop();
		}
		return false;
	}

	public void saveCapture() {
		// The path is built from the user name and deviceId, and then handed to the view to share.
		String capturePath = FileUtils.getPicturePath(
				UlifeplusApp.instance.userInfo.userName,deviceId);
		view.shareRecord(capturePath);
	}
}
