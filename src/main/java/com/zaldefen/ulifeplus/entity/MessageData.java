/*
 * Wraps one PushMessage with the state a message list needs: a selection flag, a drawable id for
 * the message type, a timestamp string and an int for the read marker's visibility. Sorting uses
 * the raw Comparable and compares the wrapped messages' display times, so newer messages come
 * first.
 */
package com.zaldefen.ulifeplus.entity;

import android.support.annotation.NonNull;

/**
 * 推送消息实体类
 */

public class MessageData implements Comparable {

    /**
     * Starts unselected; only setSelected changes it.
     */
    private boolean isSelected = false;

    /**
     * 消息类型图片资源id
     */
    private int messageTypeDrawableId;
    /**
     * 时间戳
     */
    private String timestamp;
    /**
     * 是否已读图片标记
     */
    private int messageIsReadImageVisible;
    private PushMessage pushMessage;

    public int getMessageIsReadImageVisible() {
        return messageIsReadImageVisible;
    }

    public int getMessageTypeDrawableId() {
        return messageTypeDrawableId;
    }

    public PushMessage getPushMessage() {
        return pushMessage;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setMessageIsReadImageVisible(int messageIsReadImageVisible) {
        this.messageIsReadImageVisible = messageIsReadImageVisible;
    }

    public void setMessageTypeDrawableId(int messageTypeDrawableId) {
        this.messageTypeDrawableId = messageTypeDrawableId;
    }

    public void setPushMessage(PushMessage pushMessage) {
        this.pushMessage = pushMessage;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public int compareTo(@NonNull Object o) {

        // An argument that is not a MessageData throws ClassCastException, and a null wrapped
        // message on either side throws NullPointerException.
        MessageData data = (MessageData) o;

        // A larger tsDisplay returns -1, so tsDisplay 200 sorts before 100, giving newest-first
        // order.
        if (getPushMessage().tsDisplay > data.getPushMessage().tsDisplay) {
            return -1;
        } else if (getPushMessage().tsDisplay < data.getPushMessage().tsDisplay) {
            return 1;
        } else {
            return 0;
        }
    }
}
