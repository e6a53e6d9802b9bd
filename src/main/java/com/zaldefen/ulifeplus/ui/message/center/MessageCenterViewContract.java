package com.zaldefen.ulifeplus.ui.message.center;

import com.zaldefen.ulifeplus.entity.MessageData;

import java.util.List;

/**
 * View callbacks of the message centre; positions are indices into the presenter's message list.
 */
public interface MessageCenterViewContract {

    /**
     * Called once the stored messages are loaded; the list is the presenter's own, so the adapter
     * built on it sees later changes.
     */
    void showMessages(List<MessageData> messageList);

    /**
     * A message pushed while the screen is open was added at this position.
     */
    void onItemInserted(int position);

    /**
     * Redraws every row. It is used after loads, batch deletes and select-all changes, when many
     * positions may have moved.
     */
    void refreshList();
}
