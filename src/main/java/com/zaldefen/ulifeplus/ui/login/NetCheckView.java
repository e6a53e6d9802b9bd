package com.zaldefen.ulifeplus.ui.login;

/**
 * 网络检测view层接口
 */
interface NetCheckView {
    boolean isChecking();

    /**
     * The meaning of type is defined by the implementing view.
     */
    boolean isTipVisible(int type);

    void setSpinning(boolean isSpinning);

    void setStatusText(String status);

    void setRetryVisible(boolean isVisible);

    void setFeedbackText(String text);

    /**
     * status: 100 checking, 101 passed, 102 failed (as NetCheckStatusView shows them)
     */
    void showAddressStatus(String address, int status);
}
