/*
 * A full-screen dimmed overlay on an Activity's content view that holds one menu view pinned to
 * the left or right edge. create must run first, because it attaches the overlay and sets the side
 * that setMenuView reads for gravity. show makes the overlay visible and slides the menu in from
 * its side; dismiss hides it with no animation.
 */
package com.wg.anionmarthome.widget;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

/**
 * 从屏幕左侧或右侧滑出的菜单面板，盖在Activity内容之上
 */
public class XCSlideView extends FrameLayout {

	public enum Positon {
		LEFT, RIGHT
	}

	private Positon positon = Positon.LEFT;
	private View menuView;
	private int menuWidth = LayoutParams.WRAP_CONTENT;

	public XCSlideView(Context context) {
		super(context);
	}

	/** 挂到Activity的内容区上，初始隐藏 */
	public void create(Activity activity, Positon positon) {
		this.positon = positon;
		setVisibility(GONE);
		setBackgroundColor(0x66000000);
		// Clickable, so taps on the dimmed area are consumed and do not reach the content beneath.
		setClickable(true);
		ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
		content.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public void setMenuView(Activity activity, View view) {
		// Only one menu view is kept; the previous one is removed before the new one is added.
		if (menuView != null) {
			removeView(menuView);
		}
		menuView = view;
		// Uses the width set so far; a later setMenuWidth updates the live layout params instead.
		addView(view, new LayoutParams(menuWidth, LayoutParams.MATCH_PARENT,
				positon == Positon.LEFT ? Gravity.LEFT : Gravity.RIGHT));
	}

	public void setMenuWidth(int width) {
		menuWidth = width;
		if (menuView != null) {
			menuView.getLayoutParams().width = width;
			menuView.requestLayout();
		}
	}

	public boolean isShow() {
		return getVisibility() == VISIBLE;
	}

	public void show() {
		setVisibility(VISIBLE);
		// bringToFront keeps the overlay above views that were added to the content after create.
		bringToFront();
		if (menuView != null) {
			// The menu starts one full width off-screen, −1 for left and +1 for right, and slides
			// into place over 300 ms.
			float from = positon == Positon.LEFT ? -1 : 1;
			TranslateAnimation anim = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, from,
					TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 0,
					TranslateAnimation.RELATIVE_TO_SELF, 0);
			anim.setDuration(300);
			menuView.startAnimation(anim);
		}
	}

	public void dismiss() {
		setVisibility(GONE);
	}
}
