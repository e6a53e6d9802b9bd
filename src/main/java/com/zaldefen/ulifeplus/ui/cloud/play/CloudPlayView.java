/*
 * Contract the playback screen implements for its presenter; it is the type argument of
 * CloudPlayPresenter2's Presenter base. Through it the presenter reads player state such as the
 * current time, the duration and the VideoPlayer handle. It pushes back device lists, record
 * segments, spinner items, errors and control flags.
 */
package com.zaldefen.ulifeplus.ui.cloud.play;

import android.graphics.drawable.Drawable;
import android.widget.ArrayAdapter;

import com.zaldefen.media.player.VideoPlayer;
import com.zaldefen.ulifeplus.entity.Device;
import com.zaldefen.ulifeplus.views.model.RecordType;
import com.zaldefen.ulifeplus.views.model.TimeRecord;

import java.util.List;

public interface CloudPlayView {
    long getCurrentPlayTime();


    VideoPlayer getPlayerHandle();

    void setScreenMode(int mode);



    void setSelectedTab(int position);

    void showError(String msg);

    void showPlayError();

    void dismissDialog();

    void backToCurrentTime();

    void setDeviceList(List<Device> devList);

    void setCameraStatus(String status);

    void showPlayStateView(boolean isShow);

    void setFullScreen(boolean isFullScreen);

    long getDuration();

    void setTimeRange(long t1,long t2);


    void seekTo(long curTime);


    void showAndHideView(int contentRotation);

    void hideBottomBar();

    void setItems(List<String> strList, boolean isFish);


    void setSoundEnabled(boolean isSound);


    void setSpinnerAdapter(ArrayAdapter<String> adapter);


    void setPlaying(boolean isPlaying);

    void resetView();

    void stopPlayback();

    void setBackPlayMode(int video_Quality);

    /**
     * Returns its verdict to the caller directly, so validation results flow back through the view
     * rather than through a separate callback.
     */
    boolean validateInput(boolean inputPassword, String password, boolean showTips);


    /**
     * Takes two separate flags, so controls can be enabled while device operation stays off, or
     * the reverse.
     */
    void setControlsEnabled(boolean controlsEnabled, boolean canOprateDev);

    void capturePicture(String path);


    void showDeviceInfo(Device device);

    void setDevice(Device device);

    void setSegments(List<TimeRecord> dateTimeList, List<TimeRecord> list);

    void updateSegments(List<TimeRecord> dateTimeList, List<TimeRecord> list);


    /**
     * The time argument is named in seconds, while seekTo and setTimeRange take long values whose
     * unit this interface does not state.
     */
    TimeRecord getTimeSegment(RecordType type, long timeInSec);

    void showMessage(int code, String str);

    void onDeviceChanged(Device device);

    void showEmptyView();


    void setItemIcon(String string, Drawable drawable);


    void updateProgress(boolean autoScroll, long start);
}
