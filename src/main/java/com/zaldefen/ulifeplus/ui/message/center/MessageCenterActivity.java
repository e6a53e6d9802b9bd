/*
 * Message list screen with swipe-to-delete rows and an edit mode for selecting and deleting many
 * messages at once. The presenter owns the message data: initData asks it to load, it answers
 * through showMessages, which builds the adapter, and it later calls onItemInserted or
 * refreshList. Outside edit mode, a row click marks the message read and opens the detail screen.
 * Swipe delete, checkbox changes and the bottom buttons all reach the presenter by adapter
 * position. In edit mode, back and the settings button leave edit mode instead of doing their
 * normal action.
 */
package com.zaldefen.ulifeplus.ui.message.center;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;

import app.device.session.log.Logger;

import com.annke.annkelight1.R;
import app.constants.Defaults;
import com.zaldefen.ulifeplus.data.PlatModule;
import com.zaldefen.ulifeplus.adapter.recycler.DeviceListAdapter;
import com.zaldefen.ulifeplus.entity.MessageData;
import com.zaldefen.ulifeplus.entity.PushMessage;
import com.zaldefen.ulifeplus.base.BaseActivity;
import com.zaldefen.ulifeplus.ui.message.settings.MessageSettingsActivityCM;
import com.zaldefen.ulifeplus.ui.notification.NotificationDetailActivityCM;
import com.zaldefen.ulifeplus.views.GosSwipeMenuRecyclerView;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;

import java.util.List;

public class MessageCenterActivity extends BaseActivity<MessageCenterPresenter> implements MessageCenterViewContract {
    @BindView(R.id.back_img)
    ImageView mBackImg;
    @BindView(R.id.text_title)
    TextView mTextTitle;
    @BindView(R.id.right_text)
    TextView mRightText;
    /**
     * Nullable because the layout may lack btn_setting; the binding then leaves this field null
     * and attaches no click handler.
     */
    @Nullable
    @BindView(R.id.btn_setting)
    RelativeLayout mBtnSetting;
    @BindView(R.id.recycler_view)
    GosSwipeMenuRecyclerView mRecyclerView;
    @BindView(R.id.btn_selectAll)
    Button mBtnSelectAll;
    @BindView(R.id.btn_delete)
    Button mBtnDelete;
    @BindView(R.id.select_menu)
    RelativeLayout mSelectMenu;

    /**
     * Created only in showMessages. The click handlers, onBackPressed and refreshList use it
     * directly, so messages must be shown before those paths run.
     */
    private MessageCenterAdapter adapter;

    /**
     * Adds one Delete item to the right side of every row, sized by weight to the row's height.
     */
    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
            rightMenu.setOrientation(1);
            SwipeMenuItem addItem = new SwipeMenuItem(MessageCenterActivity.this)
                    .setBackground(android.R.color.holo_red_dark)
                    .setText(R.string.message_delete)
                    .setTextColor(Color.WHITE)
                    .setWidth(getResources().getDimensionPixelSize(R.dimen.w_100px))
                    .setHeight(0)
                    .setWeight(1);
            rightMenu.addMenuItem(addItem);
        }
    };

    private DeviceListAdapter.ItemClickListener itemListener = new DeviceListAdapter.ItemClickListener() {
        @Override
        public void onItemClick(View v, RecyclerView.ViewHolder holder, int pos) {
            // Row clicks are ignored in select mode; selection changes arrive through
            // checkListener instead.
            if (adapter.isSelectMode()) {
                return;
            }
            // 点击跳转至详情页面
            presenter.markAsRead(pos);
            // Redraws the row so its read state shows before the detail screen opens.
            adapter.notifyItemChanged(pos);
            PushMessage message =presenter.getPushMessage2(pos);
            openMessageDetail(message);
        }

        @Override
        public void onItemChildClick(View v, int pos) {
        }

        @Override
        public boolean onItemLongClick(View v, RecyclerView.ViewHolder holder, int pos) {
            return false;
        }
    };

    private SwipeMenuItemClickListener swipeItemClickListener = new SwipeMenuItemClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge) {
            // The adapter position picks the message, and menu position 0 is the only item
            // swipeMenuCreator builds.
            int adapterPosition = menuBridge.getAdapterPosition();
            int menuPosition = menuBridge.getPosition();
            menuBridge.closeMenu();
            // 点击删除
            if (menuPosition == 0) {
                // The presenter removes the message before the adapter is told that the row at
                // this position is gone, so the list and the adapter stay in step.
                presenter.deletePushMsg(adapterPosition);
                adapter.notifyItemRemoved(adapterPosition);
            }
        }
    };

    private MessageCenterAdapter.ItemCheckListener checkListener = new MessageCenterAdapter.ItemCheckListener() {
        @Override
        public void onItemChecked(CompoundButton buttonView, int position, boolean isChecked) {
            Logger.debug("MessageCenterActivity", "onItemCheckedChanged >>> position=" + position + " >>> isChecked=" + isChecked);
            // Every checkbox change goes to the presenter, which holds the selection state.
            presenter.setItemSelectStatus(position, isChecked);
        }
    };

    /**
     * No extras are read; the screen loads all messages itself.
     */
    @Override
    protected void handleIntent(Intent intent) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_center;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mTextTitle.setText(R.string.message_title);
        mRightText.setVisibility(View.VISIBLE);
        mRightText.setText(R.string.message_edit);

        // The presenter answers through showMessages, which creates the adapter.
        presenter.loadAllMessages();
    }

    @OnClick({R.id.back_img, R.id.right_text, R.id.btn_selectAll, R.id.btn_delete, R.id.btn_setting})
    @Optional
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                onBackPressed();
                break;
            // Toggles edit mode: if it is on, leave it; otherwise relabel the button, show the
            // bulk menu and turn on select mode.
            case R.id.right_text:
                // 点击进入批量删除模式
                if(adapter.isSelectMode()){
                    exitEditMode();
                    break;
                }
                mRightText.setText(R.string.message_exit_edit);
                mSelectMenu.setVisibility(View.VISIBLE);
                adapter.enterSelectMode();
                break;
            case R.id.btn_setting:
                // In edit mode the settings button only exits edit mode. Both login-type branches
                // open the same settings screen; any other login type does nothing.
                if(adapter.isSelectMode()){
                    exitEditMode();
                    break;
                }
                if(PlatModule.loginType == Defaults.count){
                    navigateTo(MessageSettingsActivityCM.class);
                } else if(PlatModule.loginType == Defaults.levelTwo || PlatModule.loginType == Defaults.levelOne){
                    navigateTo(MessageSettingsActivityCM.class);
                }
                break;
            case R.id.btn_selectAll:
                // 执行全选或全不选操作
                boolean checked = presenter.isAllSelected();
                presenter.setAllSelected(!checked, true);
                break;
            case R.id.btn_delete:
                // 批量删除
                presenter.deleteSelected();
                exitEditMode();
                break;
        }
    }

    /**
     * 编辑模式时点击返回，退出编辑模式
     */
    @Override
    public void onBackPressed() {
        // In select mode, back leaves edit mode and keeps the screen open.
        if (adapter.isSelectMode()) {
            exitEditMode();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * 批量删除完成后，退出批量删除模式
     */
    public void exitEditMode() {
        // Called after a bulk delete, from back, and from the edit and settings buttons; it clears
        // every selection through the presenter before the adapter leaves select mode.
        mRightText.setText(R.string.message_edit);
        mSelectMenu.setVisibility(View.GONE);
        presenter.setAllSelected(false, false);
        adapter.exitSelectMode();
    }

    @Override
    public void showMessages(List<MessageData> messageList) {
        // Rebuilds the recycler setup and a new adapter around the given list on every call;
        // long-press drag is off so long presses don't start reordering.
        mRecyclerView.setLongPressDragEnabled(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setSwipeMenuCreator(swipeMenuCreator);
        mRecyclerView.setSwipeMenuItemClickListener(swipeItemClickListener);
        mRecyclerView.setHasFixedSize(true);
        adapter = new MessageCenterAdapter(messageList);
        adapter.setItemClickListener(itemListener);
        adapter.setItemCheckListener(checkListener);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void onItemInserted(int position) {
        // Skipped when no adapter has been built or the views are unbound; otherwise the list
        // scrolls so the new row is visible.
        if (adapter != null && mRecyclerView != null) {
            adapter.notifyItemInserted(position);
            mRecyclerView.scrollToPosition(position);
        }
    }

    @Override
    public void refreshList() {
        // Rebinds every row from the list the adapter holds.
        adapter.notifyDataSetChanged();
    }

    void openMessageDetail(PushMessage message) {
        Intent intent = new Intent(this, NotificationDetailActivityCM.class);
        // This putExtra overload needs PushMessage to be Parcelable or Serializable; the message
        // travels under the EXTRA_PUSH_MSG key.
        intent.putExtra("EXTRA_PUSH_MSG", message);
        startActivity(intent);
    }
}
