/*
 * Runs the sound-based pairing exchange and the bind request for the add-device screen. initVoice
 * builds one 19-frequency table and gives it to both a player and a 44100 Hz recognizer. startScan
 * then plays the encoded SSID and password while listening, with a two-minute timeout posted on
 * handler4. A type-3 payload equal to the expected device UID stops the scan and asks
 * connectionMonitor to bind, and onResult turns the bind reply into success or failure on the
 * view.
 */
package com.zaldefen.ulifeplus.ui.devadd.addvoice;

import android.content.Context;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Handler;
import android.text.TextUtils;

import com.annke.annkelight1.R;
import com.obravia.platform.api.result.PlatResult;
import com.obravia.platform.device.result.DevResult;
import com.zaldefen.ulifeplus.base.BasePresenter;
import com.zaldefen.ulifeplus.entity.AddDeviceInfo;
import com.zaldefen.ulifeplus.util.ErrorMessages;
import com.zaldefen.ulifeplus.util.LanScanner;

import app.device.session.log.Logger;
import voice.SSIDWiFiInfo;
import voice.WiFiInfo;
import voice.decoder.DataDecoder;
import voice.decoder.VoiceRecognizer;
import voice.decoder.VoiceRecognizerListener;
import voice.encoder.DataEncoder;
import voice.encoder.VoicePlayer;

public class AddVoiceScanPresenter extends BasePresenter<AddVoiceScanView> implements AddVoiceScanContract, VoiceRecognizerListener, LanScanner.ScanListener, Runnable {
    VoicePlayer voicePlayer;
    VoiceRecognizer voiceRecognizer;
    /**
     * Carries both the scan timeout (this presenter as Runnable) and the recognizer results, so
     * both run on the thread that created the presenter.
     */
    Handler handler4 = new Handler();
    /**
     * True from startScan until stopScan; it stops a second start or a second stop from running.
     */
    boolean scanning;

    @Override
    public void onResult(PlatResult platResult) {
        PlatResult.PlatCmd cmd = platResult.getPlatCmd();
        int errorCode = platResult.getResponseCode();
        hideLoading();
        // Only bind replies are handled; a response code of 0 counts as success, and any other
        // code is shown through ErrorMessages.
        if (PlatResult.PlatCmd.bindSmartDevice == cmd) {
            if (errorCode == 0) {
                showMessageToast(activity.getString(R.string.bind_dev_success));
                view.showBindResult(true);
            } else {
                showMessageToast(ErrorMessages.getErrorMessage(errorCode));
                view.showBindResult(false);
            }
        }
    }

    @Override
    public void onResult(String devUid, DevResult platResult) {

    }

    @Override
    public void onDeviceFound(boolean found, String name, String id, int devType) {
        // A miss is ignored, and listening continues until the timeout.
        if (found) {
            // The scan stops before binding so the timeout cannot reset the view in the middle of
            // a bind.
            stopScan();
            view.showConnecting();
            String devName = AddDeviceInfo.getInfo().devName;
            int devType1 = AddDeviceInfo.getInfo().devType;
            // The name and type come from AddDeviceInfo, not from the arguments.
            connectionMonitor.bindSmartDevice(id, true, devName, devType1);
        }
    }

    @Override
    public void onTimeout() {
        stopScan();
        view.showResetState();
    }

    // 扫描超时
    @Override
    public void run() {
        // Fires 120000 ms after startScan unless stopScan has removed it.
        onTimeout();
    }

    public void release() {


    }

    public void adjustVolume() {
        AudioManager audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        //获取音量条最大值
        int streamMax = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // Sets music volume to 80% of the maximum, truncated: a maximum of 15 gives 12. Flag 0
        // shows no volume UI.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, (int) (streamMax * 0.8), 0);
    }

    public void initVoice() {
        Logger.debug("scan", AddDeviceInfo.getInfo().toString());
        new ToneGenerator(AudioManager.STREAM_SYSTEM, 100);
        adjustVolume();
        //从设备的起始频率开始，每隔150Hz取一个频率
        int[] freqs = new int[19];
        int startHZ = AddDeviceInfo.getInfo().voiceHZ;
        // Example: a start of 4000 Hz gives 4000, 4150, … 6700 Hz for indexes 0 to 18.
        for (int i = 0; i < freqs.length; i++) {
            int f = startHZ + i * 150;
            freqs[i] = f;
        }
        voicePlayer = new VoicePlayer();
        voicePlayer.setFreqs(freqs);

        // The recognizer listens on the same table the player uses, so both sides work on the same
        // frequencies.
        voiceRecognizer = new VoiceRecognizer(44100);
        voiceRecognizer.setFreqs(freqs);
        voiceRecognizer.setListener(this);
    }

    public void startScan() {
        if (!scanning) {
            scanning = true;
            // Posted before playback so the timeout covers the whole exchange.
            handler4.postDelayed(this, 120000L);
            view.showScanning();

            String SSID = AddDeviceInfo.getInfo().ssid;
            String PASSWORD = AddDeviceInfo.getInfo().wifiPsw;
            Logger.debug("scan", "startScan::ssid=" + SSID);
            // Requires initVoice to have run; both objects are null before it.
            voiceRecognizer.start();
            voicePlayer.play(DataEncoder.encodeSSIDWiFi(SSID, PASSWORD), 2, 1000);
        }
    }

    public void stopScan() {
        if (scanning) {
            Logger.debug("scan", "stopScan");
            // Removing the callback cancels the pending timeout.
            voiceRecognizer.stop();
            handler4.removeCallbacks(this);
            scanning = false;
        }

    }


    @Override
    public void onRecognizeEnd(final float SNR, final int status, final String data) {
        // Posted to handler4 so decoding and onDeviceFound run on the presenter's thread, not on
        // whatever thread the recognizer calls back on.
        handler4.post(new Runnable() {
            @Override
            public void run() {
                Logger.debug("scan", "onRecognizeEnd::" + SNR + "," + status + "," + data);
                // Only status 0 is decoded; other statuses are just logged above.
                if (status == 0) {
                    byte[] bytesData = data.getBytes();
                    String msg = "unknow data";
                    int infoType = DataDecoder.decodeInfoType(bytesData);
                    if (infoType == 3) {
                        String uid = DataDecoder.decodeString(status, bytesData);
                        boolean isMatch = TextUtils.equals(uid, AddDeviceInfo.getInfo().devUid);
                        // A false isMatch leaves the scan running. The id passed on is the stored
                        // devUid, which equals uid only on a match.
                        onDeviceFound(isMatch, uid, AddDeviceInfo.getInfo().devUid, 1);
                        msg = uid;
                    } else if (infoType == 1) {
                        SSIDWiFiInfo wifiInfo = DataDecoder.decodeSSIDWiFi(status, bytesData);
                        msg = "ssid:" + wifiInfo.ssid;
                    } else if (infoType == 0) {
                        WiFiInfo wifiInfo = DataDecoder.decodeWiFi(status, bytesData);
                        msg = "mac:" + wifiInfo.mac;
                    }
                    Logger.debug("scan", "onRecognizeEnd Status_Success::" + msg);
                }
            }
        });
    }

    @Override
    public void onRecognizeStart(float SNR) {
        Logger.debug("scan", "onRecognizeStart::" + SNR);
    }

}
