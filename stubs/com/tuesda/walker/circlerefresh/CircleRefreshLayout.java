// Stand-in for CircleRefreshLayout (com.tuesda.walker.circlerefresh, not served by any registry): a FrameLayout
// around one scrolling child. Pulling down at the child's top further than 100dp and letting go calls refreshing();
// finishRefreshing() ends the refresh and calls completeRefresh(), as the library does. No circle animation.
package com.tuesda.walker.circlerefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class CircleRefreshLayout extends FrameLayout {
	public interface OnCircleRefreshListener {
		void completeRefresh();

		void refreshing();
	}

	private OnCircleRefreshListener onCircleRefreshListener;
	private boolean isRefreshing;
	private float touchStartY;

	public CircleRefreshLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnRefreshListener(OnCircleRefreshListener listener) {
		onCircleRefreshListener = listener;
	}

	public void finishRefreshing() {
		if (onCircleRefreshListener != null) {
			onCircleRefreshListener.completeRefresh();
		}
		isRefreshing = false;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (isRefreshing) {
			return true;
		}
		if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
			touchStartY = ev.getY();
		} else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
			View child = getChildAt(0);
			return ev.getY() - touchStartY > ViewConfiguration.get(getContext()).getScaledTouchSlop()
					&& child != null && !child.canScrollVertically(-1);
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (!isRefreshing && ev.getActionMasked() == MotionEvent.ACTION_UP
				&& ev.getY() - touchStartY > 100 * getResources().getDisplayMetrics().density) {
			isRefreshing = true;
			if (onCircleRefreshListener != null) {
				onCircleRefreshListener.refreshing();
			}
		}
		return true;
	}
}
