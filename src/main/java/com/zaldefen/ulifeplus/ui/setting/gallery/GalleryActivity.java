/*
 * Shows one device's saved files in a swipe-to-delete list, with video and picture tabs and a
 * selection mode for bulk deletion. Clicks go through onViewClicked to the presenter. The
 * presenter rescans or edits its lists, then calls back through GalleryView: showFileList on the
 * first load, which builds the adapter, and notifyDataChanged on later changes. The adapter field
 * is assigned only in showFileList, so the first reload in initData must run before any click or
 * back press reads it. The adapter holds the selection-mode flag; onViewClicked and
 * resetSelectMode keep the edit label, the select bar and the tab bar in step with it.
 */
package com.zaldefen.ulifeplus.ui.setting.gallery;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.annke.annkelight1.R;
import com.zaldefen.ulifeplus.adapter.recycler.DeviceListAdapter;
import com.zaldefen.ulifeplus.entity.FileData;
import com.zaldefen.ulifeplus.base.BaseActivity;
import com.zaldefen.ulifeplus.views.GosSwipeMenuRecyclerView;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;

import java.util.List;

import app.device.session.log.Logger;

@SuppressWarnings("all")
public class GalleryActivity extends BaseActivity<GalleryPresenter> implements GalleryView {
    @BindView(R.id.btn_selectAll)
    Button mBtnSelectAll;
    @BindView(R.id.btn_delete)
    Button mBtnDelete;
    @BindView(R.id.select_menu)
    RelativeLayout mSelectMenu;
    @BindView(R.id.btn_video)
    LinearLayout mBtnVideo;
    @BindView(R.id.btn_picture)
    LinearLayout mBtnPicture;
    /**
     * Video/picture tab bar. It is hidden during selection mode, and outside ShowAll it stays
     * hidden through setShowMode and resetSelectMode.
     */
    @BindView(R.id.select_menu_gallery)
    LinearLayout mSelectMenuGallery;
    @BindView(R.id.recycler_view)
    GosSwipeMenuRecyclerView mRecyclerView;
    @BindView(R.id.tv_video)
    TextView mTvVideo;
    @BindView(R.id.tv_picture)
    TextView mTvPicture;
    @BindView(R.id.text_title)
    TextView mTextTitle;
    @BindView(R.id.right_text)
    TextView mRightText;
    @BindView(R.id.iv_video)
    ImageView mIvVideo;
    @BindView(R.id.iv_picture)
    ImageView mIvPicture;
    @BindView(R.id.tv_noFilesTip)
    TextView mTvNoFilesTip;

    /**
     * Created in showFileList; the click, back and reset logic all read its selection-mode flag.
     */
    private GalleryAdapter adapter;

    /**
     * Launches GalleryActivityCM, the picture-only subclass, with the device id in the
     * EXTRA_DEVICE_ID extra; this class reads no extras itself.
     */
    public static void start(Activity activity, String deviceId) {
        Intent intent = new Intent(activity, GalleryActivityCM.class);
        intent.putExtra("EXTRA_DEVICE_ID", deviceId);
        activity.startActivity(intent);
    }

    @Override
    protected void handleIntent(Intent intent) {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gallery;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mTextTitle.setText(R.string.gallery_page_title);
        // 显示编辑按钮
        mRightText.setVisibility(View.VISIBLE);
        mRightText.setText(R.string.message_edit);
        // The tab icons start with video marked; the two tab clicks below swap these flags.
        mIvVideo.setSelected(true);
        mIvPicture.setSelected(false);
        // needInitView=true makes the presenter answer with showFileList, which builds the
        // adapter. The suffix comes from the presenter, so a subclass that sets a show mode first
        // gets its own file type.
        presenter.reloadFiles(true, presenter.getFileSuffix());
    }

    @OnClick({R.id.btn_selectAll, R.id.btn_delete, R.id.btn_video, R.id.btn_picture, R.id.right_text, R.id.back_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_selectAll:    // 全选
                // Toggles the selection: if every row is already selected, all are cleared;
                // otherwise all are set, and notify=true refreshes the list. On an empty list
                // isAllSelected is false, so nothing gets selected.
                presenter.setAllSelected(!presenter.isAllSelected(), true);
                break;
            case R.id.btn_delete:
                presenter.deleteSelectedFiles();    // 删除已选中的项目
                // Deleting has to come before the reset, because the reset clears the selected
                // flags that deleteSelectedFiles reads.
                resetSelectMode();
                break;
            case R.id.btn_video:
                // needInitView=false because the adapter already exists, so the presenter only
                // asks for a refresh through notifyDataChanged.
                presenter.reloadFiles(false, ".mp4");
                mIvVideo.setSelected(true);
                mIvPicture.setSelected(false);
                break;
            case R.id.btn_picture:
                presenter.reloadFiles(false, ".jpg");
                mIvPicture.setSelected(true);
                mIvVideo.setSelected(false);
                break;
            case R.id.right_text:
                // 编辑   退出编辑
                if (adapter.isSelectionMode()) {
                    resetSelectMode();
                } else {
                    // Entering selection mode swaps the tab bar for the select/delete bar and
                    // relabels the button as exit.
                    mSelectMenuGallery.setVisibility(View.GONE);
                    mRightText.setText(R.string.message_exit_edit);
                    mSelectMenu.setVisibility(View.VISIBLE);
                    adapter.enterSelectionMode();
                }
                break;
            case R.id.back_img:
                onBackPressed();
                break;
        }
    }

    private SwipeMenuCreator menuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {
            // Height 0 with weight 1 in this vertical menu stretches the single red delete item to
            // the row's full height; it sits at menu index 0.
            rightMenu.setOrientation(LinearLayout.VERTICAL);
            // 添加删除菜单
            SwipeMenuItem deleteItem = new SwipeMenuItem(GalleryActivity.this)
                    .setBackground(android.R.color.holo_red_dark)
                    .setText(R.string.message_delete)
                    .setTextColor(Color.WHITE)
                    .setWidth(getResources().getDimensionPixelSize(R.dimen.w_136px))
                    .setHeight(0)
                    .setWeight(1);
            rightMenu.addMenuItem(deleteItem);
        }
    };

    private void updateEmptyTip() {
        // Called after each list change so the tip follows the row count; deleting the last
        // remaining row, for example, drops the count to 0 and shows the tip.
        mTvNoFilesTip.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Reached only when reloadFiles runs with needInitView=true; each call replaces the adapter
     * and its listeners.
     */
    @Override
    public void showFileList(List<FileData> fileList) {
        Logger.debug("GalleryActivity", "initView >>> fileList.size()=" + fileList.size());
        mRecyclerView.setLongPressDragEnabled(false); // 关闭长按拖拽
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setSwipeMenuCreator(menuCreator);
        mRecyclerView.setSwipeMenuItemClickListener(menuItemClickListener);
        mRecyclerView.setHasFixedSize(true);
        adapter = new GalleryAdapter(fileList);
        adapter.setItemListener(itemClickListener);
        adapter.setCheckListener(checkedChangeListener);
        mRecyclerView.setAdapter(adapter);
        updateEmptyTip();
    }

    private SwipeMenuItemClickListener menuItemClickListener = new SwipeMenuItemClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge) {
            menuBridge.closeMenu();// 关闭被点击的菜单。
            int position = menuBridge.getAdapterPosition();
            int menuPosition = menuBridge.getPosition();
            // Index 0 is the only item menuCreator adds. The presenter deletes the file and drops
            // it from its lists before the removal is announced for the same position.
            if (menuPosition == 0) {
                presenter.deleteItem(position);
                adapter.notifyItemRemoved(position);
                updateEmptyTip();
            }
        }
    };

    private DeviceListAdapter.ItemClickListener itemClickListener = new DeviceListAdapter.ItemClickListener() {
        @Override
        public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
            // Taps in selection mode are left to the checkbox listener, so they never open a file.
            if (adapter.isSelectionMode()) return;
            presenter.openFile(position);
        }

        @Override
        public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
            return false;
        }

        @Override
        public void onItemChildClick(View view, int position) {

        }
    };

    /**
     * Checkbox changes go straight into the presenter's selected flags, which select-all and bulk
     * delete then read.
     */
    private GalleryAdapter.ItemCheckedListener checkedChangeListener = new GalleryAdapter.ItemCheckedListener() {

        @Override
        public void onItemChecked(CompoundButton buttonView, int position, boolean isChecked) {
            presenter.setItemSelected(position, isChecked);
        }
    };

    /**
     * 退出选择模式，将界面控件恢复到初始状态
     */
    public void resetSelectMode() {
        mRightText.setText(R.string.message_edit);
        mSelectMenu.setVisibility(View.GONE);
        // The tab bar comes back only in ShowAll; picture-only and video-only screens keep it
        // hidden.
        if (presenter.getShowMode() == GalleryShowMode.ShowAll) {
            mSelectMenuGallery.setVisibility(View.VISIBLE);
        }
        // notify=false clears the flags without a separate refresh; exitSelectionMode then
        // switches the adapter back.
        presenter.setAllSelected(false, false);
        adapter.exitSelectionMode();
    }

    @Override
    public void notifyDataChanged() {
        adapter.notifyDataSetChanged();
        updateEmptyTip();
    }

    @Override
    public void onBackPressed() {
        // The first back press only leaves selection mode; a second press closes the screen.
        if (adapter.isSelectionMode()) {
            resetSelectMode();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void setSelectMenuVisibility(int visibility) {
       // Called by the presenter's setShowMode to show or hide the tab bar.
       mSelectMenuGallery.setVisibility(visibility);
    }
}
