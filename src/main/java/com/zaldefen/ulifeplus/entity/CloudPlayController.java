/*
 * Coordinates cloud-recording playback by turning lists of recording segments from the presenter
 * into downloaded files for one main player and one preview player. seekTo asks the presenter for
 * segments after a time. The answer is stored as the seek list, and its first files are downloaded
 * so the preview player can capture an image. startToPlay copies the seek list into the play list
 * and starts a chain that downloads one entry at a time and hands each finished file to the main
 * player. The main player's callbacks advance the current index, request more segments near the
 * end of the list, and turn reported times into timeline progress. mStopFlag, set by
 * stopController or destroyController, makes most entry points and callbacks return early.
 */
package com.zaldefen.ulifeplus.entity;

import android.content.Context;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.google.gson.Gson;
import com.obravia.avplayer.jni.AvPlayerCodec;
import com.zaldefen.media.player.GosCloudMediaPlayer;
import com.zaldefen.media.player.VideoPlayer;
import com.zaldefen.ulifeplus.data.cloud.entity.CloudPlayInfo;
import com.zaldefen.ulifeplus.data.cloud.entity.OssInfo;
import com.zaldefen.ulifeplus.device.ThreadPoolManager;
import com.zaldefen.ulifeplus.ui.cloud.play.CloudPlayPresenter2;
import com.zaldefen.ulifeplus.ui.cloud.play.CloudPlayView;
import com.zaldefen.ulifeplus.util.CloudFileDownloader;
import com.zaldefen.ulifeplus.util.FileUtils;
import com.zaldefen.ulifeplus.util.TimeUtils;
import support.core.player.types.RecEventType;
import app.device.session.log.Logger;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class CloudPlayController {

    private final String Tag = "CloudPlayController";

    /**
     * 拖动播放
     */
    public static final int ActionCode_Seek = 0;
    /**
     * 加载播放列表
     */
    public static final int ActionCode_Play = 1;
    /**
     * 拖地截取列表
     */
    public static final int ActionCode_Cut = 2;

    /**
     * Built by setOssData and used only to presign download URLs; while it is null,
     * getCloudFileUrl returns null.
     */
    private OSS mOSS;
    /**
     * Runs the task scheduled by setOssData that destroys the presenter before the credentials
     * expire; it is cancelled in destroyController.
     */
    private Timer mOssInfoTimer;

    /**
     * The preview player is created here and released in destroyController; the main player comes
     * from the view.
     */
    private VideoPlayer mPreviewGosCloudMediaPlayer, mGosCloudMediaPlayer;

    private CloudPlayView mView;
    private CloudPlayPresenter2 mPresenter;

    private String mFileSavePath;
    private String mPreviewImageSavePath;

    /**
     * Segments to play, sorted by start time within each added batch; also the lock for most reads
     * and changes of the three indices below.
     */
    private List<CloudPlayInfo> mCloudPlayInfoPlayList = new ArrayList<>();
    /**
     * Latest accepted seek result; startToPlay copies it into the play list, and its first entries
     * are downloaded for preview images.
     */
    private List<CloudPlayInfo> mCloudPlayInfoSeekList = new ArrayList<>();

    /**
     * Seek target in seconds, -1 until seekTo is called; startToPlay does nothing while it is -1.
     */
    private long mSeekTo = -1;
    private long mStartMoveTime = -1;

    /**
     * Play-list index of the next entry to download; -1 means the download chain is stopped, and a
     * value of size or more means every entry is downloaded.
     */
    private int mNextDownloadIndex = -1;
    /**
     * Index of the entry the main player is on; it goes up by one on each AVRetPlayRecFinish.
     */
    private int mCurrentPlayIndex = -1;
    /**
     * Index of the next downloaded entry to give to the main player; it advances only when
     * playNext accepts the entry.
     */
    private int mAddToPlayIndex = -1;

    private boolean mStopFlag = false;
    /**
     * True while a follow-up ActionCode_Play search is outstanding, so that only one is sent at a
     * time.
     */
    private boolean mSearchingFlag = false;

    /**
     * Caps how many entries one ActionCode_Play result may add.
     */
    private final int AddPlayFileMaxNum = 200;

    /**
     * Seek window in seconds: seekTo searches from the target to 120 seconds after it.
     */
    private final int SeekSearchTimeDuration = 60 * 2;

    /**
     * Number of seek-list files downloaded for preview images.
     */
    private final int PreDownloadFileSize = 2;

    private CloudFileDownloader mPlayFileDownloadTask, mPreviewFileDownloadTask;

    /**
     * Set by setCanBackCurrentTime; while it is set, finishing the last entry calls
     * backToCurrentTime instead of searching for more segments.
     */
    private boolean mBackCurrentTimeFlag = false;

    /**
     * Timeline position in seconds: -1 right after startToPlay, 0 after the first time event
     * resets the view, otherwise the position last reported.
     */
    private long mTimeLineMoveTime = -1;

    /**
     * The view must be non-null here, because the main player handle is taken from it before its
     * callback is installed.
     */
    public CloudPlayController(CloudPlayPresenter2 presenter, CloudPlayView view, String fileSavePath, String previewImageSavePath) {
        mPresenter = presenter;
        mView = view;

        mFileSavePath = fileSavePath;
        mPreviewImageSavePath = previewImageSavePath;

        mOssInfoTimer = new Timer();

        mPreviewGosCloudMediaPlayer = new GosCloudMediaPlayer();
        // When the preview player reports a seek capture, the view shows the image saved at
        // mPreviewImageSavePath.
        mPreviewGosCloudMediaPlayer.setOnRecCallBack(new AvPlayerCodec.OnRecCallBack() {
            @Override
            public void recCallBack(RecEventType recEventType, long serviceType, long retInfo) {
                if (mStopFlag || mView == null) {
                    return;
                }

                switch (recEventType) {
                    case AVRetPlayRecSeekCapture:
                        if (!mStopFlag && mView != null) {
                            mView.setCameraStatus(mPreviewImageSavePath);
                        }

                        break;
                }
            }
        });

        mGosCloudMediaPlayer = mView.getPlayerHandle();
        mGosCloudMediaPlayer.setOnRecCallBack(new AvPlayerCodec.OnRecCallBack() {
            @Override
            public void recCallBack(RecEventType recEventType, long serviceType, long retInfo) {
                if (mStopFlag) {
                    return;
                }

                Logger.log("timeline", "recCallBack >>> type = " + recEventType + ";data=" + serviceType + ";flag=" + retInfo);

                switch (recEventType) {
                    case AVRetPlayRecFinish:
                        Logger.log(Tag, "recCallBack >>> AVRetPlayRecFinish >>> mSearchingFlag=" + mSearchingFlag);

                        // The index is advanced under the list lock even while a search is
                        // outstanding, so it keeps counting finished files.
                        synchronized (mCloudPlayInfoPlayList) {
                            mCurrentPlayIndex++;

                            if (!mSearchingFlag) {
                                final int size = mCloudPlayInfoPlayList.size();

                                Logger.log(Tag, "recCallBack >>> AVRetPlayRecFinish >>> size=" + size + " >>> mBackCurrentTimeFlag=" + mBackCurrentTimeFlag);

                                // With back-to-current enabled, no further search is sent; once
                                // every entry has finished (index equals size), the view jumps to
                                // the current time.
                                if (mBackCurrentTimeFlag) {
                                    if (mCurrentPlayIndex == size) {
                                        Logger.log(Tag, "recCallBack >>> AVRetPlayRecFinish >>> backToCurrentTime >>> mCurrentPlayIndex=" + mCurrentPlayIndex + " >>> mCloudPlayInfoPlayList.size()=" + mCloudPlayInfoPlayList.size());
                                        mView.backToCurrentTime();
                                        mBackCurrentTimeFlag = false;
                                    }

                                    return;
                                }

                                Logger.log(Tag, "recCallBack >>> AVRetPlayRecFinish >>> mSearchingFlag=" + mSearchingFlag + " >>> mCurrentPlayIndex=" + mCurrentPlayIndex + " >>> mNextDownloadIndex=" + mNextDownloadIndex + " >>> size=" + size + " >>> Math.abs(size - mCurrentPlayIndex)=" + Math.abs(size - mCurrentPlayIndex));

                                // 接近列表末尾且已全部下载时，继续搜索后续录像
                                if (!mSearchingFlag && Math.abs(size - mCurrentPlayIndex) < 3 && mNextDownloadIndex >= size) {
                                    // Example: with size 10, current index 8 and
                                    // mNextDownloadIndex 10, the gap of 2 is below 3 and all
                                    // entries are downloaded, so one search is sent.
                                    mSearchingFlag = true;

                                    // The next search starts at the end time of the last entry in
                                    // the list and passes -1 as the end time.
                                    final long startTime = mCloudPlayInfoPlayList.get(size - 1).getEndTime();

                                    mPresenter.seekPlayback((ActionCode_Play), startTime, -1);
                                }
                            }
                        }

                        break;
                    case AVRetPlayRecTime:
                        // First time event after startToPlay: the progress is reset with -1, and
                        // the position moves to 0 so the next event takes the flag branch below.
                        if (mTimeLineMoveTime == -1) {
                            mView.updateProgress(false, mTimeLineMoveTime);
                            mTimeLineMoveTime = 0;
                            return;
                        }

                        CloudPlayInfo cloudPlayInfo = null;
                        synchronized (mCloudPlayInfoPlayList) {
                            final int size = mCloudPlayInfoPlayList.size();

                            Logger.log("timeline", "recCallBack >>> size =" + size + " >>> mCurrentPlayIndex=" + mCurrentPlayIndex);

                            // When the index is already past the end of the list, this event
                            // reports no time.
                            if (mCurrentPlayIndex < size) {
                                // Skips entries marked corrupted, stopping at the end of the list;
                                // if no unmarked entry follows, no time is reported.
                                do {
                                    cloudPlayInfo = mCloudPlayInfoPlayList.get(mCurrentPlayIndex);
                                    Logger.log("timeline", "recCallBack >>> cloudPlayInfo=" + cloudPlayInfo);
                                    if (cloudPlayInfo.isCorrupted()) {
                                        Logger.log("timeline", "recCallBack >>> file is Corrupted!!!");
                                        mCurrentPlayIndex++;
                                        cloudPlayInfo = null;
                                    } else {
                                        break;
                                    }
                                } while (mCurrentPlayIndex < size);
                            }
                        }

                        if (cloudPlayInfo != null) {
                            final long start = cloudPlayInfo.getStartTime();
                            final long end = cloudPlayInfo.getEndTime();
                            // serviceType is added to the segment start below, so it is used as an
                            // offset in seconds into the current segment.
                            final int flag = (int) serviceType;

                            // A zero offset while the position is 0 resets the view to the segment
                            // start; seekTime only decides whether a second update is sent.
                            if (flag == 0 && mTimeLineMoveTime == 0) {
                                long seekTime = ((getSeekTo()) - start);

                                mView.resetView();
                                mView.updateProgress(true, start);

                                if (seekTime == 0) {
                                    mView.updateProgress(false, start);
                                }

                                mTimeLineMoveTime = 0;

                                Logger.log("timeline", "recCallBack >>> seekTime=" + seekTime);
                                return;
                            }

                            Logger.log("timeline", "recCallBack >>> mTimeLineMoveTime =" + mTimeLineMoveTime);

                            // Example: start 1000, end 1060 and flag 5 give 1005, later events
                            // give 1006, 1007 and so on; a value outside 1000..1060 means a new
                            // segment, so it snaps to that segment's start.
                            if (mTimeLineMoveTime == 0) {
                                mTimeLineMoveTime = (start + flag);
                            } else if (mTimeLineMoveTime >= start && mTimeLineMoveTime <= end) {
                                mTimeLineMoveTime++;
                            } else {
                                mTimeLineMoveTime = start;
                            }

                            Logger.log("timeline", "recCallBack >>> mTimeLineMoveTime =" + mTimeLineMoveTime + " date=" + TimeUtils.formatDate(new Date(mTimeLineMoveTime * 1000), new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")));
                            mView.updateProgress(false, mTimeLineMoveTime);
                        }

                        break;
                }
            }
        });
    }

    /**
     * Only clears the stop flag; downloads and lists cleared by stopController are not restored.
     */
    public void resumeController() {
        mStopFlag = false;
    }

    public void stopController() {
        // The flag is set first so that player and download callbacks arriving during teardown
        // return early.
        mStopFlag = true;
        stopDownloadPlayFile();
        stopDownloadPreviewFile();
        mGosCloudMediaPlayer.stop();
        mCloudPlayInfoSeekList.clear();
        mCloudPlayInfoPlayList.clear();
    }

    /**
     * After this call the controller holds no view, presenter or main player, so it is the last
     * call made on it.
     */
    public void destroyController() {
        if (mOssInfoTimer != null) {
            mOssInfoTimer.cancel();
            mOssInfoTimer.purge();
        }

        mStopFlag = true;
        mPreviewGosCloudMediaPlayer.release();
        stopDownloadPlayFile();
        stopDownloadPreviewFile();
        clearCache();
        mCloudPlayInfoSeekList.clear();
        mCloudPlayInfoPlayList.clear();
        mGosCloudMediaPlayer = null;
        mPresenter = null;
        mView = null;
    }

    /**
     * Deletes every file directly under mFileSavePath on a pool thread, so it can finish after
     * destroyController returns.
     */
    private void clearCache() {
        ThreadPoolManager.getSharedPool().execute(new Runnable() {//在子线程执行清理任务
            @Override
            public void run() {
                File[] files = new File(mFileSavePath).listFiles();
                if (files != null && files.length > 0) {
                    for (File f : files) {
                        f.delete();
                    }
                }
            }
        });
    }

    /**
     * The play-download task is run through the pool returned by getSinglePool, while the preview
     * task is started directly with start().
     */
    private void startTask(Thread thread) {
        ThreadPoolManager.getSinglePool().execute(thread);
    }

    /**
     * Downloads one entry per call, and its listener calls this method again, so entries are
     * fetched in list order until the index reaches the list size or is reset to -1.
     */
    private void startDownloadPlayFile() {
        if (mStopFlag) {
            return;
        }

        synchronized (mCloudPlayInfoPlayList) {
            Logger.log(Tag, "startDownloadPlayFile >>> mNextDownloadIndex=" + mNextDownloadIndex);

            if (mNextDownloadIndex == -1) {
                return;
            }

            if (mNextDownloadIndex >= mCloudPlayInfoPlayList.size()) {
                return;
            }

            // The post-increment downloads the entry at the current index and moves the index past
            // it, so it reaches size after the last entry.
            mPlayFileDownloadTask = new CloudFileDownloader(null, getDownloadCloudPlayInfoList(mCloudPlayInfoPlayList.get(mNextDownloadIndex++)), new CloudFileDownloader.FileDownloadListener() {
                @Override
                public boolean onFileDownload(boolean success, CloudPlayInfo cloudPlayInfo) {
                    Logger.log(Tag, "OnFileDownloadListener >>> onFileDownload >>> cloudPlayInfo.getFilePath()=" + cloudPlayInfo.getFilePath());

                    if (success) {
                        // After a successful download, the next entry in play order is offered to
                        // the player, and mAddToPlayIndex moves on only if it is accepted.
                        if (playNext(mAddToPlayIndex, getSeekTo())) {
                            mAddToPlayIndex++;
                        }
                    }

                    // The chain continues whether or not this download succeeded.
                    startDownloadPlayFile();

                    return true;
                }
            });
            startTask(mPlayFileDownloadTask);
        }

    }

    private void startDownloadPreviewFile(int previewImageNum) {
        if (mStopFlag) {
            return;
        }

        synchronized (mCloudPlayInfoSeekList) {
            // Caps the request at the seek-list size; for example, 2 requested with 1 entry
            // downloads 1 file.
            previewImageNum = Math.min(previewImageNum, mCloudPlayInfoSeekList.size());

            CloudPlayInfo[] cloudPlayInfoSeekList = new CloudPlayInfo[previewImageNum];

            for (int i = 0; i < cloudPlayInfoSeekList.length; i++) {
                cloudPlayInfoSeekList[i] = mCloudPlayInfoSeekList.get(i);
            }

            mPreviewFileDownloadTask = new CloudFileDownloader(null, getDownloadCloudPlayInfoList(cloudPlayInfoSeekList), new CloudFileDownloader.FileDownloadListener() {
                @Override
                public boolean onFileDownload(final boolean success, final CloudPlayInfo cloudPlayInfo) {
                    if (success) {
                        // Offset into the file is the seek target minus the file start; for
                        // example, target 1030 and start 1000 open the file 30 seconds in.
                        final long seekTime = (getSeekTo()) - cloudPlayInfo.getStartTime();

                        Logger.log(Tag, "OnFileDownloadListener >>> onFileDownload >>> cloudPlayInfo.getFilePath()=" + cloudPlayInfo.getFilePath() + " >>> seekTime=" + seekTime + " >>> mPreviewImageSavePath=" + mPreviewImageSavePath);
                        mPreviewGosCloudMediaPlayer.openStream(cloudPlayInfo.getFilePath(), (int) seekTime, mPreviewImageSavePath);
                    }

                    return false;
                }
            });
            mPreviewFileDownloadTask.start();
        }
    }

    public void stopDownloadPlayFile() {
        // Resetting all three indices to -1 makes startDownloadPlayFile return at once and makes
        // playNext reject any entry.
        mNextDownloadIndex = -1;
        mAddToPlayIndex = -1;
        mCurrentPlayIndex = -1;

        if (mPlayFileDownloadTask != null) {
            mPlayFileDownloadTask.stopDownload();
        }
    }

    public void stopDownloadPreviewFile() {
        if (mPreviewFileDownloadTask != null) {
            mPreviewFileDownloadTask.stopDownload();
        }
    }

    /**
     * 播放下一个文件。
     *
     * <p>需要知道播放哪个文件，并且保证文件的完整性。</p>
     * */
    private boolean playNext(int addToPlayIndex, final long seekTo) {
        // Returns true only when the index points at an existing entry whose file passes
        // FileUtils.isFileValid; index -1 or an index past the end returns false.
        if (mStopFlag) {
            return false;
        }

        synchronized (mCloudPlayInfoPlayList) {
            Logger.log(Tag, "playNext >>> mStopFlag=" + mStopFlag + " >>> addToPlayIndex=" + addToPlayIndex + " >>> mCloudPlayInfoPlayList.size()=" + mCloudPlayInfoPlayList.size());

            if (addToPlayIndex >= mCloudPlayInfoPlayList.size()) {
                return false;
            }

            if (addToPlayIndex != -1) {
                CloudPlayInfo cloudPlayInfo = mCloudPlayInfoPlayList.get(addToPlayIndex);
                File f = new File(cloudPlayInfo.getFilePath());

                Logger.log(Tag, "playNext >>> cloudPlayInfo.getFilePath()=" + cloudPlayInfo.getFilePath() + " >>> file.length="+ f.length());

                if (FileUtils.isFileValid(f)) {
                    Logger.log(Tag, "playNext >>>cloudPlayInfo.getFilePath()=" + cloudPlayInfo.getFilePath() + " >>> addToPlayIndex=" + addToPlayIndex);

					// The first entry starts the player; each later entry is passed to
					// isDeviceOpened, and a false result marks it corrupted so the time callback
					// skips it.
					if (addToPlayIndex == 0) {
						mStartMoveTime = cloudPlayInfo.getStartTime();
						// Example: seek 1003 and start 1000 give 3, so setStreamMode opens the
						// file 3 seconds in; a target at or before the start uses setDeviceUid.
						// Values outside 0..6 are only logged.
						int shortSeekTo = (int) (seekTo - cloudPlayInfo.getStartTime());
						Logger.log(Tag, "playNext >>> cloudPlayInfo.getStartTime()=" + cloudPlayInfo.getStartTime() + " >>> cloudPlayInfo.getEndTime()=" + cloudPlayInfo.getEndTime() + " >>> seekTo=" + seekTo + " >>> shortSeekTo=" + shortSeekTo);
						
						if (shortSeekTo < 0 || shortSeekTo > 6) {
							Logger.log(Tag, "playNext >>> shortSeekTo is out of range !!!!!!!!!!!!!!");
						}
						
						if (shortSeekTo > 0) {
							mGosCloudMediaPlayer.setStreamMode(cloudPlayInfo.getFilePath(), shortSeekTo);
						} else {
							mGosCloudMediaPlayer.setDeviceUid(cloudPlayInfo.getFilePath());
						}
					} else {
						cloudPlayInfo.setCorrupted(!mGosCloudMediaPlayer.isDeviceOpened(cloudPlayInfo.getFilePath()));
					}

                    return true;
                }
            }
        }

        return false;
    }

    //拖离时间
    private synchronized long getSeekTo() {
        return mSeekTo;
    }

    /**
     * 设置跳转时间，单位:秒。
     */
    private synchronized void setSeekTo(long seekTo) {
        mSeekTo = seekTo;
    }

    private synchronized void setOSSClient(OSS OSS) {
        mOSS = OSS;
    }

    public synchronized OSS getOSSClient() {
        return mOSS;
    }

    /**
     * Builds the OSS client from the STS key, secret and token, and schedules presenter.onDestroy
     * at five sixths of the credential lifetime; for example, 3600 seconds gives 3,000,000 ms,
     * which is 50 minutes. Each call schedules another task on the same timer.
     */
    public void setOssData(Context context, OssInfo ossInfo) {
        OSSLog.disableLog();
        OSSCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(ossInfo.getKey(), ossInfo.getSecret(), ossInfo.getToken());

        ClientConfiguration configuration = new ClientConfiguration();
        // 连接超时。
        configuration.setConnectionTimeout(10 * 1000);
        // socket超时。
        configuration.setSocketTimeout(10 * 1000);
        // 最大并发请求数。
        configuration.setMaxConcurrentRequest(5);
        // 失败后最大重试次数。
        configuration.setMaxErrorRetry(5);

        setOSSClient(new OSSClient(context, ossInfo.getEndPoint(), credentialProvider, configuration));
        long time = (ossInfo.getDurationSeconds() * 1000 * 5) / 6;

        mOssInfoTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                mPresenter.onDestroy();
            }
        }, time);
    }

    private void setPlayUrlAndPath(CloudPlayInfo cloudPlayInfo, boolean needUrl) {
        // The local path is the save directory plus the segment start time, so two entries with
        // the same start time share one file.
        cloudPlayInfo.setFilePath(mFileSavePath + File.separator + cloudPlayInfo.getStartTime());

        if (needUrl) {
            cloudPlayInfo.setUrl(getCloudFileUrl(cloudPlayInfo.getKey(), cloudPlayInfo.getBucket()));
        }
    }

    private String getCloudFileUrl(String key, String bucket) {
        String url = null;
        OSS oss = getOSSClient();

        if (oss != null) {
            try {
                // The presigned URL is valid for 3600 seconds; on ClientException the stack trace
                // is printed and null is returned.
                url = oss.presignConstrainedObjectURL(bucket, key, 3600);//url有效时长3600s
            } catch (ClientException e) {
                e.printStackTrace();
            }
        }

        return url;
    }

    /**
     * Sets the path and URL on the given entries in place and returns them in a new list.
     */
    private List<CloudPlayInfo> getDownloadCloudPlayInfoList(CloudPlayInfo... cloudPlayInfo) {
        List<CloudPlayInfo> downloadCloudPlayInfoList = new ArrayList<>();

        for (CloudPlayInfo info : cloudPlayInfo) {
            setPlayUrlAndPath(info, true);
            downloadCloudPlayInfoList.add(info);
        }

        return downloadCloudPlayInfoList;
    }

    /**
     * Fills in the path and URL on every entry and serializes the list with Gson; an empty list
     * gives an empty string.
     */
    public String getPlayInfo(List<CloudPlayInfo> cloudPlayInfoList) {
        if (cloudPlayInfoList.isEmpty()) {
            return "";
        }

        for (CloudPlayInfo cloudPlayInfo : cloudPlayInfoList) {
            setPlayUrlAndPath(cloudPlayInfo, true);
        }

        return new Gson().toJson(cloudPlayInfoList);
    }

    /**
     * Forwards the image path to the main player's clearCache.
     */
    public void saveCapture(String mPreviewImageFilePath) {
        mGosCloudMediaPlayer.clearCache(mPreviewImageFilePath);
    }

    /**
     * The target is stored before the request, so addPlayInfoList can match the result against it.
     */
    public void seekTo(long seekTo) {
        if (mStopFlag) {
            return;
        }

        mBackCurrentTimeFlag = false;
        stopDownloadPreviewFile();
        setSeekTo(seekTo);
        mPresenter.seekPlayback((ActionCode_Seek), seekTo, seekTo + SeekSearchTimeDuration);
    }

    public void getCutPlayFileList(long startTime, long endTime) {
        mPresenter.seekPlayback((ActionCode_Cut), startTime, endTime);
    }

    public void addPlayInfoList(List<CloudPlayInfo> cloudPlayInfoList, int actionCode, long startTime) {
        Logger.log(Tag, "addPlayInfoList >>> actionCode=" + actionCode);

        if (mStopFlag) {
            return;
        }

        boolean startDownload = true;

        if (cloudPlayInfoList.isEmpty()) {
            Logger.log(Tag, "addPlayInfoList >>> cloudPlayInfoList.isEmpty() !!!!!!!!!!!!!!!!!!!!!");
        }

        if (actionCode == ActionCode_Seek) {//拖动播放
            final long seekTo = getSeekTo();
            Logger.log(Tag, "addPlayInfoList >>> actionCode=" + actionCode + " >>> startTime=" + startTime + " >>> getSeekTo=" + seekTo);

            if (cloudPlayInfoList.isEmpty()) {
                return;
            }

            // Only a result whose start time equals the current target is kept, so results from
            // earlier seeks are ignored.
            if (startTime == seekTo) {
                synchronized (mCloudPlayInfoSeekList) {
                    mCloudPlayInfoSeekList.clear();
                    mCloudPlayInfoSeekList.addAll(cloudPlayInfoList);
                }

                startDownloadPreviewFile(PreDownloadFileSize);
            } else {
                Logger.log(Tag, "addPlayInfoList >>> startTime !!!!!!!!!!!!!!!!!!=" +  " seekTo");
            }
        } else if (actionCode == ActionCode_Play) {//加载播放列表
            mSearchingFlag = false;

            if (cloudPlayInfoList.isEmpty()) {
                return;
            }

            synchronized (mCloudPlayInfoPlayList) {
                // While entries remain to be downloaded (index below size, including -1 on a
                // non-empty list), no new chain is started here.
                if (mNextDownloadIndex < mCloudPlayInfoPlayList.size()) {//正在播放
                    startDownload = false;
                }

                // Sorts the batch by ascending start time before it is appended.
                Collections.sort(cloudPlayInfoList, new Comparator<CloudPlayInfo>() {
                    @Override
                    public int compare(CloudPlayInfo o1, CloudPlayInfo o2) {
                        if (o1.getStartTime() > o2.getStartTime()) {
                            return 1;
                        } else if (o1.getStartTime() < o2.getStartTime()) {
                            return -1;
                        } else {
                            return 0;
                        }
                    }
                });

                // Keeps only the 200 earliest entries; for example, a sorted batch of 250 adds its
                // first 200.
                cloudPlayInfoList = cloudPlayInfoList.size() > AddPlayFileMaxNum ? cloudPlayInfoList.subList(0, AddPlayFileMaxNum) : cloudPlayInfoList;
                mCloudPlayInfoPlayList.addAll(cloudPlayInfoList);
            }

            Logger.log(Tag, "addPlayInfoList >>> startDownload=" + startDownload);

            if (startDownload) {
                startDownloadPlayFile();
            }
        }
    }

    /**
     * Pauses or resumes both download tasks; the players are not touched.
     */
    public void setPause(boolean isPause) {
        if (mPreviewFileDownloadTask != null) {
            mPreviewFileDownloadTask.setPaused(isPause);
        }

        if (mPlayFileDownloadTask != null) {
            mPlayFileDownloadTask.setPaused(isPause);
        }
    }

    /**
     * Stops all downloads and the player; then, only when a seek target exists, replaces the play
     * list with the seek list and restarts every index at 0.
     */
    public void startToPlay() {
        if (mStopFlag) {
            return;
        }

        stopDownloadPlayFile();
        stopDownloadPreviewFile();
        mGosCloudMediaPlayer.stop();

        if (getSeekTo() != -1) {
            synchronized (mCloudPlayInfoSeekList) {
                synchronized (mCloudPlayInfoPlayList) {
                    mCloudPlayInfoPlayList.clear();
                    mCloudPlayInfoPlayList.addAll(mCloudPlayInfoSeekList);
                }
            }

            mSearchingFlag = false;
            mTimeLineMoveTime = -1;
            mNextDownloadIndex = 0;
            mAddToPlayIndex = 0;
            mCurrentPlayIndex = 0;

            startDownloadPlayFile();
        }
    }

    /**
     * If the player has already finished every entry, the view jumps now; otherwise the next
     * AVRetPlayRecFinish at the end of the list does it.
     */
    public void setCanBackCurrentTime() {
        mSearchingFlag = false;
        mBackCurrentTimeFlag = true;

        if (mCurrentPlayIndex == mCloudPlayInfoPlayList.size()) {
            Logger.log(Tag, "setCanBackCurrentTime >>> backToCurrentTime >>> mCurrentPlayIndex=" + mCurrentPlayIndex + " >>> mCloudPlayInfoPlayList.size()=" + mCloudPlayInfoPlayList.size());
            mView.backToCurrentTime();
            mBackCurrentTimeFlag = false;
        }
    }
}
