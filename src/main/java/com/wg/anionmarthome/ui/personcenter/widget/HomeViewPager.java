/*
 * A ViewPager whose swiping can be switched off. When the flag is false, both touch hooks return
 * false without calling the parent, so the pager neither takes nor handles swipes, and its
 * children still get the touches.
 */
package com.wg.anionmarthome.ui.personcenter.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 首页ViewPager：可关闭左右滑动切换
 */
public class HomeViewPager extends ViewPager {

	/**
	 * Starts as true, so the pager swipes normally until it is turned off.
	 */
	private boolean isCanScroll = true;

	public HomeViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** 设置是否可滑动 */
	public void setScanScroll(boolean isCanScroll) {
		this.isCanScroll = isCanScroll;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return isCanScroll && super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		return isCanScroll && super.onTouchEvent(ev);
	}
}
