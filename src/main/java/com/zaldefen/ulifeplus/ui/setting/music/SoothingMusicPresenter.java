/*
 * Keeps the lullaby list and the chosen track for one device. loadDataList builds one key map per
 * track from three resource arrays picked by the device's lullaby type. It then shows the list and
 * asks for the device's current ring. onResult marks the matching row and records it as saved.
 * selectMusic and playMusic respond to taps, and saveData sends the chosen ring number.
 * isDataChanged compares the chosen row with the saved one.
 */
package com.zaldefen.ulifeplus.ui.setting.music;

import com.annke.annkelight1.R;
import com.obravia.platform.api.result.PlatResult;
import com.obravia.platform.device.result.DevResult;
import com.obravia.platform.device.result.GetDevRingResult;
import com.zaldefen.media.player.MediaFilePlayer;
import com.zaldefen.ulifeplus.base.BasePresenter;
import com.zaldefen.ulifeplus.device.DeviceManager;
import com.zaldefen.ulifeplus.entity.DevCap;
import com.zaldefen.ulifeplus.util.ErrorMessages;
import com.zaldefen.ulifeplus.util.ToastUtil;

import app.device.session.log.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SoothingMusicPresenter extends BasePresenter<SoothingMusicView> implements SoothingMusicContract {

    /**
     * Both are positions in musicList and start at 0. They differ only while the user has a choice
     * that has not been sent.
     */
    private int savedIndex = 0;//设备上保存的状态
    private int selectedIndex = 0;//选中的状态

    private List<Map<SoothingMusicKey, Object>> musicList = new ArrayList<>();

    @Override
    public void onResult(PlatResult result) {
    }

    @Override
    public void onResult(String devId, DevResult result) {
        // Runs for every reply, including commands that are not handled below.
        hideLoading();

        DevResult.DevCmd devCmd = result.getDevCmd();
        int responseCode = result.getResponseCode();
        if (devCmd == DevResult.DevCmd.getDevRing) {
            if (responseCode == 0) {
                GetDevRingResult getDevRingResult = (GetDevRingResult) result;
                Logger.i("SoothingMusicPresenter", "onDevEvent >>> result.getRingSrcNo()=" + getDevRingResult.getRingSrcNo());
                //筛选出用户选中的music
                for (int i = 0; i < musicList.size(); i++) {
                    int ringNo = (int) musicList.get(i).get(SoothingMusicPresenter.SoothingMusicKey.RingNo);
                    if (ringNo == getDevRingResult.getRingSrcNo()) {
                        savedIndex = i;
                        break;
                    }
                }
            } else {
                ToastUtil.showIconToast(activity, R.drawable.ic_set_failed, ErrorMessages.getErrorMessage(responseCode),R.dimen.w_22px);
            }

            //将状态选中
            musicList.get(savedIndex).put(SoothingMusicPresenter.SoothingMusicKey.Selected, true);
            this.selectedIndex = savedIndex;
            view.refreshItem(selectedIndex);
        } else if (devCmd == DevResult.DevCmd.setDevRing) {//保存音频
            // Set before the response code is checked, so after any save reply isDataChanged is
            // false and back no longer prompts.
            savedIndex = selectedIndex;//将选中的状态同步到已保存的状态
            if (responseCode == 0) {
                ToastUtil.showIconToast(activity, R.drawable.ic_set_success, activity.getString(R.string.save_success),R.dimen.w_22px);

                finishDelayed();
            } else {
                ToastUtil.showIconToast(activity, R.drawable.ic_set_failed, activity.getString(R.string.set_failed),R.dimen.w_22px);
            }
        }
    }

    /***
     * 点击播放
     * **/
    public void playMusic(int position) {
        String musicName = (String) musicList.get(position).get(SoothingMusicKey.MusicName);
        Logger.i("SoothingMusicPresenter", "playMusic >>> musicName=" + musicName);
        int playRawId = (int) musicList.get(position).get(SoothingMusicKey.PlayRawId);
        // Plays through the shared MediaFilePlayer instance; release calls releasePlayer on that
        // same instance.
        MediaFilePlayer.getInstance().playResource(activity, playRawId);
    }

    /**
     * 点击选中
     */
    public void selectMusic(int position) {
        if (selectedIndex == position) {//点击相同的
            return;
        }
        musicList.get(selectedIndex).put(SoothingMusicPresenter.SoothingMusicKey.Selected, false);//去掉之前选中
        musicList.get(position).put(SoothingMusicPresenter.SoothingMusicKey.Selected, true);//选中当前的

        // Both rows are redrawn. For example, moving from row 0 to row 2 redraws row 0 unchecked
        // and row 2 checked, and selectedIndex becomes 2.
        view.refreshItem(selectedIndex);
        view.refreshItem(position);

        this.selectedIndex = position;//保存当前选中
    }

    /***
     * get
     * ***/
    public List<Map<SoothingMusicKey, Object>> getMusicList() {
        return musicList;
    }

    /***
     * 判断数据有无修改
     * **/
    public boolean isDataChanged() {
        return savedIndex != selectedIndex;
    }

    /***
     * 加载数据
     * **/
    public void loadDataList() {
        // If the device is unknown or has no lullaby support, the list stays empty and no request
        // is sent.
        DevCap mDevCap = DeviceManager.getInstance().findDeviceById(deviceId) == null ? null : DeviceManager.getInstance().findDeviceById(deviceId).getDevCap();//获取设备能力集
        if (mDevCap == null || mDevCap.isSupportLullaby == false) {//不支持摇篮
            return;
        }

        reloadDialog();

        //获取ringNo
        int[] ringNo = activity.getResources().getIntArray(
                mDevCap.lullabyType == 1 ? R.array.soothing_music_ring_no :
                        (mDevCap.lullabyType == 2 ? R.array.soothing_music_ring_no_2 : R.array.soothing_music_ring_no_3));
        //获取raw
        String[] playRawId = activity.getResources().getStringArray(
                mDevCap.lullabyType == 1 ? R.array.soothing_music_play_raw_id :
                        (mDevCap.lullabyType == 2 ? R.array.soothing_music_play_raw_id_2 : R.array.soothing_music_play_raw_id_3));
        //获取名字
        String[] musicName = activity.getResources().getStringArray(
                mDevCap.lullabyType == 1 ? R.array.soothing_music_list :
                        (mDevCap.lullabyType == 2 ? R.array.soothing_music_list_2 : R.array.soothing_music_list_3));

        // lullabyType 1 and 2 pick their own arrays, and any other value picks the third set. The
        // three arrays are matched by index, and ringNo sets the loop length, so the other two
        // must be at least as long.
        for (int i = 0; i < ringNo.length; i++) {
            int raw = i;//三个数组按索引对应
            // getIdentifier turns the raw resource name into an id and returns 0 when no raw
            // resource has that name.
            int playRawId2 = activity.getResources().getIdentifier(playRawId[raw], "raw", activity.getPackageName());//raw
            String musicName2 = musicName[raw];//音频名称
            int ringNo2 = ringNo[raw];//ringNo
            Logger.i("SoothingMusicPresenter", "loadDataList >>> musicName=" + musicName2
                    + "  >>> playRawId=" + playRawId2 + "  >>> ringNo=" + ringNo2);
            Map<SoothingMusicKey, Object> map = new HashMap<>();
            map.put(SoothingMusicKey.MusicName, musicName2);
            map.put(SoothingMusicKey.RingNo, ringNo2);
            map.put(SoothingMusicKey.Selected, false);
            map.put(SoothingMusicKey.PlayRawId, playRawId2);
            musicList.add(map);
        }
        view.showMusicList(musicList);

        // Sent only after the list exists, because the reply looks up rows by RingNo.
        deviceSession.getDevRing(0);//获取音频
    }

    /**
     * 释放
     */
    public void release() {
        MediaFilePlayer.getInstance().releasePlayer();//关闭播放器
    }

    /**
     * 保存数据
     */
    public void saveData() {
        reloadDialog();
        // The device receives the RingNo of the chosen row, not its position.
        int ringNo = (int) musicList.get(selectedIndex).get(SoothingMusicPresenter.SoothingMusicKey.RingNo);
        Logger.i("SoothingMusicPresenter", "saveData >>> ringNo=" + ringNo);
        deviceSession.setDevRing(0, ringNo);
    }

    /**
     * [音乐名称,是否选中,RawId,RingNo]
     */
    public enum SoothingMusicKey {
        /**
         * Keys of each row map: MusicName holds a String, Selected a Boolean, and PlayRawId and
         * RingNo Integers.
         */
        MusicName, Selected, PlayRawId, RingNo
    }
}
