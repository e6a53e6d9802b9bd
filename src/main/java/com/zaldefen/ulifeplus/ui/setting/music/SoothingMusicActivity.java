/*
 * Lists lullaby tracks and lets the user pick one for the device. The adapter is built first, then
 * the presenter loads the entries and the device's current ring. The presenter reports back
 * through showMusicList and refreshItem. Tapping a row selects and previews it, and the save text
 * sends the choice. Leaving with an unsaved choice asks whether to save or exit, and the player is
 * released when the screen is destroyed.
 */
package com.zaldefen.ulifeplus.ui.setting.music;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.annke.annkelight1.R;
import com.zaldefen.ulifeplus.base.BaseActivity;
import com.zaldefen.ulifeplus.adapter.recycler.DeviceListAdapter;
import com.zaldefen.ulifeplus.util.AppUtils;

import java.util.List;
import java.util.Map;

/**
 * 摇篮音乐
 */
public class SoothingMusicActivity extends BaseActivity<SoothingMusicPresenter> implements SoothingMusicView {

    @BindView(R.id.back_img)
    ImageView mBackImg;
    @BindView(R.id.text_title)
    TextView mTextTitle;
    @BindView(R.id.right_text)
    TextView mRightText;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    SoothingMusicAdapter adapter;


    /**
     * Starts the CM subclass rather than this class, passing the device id under the key
     * "EXTRA_DEVICE_ID".
     */
    public static void launch(Activity activity, String deviceId) {
        Intent intent = new Intent(activity, SoothingMusicActivityCM.class);
        intent.putExtra("EXTRA_DEVICE_ID", deviceId);
        activity.startActivity(intent);
    }


    @Override
    protected void handleIntent(Intent intent) {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        mTextTitle.setText(getString(R.string.soothing_music));
        mRightText.setText(getString(R.string.save));

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        // The adapter starts from the list returned by getMusicList; showMusicList later hands it
        // the loaded entries.
        adapter = new SoothingMusicAdapter(this, R.layout.layout_soothingmusic_item, presenter.getMusicList());
        adapter.setOnItemClickListener(new DeviceListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int pos) {
                // Selection runs before playback. selectMusic returns early for the row that is
                // already selected, but playMusic still previews it.
                presenter.selectMusic(pos);
                presenter.playMusic(pos);

            }

            @Override
            public void onItemChildClick(View view, int pos) {

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int pos) {
                return false;
            }
        });
        mRecyclerView.setAdapter(adapter);

        // Must come after the adapter is set, because loading calls back showMusicList and
        // refreshItem, which use it.
        presenter.loadDataList();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_soothingmusic;
    }

    @Override
    public void showMusicList(List<Map<SoothingMusicPresenter.SoothingMusicKey, Object>> musicList) {
        adapter.replaceData(musicList);
    }

    @Override
    public void refreshItem(int position) {
        adapter.notifyItemChanged(position);
    }

    @Override
    public void onBackPressed() {
        // isDataChanged is true when the chosen row differs from the one the device last reported
        // or accepted; in that case a confirm dialog offers save or exit.
        if (presenter.isDataChanged()) {
            AppUtils.showConfirmDialog(SoothingMusicActivity.this, getString(R.string.save_dialog_title), new View.OnClickListener() {
                @Override
                public void onClick(View v) {//保存
                    // Saving does not close the screen here; the presenter finishes it after a
                    // successful reply.
                    presenter.saveData();
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {//退出
                    SoothingMusicActivity.this.finish();
                }
            });
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Frees the shared media player so a preview does not outlive the screen.
        if(presenter != null)
            presenter.release();
        super.onDestroy();
    }

    @OnClick({R.id.back_img, R.id.right_text})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                // The back icon goes through the same unsaved-change check as the hardware back
                // key.
                onBackPressed();
                break;
            case R.id.right_text:
                presenter.saveData();
                break;
        }
    }
}
