/*
 * LinearLayout whose visibility can be pinned to GONE. lockHidden hides it and makes setVisibility
 * ignore every call until unlockVisibility. Unlocking does not restore the earlier visibility; the
 * next setVisibility does.
 */
package com.zaldefen.ulifeplus.views;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class EnableLinearLayout extends LinearLayout {

	boolean visibilityLocked;

	public EnableLinearLayout(Context context) {
		super(context);
	}

	public EnableLinearLayout(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
	}

	public EnableLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public void lockHidden() {
		visibilityLocked = true;
		// Calls the superclass directly, because this class's own setVisibility would now drop the
		// call.
		super.setVisibility(GONE);
	}

	public void unlockVisibility() {
		visibilityLocked = false;
	}

	@Override
	public void setVisibility(int visibility) {
		if (visibilityLocked) {
			return;
		}
		super.setVisibility(visibility);
	}


}
