/*
 * Presenter contract for the feedback screen, with an untyped Object view and no methods of its
 * own.
 */
package com.zaldefen.ulifeplus.ui.feedback;

import com.zaldefen.ulifeplus.base.Presenter;

public interface FeedbackContract extends Presenter<Object> {


}
