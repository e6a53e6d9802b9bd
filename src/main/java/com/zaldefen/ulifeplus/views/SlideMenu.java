/*
 * Drawer layout that registers itself as its own drawer listener once inflated and, while a drawer
 * slides, scales the drawer view and moves the first child sideways by the revealed width of the
 * drawer; removeListener undoes the registration.
 */
package com.zaldefen.ulifeplus.views;

import android.content.Context;
import android.support.v4.text.TextUtilsCompat;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.DrawerLayout;
import android.util.AttributeSet;
import android.view.View;

import java.util.Locale;

import app.device.session.log.Logger;

public class SlideMenu extends DrawerLayout implements DrawerLayout.DrawerListener {
	/**
	 * Instantiates a new slide menu.
	 *
	 * @param context the context
	 * @param pAttrs  the attrs
	 */
	public SlideMenu(Context context, AttributeSet pAttrs) {
		super(context, pAttrs);
	}

	public void removeListener() {
		removeDrawerListener(this);
	}

	/* (non-Javadoc)
	 * @see android.support.v4.widget.DrawerLayout#onFinishInflate()
	 */
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// Registration waits until after inflation; removeListener detaches it again, after which
		// sliding no longer scales or moves anything.
		addDrawerListener(this);
	}

	@Override
	public void onDrawerClosed(View drawerView) {

	}

	@Override
	public void onDrawerOpened(View drawerView) {

	}

	@Override
	public void onDrawerSlide(View menuView, float slideOffset) {
		Logger.log("slide", "slideOffset:" + slideOffset);
		// Assumes the first child is the main content and the drawer is a later child.
		View mContent = getChildAt(0);
		float scale = 1 - slideOffset;
		// Simplifies to slideOffset * 0.7 + 0.3, so the drawer grows from 30% scale when closed to
		// full size when open; at slideOffset 0.5 it is 0.65.
		float rightScale = (1 - scale) * 0.7f + 0.3f;
		menuView.setScaleX(rightScale);
		menuView.setScaleY(rightScale);
		// shift the content by the visible part of the menu, mirrored for RTL layouts
		float offset = menuView.getMeasuredWidth() * (1 - scale);
		mContent.setTranslationX(
				TextUtilsCompat.getLayoutDirectionFromLocale(Locale
						.getDefault()) == ViewCompat.LAYOUT_DIRECTION_RTL ? -offset
						: offset);
		mContent.invalidate();
	}

	@Override
	public void onDrawerStateChanged(int newState) {

	}

}
