/*
 * Shows the playback files for the day and file type given in the launching intent, as a list with
 * pull-to-refresh, paging, swipe-to-delete and a multi-select edit mode. The presenter owns the
 * file list and does the loading, downloading, opening and deleting. The adapter is built on
 * presenter.getFiles(), so the presenter changes that list and then calls back through
 * refreshFileList, removeItem or notifyItemChanged to redraw. The adapter's mode is the shared
 * switch: in NORMAL a tap opens or downloads a file, while in EDIT a tap toggles selection and
 * refresh and load-more are refused. Download progress goes to the dialog held in downloadDialog,
 * which showDownloadDialog creates for each download.
 */
package com.zaldefen.ulifeplus.ui.backplay.file;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import app.device.session.log.Logger;

import com.annke.annkelight1.R;
import com.zaldefen.ulifeplus.adapter.recycler.DeviceListAdapter;
import com.zaldefen.ulifeplus.entity.BackPlayData;
import com.zaldefen.ulifeplus.base.BaseActivity;
import com.zaldefen.ulifeplus.ui.backplay.file.BackPlayFileListAdapter.AdapterMode;
import com.zaldefen.ulifeplus.util.NetworkUtil;
import com.zaldefen.ulifeplus.views.GosSwipeMenuRecyclerView;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;

/**
 * 回放文件列表页面
 */

public class BackPlayFileListActivity extends BaseActivity<BackPlayFileListPresenter> implements BackPlayFileListView {

    @BindView(R.id.back_img)
    ImageView mBackImg;
    @BindView(R.id.left_text)
    TextView mLeftText;
    @BindView(R.id.text_title)
    TextView mTextTitle;
    @BindView(R.id.right_img)
    ImageView mRightImg;
    @BindView(R.id.right_text)
    TextView mRightText;
    @BindView(R.id.lrv_file_list)
    GosSwipeMenuRecyclerView mLrvFileList;
    @BindView(R.id.swipe_refresh_lay)
    SwipeRefreshLayout mSwipeRefreshLay;
    @BindView(R.id.btn_selectAll)
    Button mBtnSelectAll;
    @BindView(R.id.btn_delete)
    Button mBtnDelete;
    @BindView(R.id.select_menu)
    RelativeLayout mSelectMenu;
    @BindView(R.id.tv_noFilesTip)
    TextView mTvNoFilesTip;

    /**
     * Replaced by each showDownloadDialog call, so hideDownloadProgress and showDownloadProgress
     * always act on the most recent dialog.
     */
    private Dialog downloadDialog;
    /**
     * Created in initData; every listener below reads its mode, so they depend on initData having
     * run first.
     */
    private BackPlayFileListAdapter adapter;

    /**
     * Gives every row one right-side Delete action, whose width comes from the w_136px dimension
     * resource.
     */
    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {
            rightMenu.setOrientation(1);
            int width = getResources().getDimensionPixelSize(R.dimen.w_136px);
            SwipeMenuItem deleteMenu = new SwipeMenuItem(BackPlayFileListActivity.this)
                    .setBackground(android.R.color.holo_red_dark)
                    .setText(R.string.message_delete)
                    .setTextColor(Color.WHITE)
                    .setWidth(width)
                    .setHeight(0)
                    .setWeight(1);
            rightMenu.addMenuItem(deleteMenu);
        }
    };

    private SwipeMenuItemClickListener swipeMenuItemClickListener = new SwipeMenuItemClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge) {
            // adapterPosition is the row; menuPosition is the index of the tapped action in the
            // menu, and only index 0, the single Delete item, is handled.
            int adapterPosition = menuBridge.getAdapterPosition();
            int menuPosition = menuBridge.getPosition();
            // Closed before the delete runs, which may remove this row.
            menuBridge.closeMenu();
            if (menuPosition == 0) {
                // Swiping delete marks only this row as selected, then reuses the same path as
                // the delete button.
                presenter.setItemSelectStatus(adapterPosition, true);
                presenter.deleteSelectedFiles();
            }
        }
    };

    private DeviceListAdapter.ItemClickListener itemClickListener = new DeviceListAdapter.ItemClickListener() {
        @Override
        public void onItemClick(View v, RecyclerView.ViewHolder holder, int position) {
            AdapterMode adapterMode = adapter.getMode();
            // position indexes straight into the presenter's list, which is also the adapter's
            // data, so a row and its file stay aligned.
            BackPlayData backPlayData = presenter.getFiles().get(position);
            if (adapterMode == AdapterMode.NORMAL) {
                Logger.log("BackPlayFileListPresenter", "onItemClick >>> backPlayData.isDownloaded()=" + backPlayData.isDownloaded());
                if (backPlayData.isDownloaded()) {
                    presenter.openFile(position);
                } else {
                    // A return of 0 asks for confirmation before downloading, 1 downloads at once,
                    // -1 shows a not-connected toast, and any other value does nothing.
                    int networkState = NetworkUtil.getNetworkType(BackPlayFileListActivity.this);
                    if (networkState == 0) {
                        final Dialog dialog = new Dialog(BackPlayFileListActivity.this, R.style.loading_dialog);
                        dialog.setContentView(R.layout.item_confirm_cancel_dialog);
                        ((TextView) dialog.findViewById(R.id.tv_msg)).setText(R.string.not_wifi_download_file);
                        dialog.findViewById(R.id.btn_sure).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                showDownloadDialog(backPlayData, position);
                            }
                        });
                        dialog.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        dialog.show();
                    } else if (networkState == 1) {
                        showDownloadDialog(backPlayData, position);
                    } else if (networkState == -1) {
                        showToast(getString(R.string.net_un_connect));
                    }
                }
            } else {
                // Edit mode toggles this row's selection and redraws only that row.
                presenter.setItemSelectStatus(position, !backPlayData.isSelected());
                notifyItemChanged(position);
            }
        }

        @Override
        public void onItemChildClick(View v, int position) {

        }

        @Override
        public boolean onItemLongClick(View v, RecyclerView.ViewHolder holder, int position) {
            return false;
        }
    };

    private SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // In edit mode the spinner is stopped and a tip is shown instead of reloading.
            if (adapter.getMode() == AdapterMode.EDIT) {
                mSwipeRefreshLay.setRefreshing(false);
                showToast(getString(R.string.refresh_in_edit_model_tips));
            } else {
                presenter.refreshFile(false);
                // The spinner is cleared as soon as refreshFile returns, not on a later callback.
                mSwipeRefreshLay.setRefreshing(false);
            }
        }
    };

    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(android.support.v7.widget.RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
        }

        @Override
        public void onScrollStateChanged(android.support.v7.widget.RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            Logger.log("BackPlayFileListPresenter", "onScrollStateChanged >>> newState=" + newState);
            // Loads the next page when scrolling comes to rest and the list can't scroll further
            // down (direction 1 is downward); AbsListView's idle constant has the same value, 0,
            // as RecyclerView's idle state.
            if (newState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && !ViewCompat.canScrollVertically(recyclerView, 1)) {
                // An empty list or edit mode skips paging, so the first page only ever comes from
                // refreshFile.
                if (presenter.getFiles().size() > 0 && adapter.getMode() != AdapterMode.EDIT) {
                    presenter.loadMore();
                }
            }
        }
    };


    /*************************************************************************************
     ******************************* 对外暴露方法
     ************************************************************************************/

    /**
     * 启动该界面
     *
     * @param fileType   文件类型 -- 图片 / 视频
     * @param pictureDay 文件日期
     * @param device_uid 设备 ID
     * @param activity   用于启动的 Activity
     */
    public static void start(final int fileType, final String pictureDay, String device_uid, Activity activity) {
        // A negative type or a null or empty day returns without starting anything.
        if (fileType < 0 || TextUtils.isEmpty(pictureDay)) {
            return;
        }
        // Starts the BackPlayFileListActivityCM subclass, not this class; handleIntent reads the
        // type and day extras back.
        Intent intent = new Intent(activity, BackPlayFileListActivityCM.class);
        intent.putExtra("EXTRA_FILE_TYPE", fileType);
        intent.putExtra("EXTRA_FILE_DAY", pictureDay);
        intent.putExtra("EXTRA_DEVICE_ID", device_uid);
        activity.startActivity(intent);
    }

    /**
     * 刷新 adapter
     *
     * @param refreshList true = 无文件时显示提示
     */
    @Override
    public void refreshFileList(boolean refreshList) {
        // Also updates the empty-list hint.
        Logger.log("BackPlayFileListPresenter", "refreshView >>> mPresenter.getFiles().size()=" + presenter.getFiles().size());
        adapter.notifyDataSetChanged();

        // With files the hint is always hidden; with none it is shown only when refreshList is
        // true, so refreshFileList(false) on an empty list leaves the hint as it was.
        if (presenter.getFiles().size() > 0) {
            mTvNoFilesTip.setVisibility(View.GONE);
        } else {
            if (refreshList) {
                mTvNoFilesTip.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Shows the exit label, puts the adapter into EDIT and shows the select/delete bar;
     * needRefresh redraws every row.
     */
    public void enterEditModel(boolean needRefresh) {
        Logger.log("BackPlayFileListPresenter", "enterEditModel >>>  needRefresh=" + needRefresh);
        mRightText.setText(R.string.message_exit_edit);
        adapter.setMode(AdapterMode.EDIT);
        mSelectMenu.setVisibility(View.VISIBLE);
        if (needRefresh) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setEditMode(boolean needRefresh) {
        Logger.log("BackPlayFileListPresenter", "enterUnableEditModel >>>  needRefresh=" + needRefresh);
        mRightText.setText(R.string.edit);
        adapter.setMode(AdapterMode.NORMAL);
        mSelectMenu.setVisibility(View.GONE);
        presenter.setAllItemSelectStatus(false, needRefresh);
    }

    @Override
    public void removeItem(int position) {
        // The adapter reads the presenter's list, so the item must already be gone from it when
        // this is called.
        adapter.notifyItemRemoved(position);
    }

    @Override
    public void hideDownloadProgress() {
        if (downloadDialog != null && downloadDialog.isShowing()) {
            downloadDialog.dismiss();
        }
    }

    @Override
    public void showDownloadProgress(int progress) {
        Logger.log("BackPlayFileListPresenter", "progress=" + progress);
        // Only 1 to 100 is applied, so 0 or 150 leaves the bar as it is; a dialog from
        // showDownloadDialog must exist.
        if (progress > 0 && progress <= 100) {
            ((ProgressBar) downloadDialog.findViewById(R.id.pb_load_progress)).setProgress(progress);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_back_play_file_list;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // 设置标题
        if (presenter.getFileType() == 1) {
            mTextTitle.setText(R.string.photo);
        } else {
            mTextTitle.setText(R.string.video);
        }
        mRightText.setText(R.string.edit);

        // 设置下拉刷新
        mSwipeRefreshLay.setOnRefreshListener(refreshListener);

        // 设置文件列表
        mLrvFileList.setLongPressDragEnabled(false);
        // Swipe menu and click listener must be set before the adapter is attached below.
        mLrvFileList.setLayoutManager(new LinearLayoutManager(this));
        mLrvFileList.setSwipeMenuCreator(swipeMenuCreator);
        mLrvFileList.setSwipeMenuItemClickListener(swipeMenuItemClickListener);
        mLrvFileList.setHasFixedSize(true);
        mLrvFileList.addOnScrollListener(scrollListener);

        // The adapter gets the presenter's own list, which is why presenter changes only need a
        // notify call to show.
        adapter = new BackPlayFileListAdapter(presenter.getFiles(), presenter.getPlaceholderIconRes());
        adapter.setItemClickListener(itemClickListener);
        mLrvFileList.setAdapter(adapter);
        // The first load comes last, after the adapter is attached, so its callbacks have a list
        // to update.
        presenter.refreshFile(true);
    }

    @Override
    protected void handleIntent(Intent intent) {
        String fileDay = intent.getStringExtra("EXTRA_FILE_DAY");
        // A missing type extra falls back to 1.
        int fileType = intent.getIntExtra("EXTRA_FILE_TYPE", 1);
        // EXTRA_DEVICE_ID is read by BasePresenter, not here.
        presenter.setFileDay(fileDay);
        presenter.setFileType(fileType);
    }

    @Override
    public void onBackPressed() {
        AdapterMode listModel = adapter.getMode();
        Logger.log("BackPlayFileListPresenter", "onBackPressed >>>  listModel=" + listModel.toString());
        // Back in edit mode only leaves edit mode and keeps the screen open.
        if (listModel == AdapterMode.EDIT) {
            setEditMode(true);
        } else {
            super.onBackPressed();
        }
    }

    public void showDownloadDialog(BackPlayData backPlayData, final int position) {
        // A new dialog each time; the old reference is dropped.
        downloadDialog = new Dialog(this);
        downloadDialog.setContentView(R.layout.item_file_down_load);
        ((TextView) downloadDialog.findViewById(R.id.tv_file_name)).setText(backPlayData.getFileName());
        ((ImageView) downloadDialog.findViewById(R.id.iv_file_type_tag)).setImageResource(backPlayData.getFileName().toLowerCase().endsWith("jpg") ? R.drawable.ic_picture : R.drawable.ic_video);
        downloadDialog.findViewById(R.id.btn_cancel_download).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                downloadDialog.dismiss();
                // 结束下载
                presenter.stopDownload(position);
            }
        });
        downloadDialog.findViewById(R.id.pb_load_progress);
        downloadDialog.findViewById(R.id.btn_cancel_download);
        // Not cancelable, so it closes only through the cancel button or hideDownloadProgress.
        downloadDialog.setCancelable(false);
        downloadDialog.show();
        // 下载文件
        presenter.downloadFile(position);
    }

    @Override
    public void notifyItemChanged(int position) {
        adapter.notifyItemChanged(position);
    }

    @OnClick({R.id.back_img, R.id.right_text, R.id.btn_selectAll, R.id.btn_delete})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_img:
                onBackPressed();
                break;
            case R.id.right_text:
                if (adapter.getMode() == AdapterMode.NORMAL) {
                    enterEditModel(true);
                } else {
                    setEditMode(true);
                }
                break;
            case R.id.btn_selectAll:
                // Toggles all: if every item is selected, all are cleared; otherwise all are
                // selected.
                presenter.setAllItemSelectStatus(!presenter.isAllSelected(), true);
                break;
            case R.id.btn_delete:
                // The same path as the swipe delete.
                presenter.deleteSelectedFiles();
                break;
        }
    }
}
