/*
 * Saves a chosen stretch of recorded video as an MP4, either from cloud segments (backPlayMode 0)
 * or from a device stream (any other mode). setExtraInfo must run first: it reads the intent
 * extras, picks the mode, and sets indicateTime and the available span totalTime that bounds the
 * minute and second wheels. saveVideo then takes one of two paths. In cloud mode it downloads the
 * segments that cover the chosen length, concatenates them into a temp file, and has a player seek
 * and cut that file into the target. In device mode it opens a stream whose player writes the
 * file. Both paths end in showSaveResult, which reports the outcome and leaves the screen.
 */
package com.zaldefen.ulifeplus.ui.cloud.play.savevideo;

import android.content.Intent;
import android.text.TextUtils;

import com.annke.annkelight1.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obravia.avplayer.jni.AvPlayerCodec;
import com.obravia.platform.api.result.PlatResult;
import com.obravia.platform.device.result.DevResult;
import com.zaldefen.media.player.GosCloudMediaPlayer;
import com.zaldefen.media.player.VideoPlayer;
import com.zaldefen.media.player.VideoPlayerBase;
import com.zaldefen.ulifeplus.UlifeplusApp;
import com.zaldefen.ulifeplus.base.BasePresenter;
import com.zaldefen.ulifeplus.data.cloud.entity.CloudPlayInfo;
import com.zaldefen.ulifeplus.device.DeviceManager;
import com.zaldefen.ulifeplus.entity.Device;
import com.zaldefen.ulifeplus.util.CloudFileDownloader;
import com.zaldefen.ulifeplus.util.FileUtils;
import com.zaldefen.ulifeplus.util.TimeUtils;
import app.device.session.base.BaseConnection;
import support.core.player.types.PixelFormat;
import support.core.player.types.RecEventType;
import app.device.session.log.Logger;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class SaveVideoPresenter extends BasePresenter<SaveVideoView>
        implements SaveVideoPresenterContract {

    /**
     * Upper bound in seconds on the savable span; setExtraInfo lowers it to 30 in device mode
     * before computeTotalTime applies it.
     */
    private int maxTotalTime = 600;
    /**
     * minute and second hold the user's chosen length, which starts at 20 seconds; saveVideo
     * converts it to minute * 60 + second.
     */
    private int minute = 0;
    private int second = 20;
    /**
     * Seconds available from indicateTime to the event end after capping; the wheel lists are
     * derived from it.
     */
    private int totalTime = 0;
    private int backPlayMode;
    /**
     * Start time in seconds, since it is multiplied by 1000 to build a Date for the name and start
     * text.
     */
    private long indicateTime;
    private long cameraEventStartTime;
    private long cameraEventEndTime;
    private BaseConnection connection;
    private List<CloudPlayInfo> cloudPlayInfoList;
    /**
     * Counts finished downloads so the merge starts only after the last segment arrives.
     */
    private int downloadedCount = 0;
    private File saveFile;
    private VideoPlayer mPlayer;
    /**
     * Concatenated segments in the device directory; releaseResources deletes it.
     */
    private File tempFile;
    private VideoPlayerBase tfPlayer;
    private Device.SubDevice subDevice;
    private Device mDevicePlus;

    private CloudFileDownloader fileDownloader;

    //指示时间是否使用默认值
    protected boolean useDefaultIndicateTime = true;

    /**
     * 下载文件
     */
    private void downloadFile(final File file, final int totalTime) {
        // Reset because the listener compares this counter with the size of the new list on every
        // run.
        downloadedCount = 0;

        Logger.log("CloudSaveVideoPresenter", "downloadFile >>> mCloudPlayInfoList.size()=" + cloudPlayInfoList.size());
        Logger.log("CloudSaveVideoPresenter", "downloadFile >>> mIndicateTime=" + indicateTime);
        Logger.log("CloudSaveVideoPresenter", "downloadFile >>> totalTime=" + totalTime);
        // If no segment reaches indicateTime + totalTime, index stays -1 and the save is reported
        // as failed.
        int index = -1;
        for (int i = 0; i < cloudPlayInfoList.size(); i++) {
            CloudPlayInfo cloudPlayInfo = cloudPlayInfoList.get(i);

            Logger.log("CloudSaveVideoPresenter", "downloadFile >>> cloudPlayInfo.getStartTime()=" + cloudPlayInfo.getStartTime() + " >>> cloudPlayInfo.getEndTime()=" + cloudPlayInfo.getEndTime());
            Logger.log("CloudSaveVideoPresenter", "downloadFile >>> (cloudPlayInfo.getEndTime() - mIndicateTime)=" + (cloudPlayInfo.getEndTime() - indicateTime));
            // Picks the first segment whose end lies far enough past indicateTime, for example
            // indicateTime 1000 and totalTime 30 with ends at 1010, 1025 and 1040 give index 3.
            if (cloudPlayInfo.getEndTime() - indicateTime >= totalTime) {
                index = i + 1;
                break;
            }
        }

        Logger.log("CloudSaveVideoPresenter", "downloadFile >>> index=" + index + " >>> mCloudPlayInfoList.size()=" + cloudPlayInfoList.size());
        if (index == -1) {
            showSaveResult(file);
            return;
        }

        // Always starts at the first segment, so segments before indicateTime are included too;
        // the merge seek skips past them. subList is a view backed by cloudPlayInfoList.
        final List<CloudPlayInfo> infos = cloudPlayInfoList.subList(0, index);
        Logger.log("CloudSaveVideoPresenter", "downloadFile >>> totalTime=" + totalTime);
        Logger.log("CloudSaveVideoPresenter", "downloadFile >>> index=" + index + " >>> ListTotalTime=" + (infos.get(infos.size() - 1).getEndTime() - infos.get(0).getStartTime()));

        // Called once per segment. A failure reports the result at once, and since saveVideo
        // already deleted the target it shows the failure message.
        fileDownloader = new CloudFileDownloader(null, infos, new CloudFileDownloader.FileDownloadListener() {
            @Override
            public boolean onFileDownload(boolean success, CloudPlayInfo item) {
                if (success) {
                    downloadedCount++;
                    if (downloadedCount == infos.size()) {
                        mergeFile(file, totalTime, infos);
                    }
                    return true;
                } else {
                    showSaveResult(file);
                }
                return false;
            }
        });
        fileDownloader.start();
    }

    /**
     * 合并文件
     */
    private void mergeFile(File saveFile, int totalTime, List<CloudPlayInfo> list) {

        // The temp file lives in a per-user, per-device directory and is overwritten on each
        // merge.
        String cloudSavePhotoPath = FileUtils.getDeviceDir(UlifeplusApp.instance.userInfo.userName, deviceId);

        tempFile = new File(cloudSavePhotoPath + File.separator + "temp.mp4");

        Logger.log("CloudSaveVideoPresenter", "mergeFile >>> saveFile.getAbsolutePath()=" + saveFile.getAbsolutePath());
        Logger.log("CloudSaveVideoPresenter", "mergeFile >>> mTempFile.getAbsolutePath()=" + tempFile.getAbsolutePath());

        //合并起始seek的位置
        int seekTo = (int) (indicateTime - list.get(0).getStartTime());

        FileOutputStream tempFileOs = null;
        try {
            tempFileOs = new FileOutputStream(tempFile);

            // Segments are appended raw in list order; an invalid or unreadable segment is skipped
            // without ending the merge.
            for (int i = 0; i < list.size(); i++) {
                CloudPlayInfo cloudPlayInfo = list.get(i);
                File path = new File(cloudPlayInfo.getFilePath());
                if (FileUtils.isFileValid(path)) {
                    byte[] data = readFileBytes(path);
                    if (data != null) {
                        tempFileOs.write(data);
                        tempFileOs.flush();
                    }
                }
            }
        } catch (FileNotFoundException e) {
            // A partial temp file is removed, so the validity check below routes to the failure
            // result.
            FileUtils.deleteFile(tempFile);

            e.printStackTrace();
        } catch (IOException e) {
            FileUtils.deleteFile(tempFile);

            e.printStackTrace();
        } finally {
            if (tempFileOs != null) {
                try {
                    tempFileOs.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        //如果合并文件成功再进行Seek和合并MP4
        if (FileUtils.isFileValid(tempFile)) {
            convertVideo(tempFile, saveFile, seekTo, totalTime);
        } else {
            showSaveResult(saveFile);
        }
    }

    /**
     * 调用播放器，Seek文件并生成MP4
     */
    private void convertVideo(final File fileSrc, final File fileDst, int seekTo, int totalTime) {

        // Clears the destination so that only the player's output can count as a saved file.
        FileUtils.deleteFile(fileDst);

        // Created once and reused across saves; saveVideo stops it before a new run and
        // releaseResources releases it.
        if (mPlayer == null) {
            mPlayer = new GosCloudMediaPlayer();
        }

        // Only the record-finish event completes the save; every other event is only logged.
        mPlayer.setOnRecCallBack(new AvPlayerCodec.OnRecCallBack() {
            @Override
            public void recCallBack(RecEventType type, long arg1, long arg2) {
                Logger.log("CloudSaveVideoPresenter", "recCallBack >>> type = " + type + ";" + "data=" + arg1 + ";" + "flag=" + arg2);

                switch (type) {
                    case AVRetPlayRecRecordFinish:
                        showSaveResult(fileDst);
                        break;

                    default:
                        break;
                }
            }
        });

        Logger.log("CloudSaveVideoPresenter", "convertVideo >>> seekTo=" + seekTo);
        Logger.log("CloudSaveVideoPresenter", "convertVideo >>> totalTime=" + totalTime);

        // Reads the merged file from seekTo for totalTime seconds into the destination and reports
        // through the callback above.
        mPlayer.playFile(fileSrc.getAbsolutePath(), fileDst.getAbsolutePath(), seekTo, totalTime);
    }

    /**
     * 读取指定文件的byte数据
     *
     * @param file 指定的文件
     */
    private byte[] readFileBytes(File file) {
        Logger.log("CloudSaveVideoPresenter", "getDataFromFile >>> path=" + file.getAbsolutePath());
        // A 10 KB buffer; each chunk read is copied out before the next read overwrites it.
        byte[] data = new byte[1024 * 10];
        ByteArrayOutputStream bos = null;
        InputStream is = null;
        try {
            //读出文件数据
            bos = new ByteArrayOutputStream();
            is = new FileInputStream(file);
            int len = 0;
            while ((len = is.read(data)) != -1) {
                byte[] bufferData = new byte[len];
                System.arraycopy(data, 0, bufferData, 0, len);
                bos.write(bufferData, 0, len);
            }
            // On success the buffer is replaced by the whole file contents.
            data = bos.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (bos != null) {
                try {
                    bos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return data;
    }

    /**
     * 提示存储结果并关闭本Activity
     */
    private void showSaveResult(final File saveFile) {

        // Posted to the UI thread because it is reached from download, player and stream
        // callbacks.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                hideLoading();
                // A valid file is added to the media scan and its path is shown; otherwise a
                // failure message is shown and any leftover file is deleted.
                if (FileUtils.isFileValid(saveFile)) {
                    FileUtils.scanFile(activity, saveFile.getAbsolutePath());
                    showMessageToast(activity.getString(R.string.save_video_path) + saveFile.getAbsolutePath());
                } else {
                    showMessageToast(activity.getString(R.string.message_save_failed));

                    //删除合并的MP4文件
                    FileUtils.deleteFile(saveFile);
                }

                // The screen closes after either outcome.
                activity.onBackPressed();
            }
        });
    }

    private void computeTotalTime() {

        //为了防止初始化分钟和秒时，总时间被设置为10分钟以上，这里进行一次判断
        if (totalTime >= maxTotalTime) {
            totalTime = maxTotalTime;
        }

        // Keeps the default 20 seconds within short spans, for example a totalTime of 12 sets
        // second to 12.
        if (totalTime < second) {
            second = totalTime;
        }

        Logger.log("CloudSaveVideoPresenter", "computeTotalTime >>> totalTime >>> " + totalTime);
    }

    private String formatTime() {
        // Zero-padded, so minute 1 and second 5 give "01:05".
        String format = String.format("%02d:%02d", minute, second);
        return format;
    }

    public void setExtraInfo(Intent data) {

        // Missing extras default to cloud mode, start 0 and event end 20.
        backPlayMode = data.getIntExtra("EXTRA_SAVE_VIDEO_BACKPLAY_MODE", 0);
        indicateTime = data.getLongExtra("EXTRA_SAVE_VIDEO_INDICATE_TIME", 0);
        cameraEventStartTime = data.getLongExtra("EXTRA_SAVE_VIDEO_CAMERA_EVENT_START_TIME", 0);
        cameraEventEndTime = data.getLongExtra("EXTRA_SAVE_VIDEO_CAMERA_EVENT_END_TIME", 20);
        // Relies on deviceId being set before this call; device mode dereferences the result.
        mDevicePlus = DeviceManager.getInstance().findDeviceById(deviceId);
        Logger.log("CloudSaveVideoPresenter",
                "setExtraInfo >>> mBackPlayMode=" + backPlayMode + " >>> mIndicateTime=" + indicateTime
                        + " >>> mCameraEventStartTime=" + cameraEventStartTime
                        + " >>> mCameraEventEndTime=" + cameraEventEndTime + " >>> mTotalTime=" + totalTime);

        if (backPlayMode == 0) {
            String cloudPlayInfoJson = data.getStringExtra("EXTRA_CLOUD_PLAY_INFO");
            // The segment list comes in as JSON; downloadFile later scans it in order.
            cloudPlayInfoList = new Gson().fromJson(cloudPlayInfoJson, new TypeToken<List<CloudPlayInfo>>() {
            }.getType());
            Logger.log("CloudSaveVideoPresenter", "setExtraInfo >>> mCloudPlayInfoList.size()=" + cloudPlayInfoList.size());

            if (!useDefaultIndicateTime) {

                //1、云录像录制文件的指示时间为录像文件的起始时间
                indicateTime = cloudPlayInfoList.get(0).getStartTime();
            }
        } else {
            // A null sub device makes saveVideo send an empty sub id.
            subDevice = mDevicePlus.findSubDeviceByChannel(decChannel);

            if (!useDefaultIndicateTime) {

                //1、TF卡录像文件的指示时间为相机事件的起始时间
                indicateTime = cameraEventStartTime;
            }

            maxTotalTime = 30;

            // Only the record-finish frame event matters: it stops the stream and reports on the
            // file set by saveVideo.
            tfPlayer = new VideoPlayerBase(mDevicePlus.productType) {
                @Override
                public void onFirstFrame() {

                }

                @Override
                public void onFrameEvent(PixelFormat decType, byte[] buffer, String arg) {
                    Logger.log("CloudSaveVideoPresenter", "onTFCallbackEvent >>> decType=" + decType);
                    if (decType == PixelFormat.TF_RECORD_FINISH) {
                        stopStream();
                        if (saveFile != null) {
                            showSaveResult(saveFile);
                        }
                    }
                }

                @Override
                public void onVideoHeader(int samples, int bits, int channels) {

                }

                @Override
                public void onRecordEvent(RecEventType type, long arg1, long arg2) {

                }

                @Override
                public void onOrientationChanged(int orientation) {

                }
            };
        }

        //2、设置指示时间后，录像文件的总时间都变成录像开始时间到录像结束时间的间隔
        totalTime = (int) (cameraEventEndTime - indicateTime);
        // For example, an event end of 1090 and indicateTime 1000 give 90 seconds, which device
        // mode then caps at 30.
        computeTotalTime();
    }

    @Override
    public void onResult(PlatResult result) {
    }

    @Override
    public void onResult(String uniqueKey, DevResult result) {
    }

    @Override
    public void detach() {
        // Only device mode holds a stream, and tfPlayer is always created there by setExtraInfo.
        if (backPlayMode != 0) {
            if (connection != null) {
                connection.closeStream(0, 4, tfPlayer);
            }

            tfPlayer.stopStream();
        }

        super.detach();
    }

    public void saveVideo(String fileName) {
        Logger.log("CloudSaveVideoPresenter", "saveVideo >>> saveName=" + fileName);

        // An empty name is rejected before any file or stream work starts.
        if (TextUtils.isEmpty(fileName)) {
            showMessageToast(activity.getString(R.string.title_name_is_empty_notice));
            return;
        }

        reloadDialog();

        Logger.log("CloudSaveVideoPresenter", "saveVideo >>> mBackPlayMode=" + backPlayMode);
        File saveFilePath = new File(FileUtils.getVideoDir(deviceId));
        saveFile = new File(saveFilePath.getAbsolutePath() + File.separator + fileName + ".mp4");

        // Chosen length in seconds, for example 1 minute 15 seconds gives 75.
        int timsTotal = minute * 60 + second;

        if (saveFile != null) {
            // Removes an older file with the same name so a stale file cannot pass as a successful
            // save.
            FileUtils.deleteFile(saveFile);
        }

        if (backPlayMode == 0) {
            // Stops any earlier download and player run before starting again.
            if (fileDownloader != null) {
                fileDownloader.stopDownload();
            }
            if (null != mPlayer) {

                //清理播放器环境
                mPlayer.stop();
            }
            downloadFile(saveFile, timsTotal);
        } else {
            // The connection is opened on the first save only and reused afterwards.
            if (connection == null) {
                connection = mDevicePlus.getConnection();
                long currentTimeMillis = System.currentTimeMillis();
                int ts = (int) (currentTimeMillis / 1000);
                // The raw offset in whole hours plus 24, for example a zone at UTC+8 gives 32.
                int tz = TimeZone.getDefault().getRawOffset() / 3600000 + 24;
                connection.openStream(0, 4, mDevicePlus.getStreamPsw(), ts, tz, tfPlayer);
            }

            tfPlayer.startStream();
            // The output path is set on the player before the command that starts the device
            // recording.
            tfPlayer.setFilePath(saveFile.getAbsolutePath(), 1);
            if (mDevicePlus.productType == 2) {
                deviceSession.sendStringCommand(decChannel, (int) indicateTime, 2, 1, subDevice != null ? subDevice.subId : "");
            } else {
                deviceSession.sendStringCommand(decChannel, (int) indicateTime, 2, timsTotal, subDevice != null ? subDevice.subId : "");
            }
        }
    }

    public void setMinute(String minuteStr) {
        // Integer.parseInt throws NumberFormatException on non-numeric text; unlike setSecond,
        // this does not refresh the time text.
        minute = Integer.parseInt(minuteStr);
    }

    public void setSecond(String secondStr) {
        second = Integer.parseInt(secondStr);
        view.showTimeText(formatTime());
    }

    public String getDefaultSaveName() {
        // Built from mode prefix, device name, start time and length, for example "CLOUD-" + name
        // + "-HHmmss-MM-dd-yyyy" + "-75S".
        return (backPlayMode == 0 ? "CLOUD-" : "TF-")
                + (null != mDevicePlus ? mDevicePlus.deviceName : activity.getString(R.string.old_device))
                + TimeUtils.formatDate(new Date(indicateTime * 1000), new SimpleDateFormat("-HHmmss-MM-dd-yyyy"))
                + "-" + (minute * 60 + second) + "S";
    }

    public String getStartTimeText() {
        return TimeUtils.formatDate(new Date(indicateTime * 1000), new SimpleDateFormat("HH:mm:ss yyyy/MM/dd"));
    }


    public synchronized void loadDefaultWheelViewData() {
        // Minute choices run from 0 to the lesser of whole minutes and 10, for example a totalTime
        // of 150 gives 0, 1 and 2.
        int maxMinuteNum = Math.min(totalTime / 60, 10);

        List<String> listMinute = new ArrayList<>();
        List<String> listSecond = new ArrayList<>();

        Logger.log("CloudSaveVideoPresenter", "loadDefaultWheelViewData >>> maxMinute=" + maxMinuteNum);

        for (int i = 0; i <= maxMinuteNum; i++) {
            listMinute.add(String.valueOf(i));
        }

        // With zero minutes the seconds start at 1, so a zero-length clip cannot be picked.
        int minSecond = minute == 0 ? 1 : 0;
        // Exclusive bound, so a totalTime of 20 gives seconds 1 to 20.
        int maxSecond = Math.min(totalTime + 1, 60);

        // When totalTime is 0 both bounds are 1, and raising the upper bound leaves the single
        // choice 1.
        if (minSecond == maxSecond) {
            maxSecond = maxSecond + 1;
        }
        Logger.log("CloudSaveVideoPresenter", "loadDefaultWheelViewData >>> minSecond=" + minSecond + " >>> maxSecond=" + maxSecond);
        for (int i = minSecond; i < maxSecond; i++) {
            listSecond.add(String.valueOf(i));
        }

        // indexOf returns -1 when the current minute or second is missing from its list.
        view.showWheels(listMinute, listSecond, listMinute.indexOf(String.valueOf(minute)), listSecond.indexOf(String.valueOf(second)));
        view.showTimeText(formatTime());
    }

    public void releaseResources() {
        // Only cloud mode owns a downloader, a player and a temp file.
        if (backPlayMode == 0) {
            if (fileDownloader != null) {
                fileDownloader.stopDownload();
            }

            if (mPlayer != null) {
                mPlayer.release();
            }

            if (tempFile != null) {
                FileUtils.deleteFile(tempFile);
            }
        }
    }


    public synchronized void reloadSecondWheelViewData() {
        // Seconds left after the chosen minutes, for example a totalTime of 150 with minute 2
        // gives min(31, 60), that is seconds 0 to 30.
        int maxSecond = Math.min((totalTime + 1) - minute * 60, 60);
        int minSecond = minute == 0 ? 1 : 0;
        // Resets the chosen second to the lowest valid value, so an earlier choice is not kept
        // across minute changes.
        second = minSecond;
        List<String> list = new ArrayList<>();

        if (minSecond == maxSecond) {
            maxSecond = maxSecond + 1;
        }
        Logger.log("CloudSaveVideoPresenter", "reloadSecondWheelViewData >>> minSecond=" + minSecond + " >>> maxSecond=" + maxSecond);

        for (int i = minSecond; i < maxSecond; i++) {
            list.add(String.valueOf(i));
        }

        view.showSecondWheel(list, list.indexOf(String.valueOf(second)));
        view.showTimeText(formatTime());
    }

}
