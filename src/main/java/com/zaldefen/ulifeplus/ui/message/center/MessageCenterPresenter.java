package com.zaldefen.ulifeplus.ui.message.center;

import android.view.View;

import com.annke.annkelight1.R;
import com.obravia.platform.api.result.PlatResult;
import com.obravia.platform.device.result.DevResult;
import com.zaldefen.ulifeplus.base.BasePresenter;
import com.zaldefen.ulifeplus.entity.MessageData;
import com.zaldefen.ulifeplus.entity.PushMessage;
import com.zaldefen.ulifeplus.pushdb.task.AddPushMsgTask;
import com.zaldefen.ulifeplus.pushdb.task.DbTask;
import com.zaldefen.ulifeplus.pushdb.task.QueryAllPushMsgTask;

import app.device.session.log.Logger;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * 消息中心Presenter
 * Messages come from the local push database (PushDataModule); its results arrive through
 * onViewSelected. The adapter is built on messageList itself, so positions index it directly.
 */
public class MessageCenterPresenter extends BasePresenter<MessageCenterViewContract> {
    private List<MessageData> messageList = new ArrayList<>();
    /**
     * tsDisplay is read as epoch milliseconds. The text is in the device's default time zone.
     */
    private SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * Wraps one stored message as a list row: type icon, display time and the unread mark.
     */
    private MessageData createMessageData(PushMessage pushMessage) {
        MessageData messageData = new MessageData();
        messageData.setPushMessage(pushMessage);
        messageData.setTimestamp(timeFormat.format(new Date(pushMessage.tsDisplay)));
        messageData.setMessageTypeDrawableId(getMessageTypeDrawableId(pushMessage.alarmType));
        // The unread dot shows only while the stored message is unread. markAsRead hides it again.
        messageData.setMessageIsReadImageVisible(pushMessage.isRead ? View.GONE : View.VISIBLE);
        return messageData;
    }

    /**
     * 获取消息类型对应的图标
     * Types 2 (PIR) and 3 (PIR and video) have their own icons; every other type falls back to the
     * video motion icon, as AlarmMessages does for the type text.
     */
    private int getMessageTypeDrawableId(int alarmType) {
        if (alarmType == 2) {
            return R.drawable.message_type2_image;
        } else if (alarmType == 3) {
            return R.drawable.message_type3_image;
        } else {
            return R.drawable.message_type1_image;
        }
    }

    /**
     * The view shows the list at once and the query result fills it when it arrives. Without a
     * logged-in user there is no database, so the list stays empty.
     */
    public void loadAllMessages() {
        view.showMessages(messageList);
        if (dbModule == null) {
            return;
        }
        dbModule.queryAllPushMsg();
    }

    /**
     * 标记为已读
     *
     * @param position 位置
     */
    public void markAsRead(int position) {
        // The position must lie within messageList, otherwise get throws.
        MessageData messageData = messageList.get(position);
        PushMessage pushMessage = messageData.getPushMessage();
        // Only the first call for an unread message writes to the database. Later calls change
        // nothing.
        if (!pushMessage.isRead) {
            pushMessage.isRead = true;
            messageData.setMessageIsReadImageVisible(View.GONE);
            if (dbModule != null) {
                dbModule.updatePushMsg(pushMessage, false);
            }
        }
    }

    public PushMessage getPushMessage2(int position) {
        return messageList.get(position).getPushMessage();
    }

    /**
     * 删除单条消息；the row is removed here, the view then notifies the adapter.
     *
     * @param position 位置
     */
    public void deletePushMsg(int position) {
        // The row leaves the list even without a database. The caller must tell the adapter about
        // the removal at this same position.
        MessageData messageData = messageList.remove(position);
        if (dbModule != null) {
            dbModule.deletePushMsg(messageData.getPushMessage());
        }
    }

    /**
     * 设置item选择状态
     *
     * @param position 位置
     * @param selected 是否选中
     */
    public void setItemSelectStatus(int position, boolean selected) {
        messageList.get(position).setSelected(selected);
    }

    public boolean isAllSelected() {
        // An empty list counts as not all selected.
        if (messageList.size() == 0) {
            return false;
        }
        for (MessageData messageData : messageList) {
            if (!messageData.isSelected()) {
                return false;
            }
        }
        return true;
    }

    /**
     * 设置全选
     *
     * @param selected 是否选中
     * @param refresh  true = 刷新列表
     */
    public void setAllSelected(boolean selected, boolean refresh) {
        for (MessageData messageData : messageList) {
            messageData.setSelected(selected);
        }
        if (refresh) {
            view.refreshList();
        }
    }

    /**
     * 批量删除选中的消息
     */
    public void deleteSelected() {
        List<PushMessage> deleteMessages = new ArrayList<>();
        // Walking from the end keeps the indices of unvisited rows valid while rows are removed.
        // As a result, deleteMessages holds the rows in reverse list order.
        for (int i = messageList.size() - 1; i >= 0; i--) {
            if (messageList.get(i).isSelected()) {
                deleteMessages.add(messageList.remove(i).getPushMessage());
            }
        }
        Logger.debug("MessageCenterPresenter", "deleteSelected >>> size=" + deleteMessages.size());
        // An empty selection sends nothing to the database, but the list is still redrawn.
        if (deleteMessages.size() > 0 && dbModule != null) {
            dbModule.deletePushMsgList(deleteMessages);
        }
        view.refreshList();
    }

    @Override
    public void onViewSelected(DbTask task) {
        // A result that arrives after the view has gone is dropped, and messageList is left as it
        // was.
        if (view == null) {
            return;
        }
        DbTask.Operation operation = task.getOperation();
        if (operation == DbTask.Operation.queryForAllPushMsg) {
            List<PushMessage> messages = ((QueryAllPushMsgTask) task).getMessages();
            // The list is refilled in place rather than replaced, so the adapter built on it sees
            // the new rows.
            messageList.clear();
            if (messages != null) {
                for (PushMessage pushMessage : messages) {
                    messageList.add(createMessageData(pushMessage));
                }
            }
            // 按显示时间倒序排列
            Collections.sort(messageList);
            view.refreshList();
        } else if (operation == DbTask.Operation.addPushMsg) {
            // A message pushed while the screen is open is the newest, so it goes on top.
            PushMessage pushMessage = ((AddPushMsgTask) task).getMessage();
            if (pushMessage != null) {
                // Inserting at 0 moves every existing row down by one. Positions the view held
                // from before now point one row too high.
                messageList.add(0, createMessageData(pushMessage));
                view.onItemInserted(0);
            }
        }
    }

    @Override
    public void onResult(PlatResult platResult) {

    }

    @Override
    public void onResult(String s, DevResult devResult) {

    }
}
