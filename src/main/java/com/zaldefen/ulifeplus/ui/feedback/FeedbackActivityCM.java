package com.zaldefen.ulifeplus.ui.feedback;

/**
 * 意见反馈
 */
public class FeedbackActivityCM extends FeedbackActivity {

}
