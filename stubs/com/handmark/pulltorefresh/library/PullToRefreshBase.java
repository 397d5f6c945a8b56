// Stand-in for Android-PullToRefresh's PullToRefreshBase (not served by any registry): a vertical LinearLayout with
// a header loading layout, the refreshable view and a footer loading layout. Pulling down at the top (or up at the
// end, as the mode allows) further than 60dp and letting go starts a refresh and calls the refresh listener;
// onRefreshComplete() ends it.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {
	/**
	 * The library also has a MANUAL_REFRESH_ONLY mode, which this enum lacks.
	 */
	public enum Mode {
		DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH
	}

	public interface OnRefreshListener<V extends View> {
		void onRefresh(PullToRefreshBase<V> refreshView);
	}

	public interface OnRefreshListener2<V extends View> {
		void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

		void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
	}

	public interface OnLastItemVisibleListener {
		void onLastItemVisible();
	}

	protected final T mRefreshableView;
	private final LoadingLayout header;
	private final LoadingLayout footer;
	private Mode mode = Mode.PULL_FROM_START;
	private boolean scrollingWhileRefreshing;
	private boolean refreshing;
	private LoadingLayout pulling;
	private float downY;
	private OnRefreshListener<T> onRefreshListener;
	private OnRefreshListener2<T> onRefreshListener2;

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		header = new LoadingLayout(context);
		footer = new LoadingLayout(context);
		mRefreshableView = createRefreshableView(context, attrs);
		addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		addView(mRefreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
		addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	/**
	 * Only stores the mode, whereas the library also rebuilds its loading layouts for the new
	 * mode.
	 */
	public final void setMode(Mode mode) {
		this.mode = mode;
	}

	public void setScrollingWhileRefreshingEnabled(boolean allowScrollingWhileRefreshing) {
		scrollingWhileRefreshing = allowScrollingWhileRefreshing;
	}

	public final void setOnRefreshListener(OnRefreshListener<T> listener) {
		onRefreshListener = listener;
		onRefreshListener2 = null;
	}

	public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
		onRefreshListener2 = listener;
		onRefreshListener = null;
	}

	public final ILoadingLayout getLoadingLayoutProxy() {
		return getLoadingLayoutProxy(true, true);
	}

	public final ILoadingLayout getLoadingLayoutProxy(final boolean includeStart, final boolean includeEnd) {
		return new ILoadingLayout() {
			@Override
			public void setLastUpdatedLabel(CharSequence label) {
				if (includeStart) header.setLastUpdatedLabel(label);
				if (includeEnd) footer.setLastUpdatedLabel(label);
			}

			@Override
			public void setPullLabel(CharSequence label) {
				if (includeStart) header.setPullLabel(label);
				if (includeEnd) footer.setPullLabel(label);
			}

			@Override
			public void setRefreshingLabel(CharSequence label) {
				if (includeStart) header.setRefreshingLabel(label);
				if (includeEnd) footer.setRefreshingLabel(label);
			}

			@Override
			public void setReleaseLabel(CharSequence label) {
				if (includeStart) header.setReleaseLabel(label);
				if (includeEnd) footer.setReleaseLabel(label);
			}
		};
	}

	/**
	 * Both loading layouts are hidden at once, whereas the library scrolls the header back with an
	 * animation.
	 */
	public final void onRefreshComplete() {
		refreshing = false;
		header.setVisibility(GONE);
		footer.setVisibility(GONE);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (refreshing) {
			return !scrollingWhileRefreshing;
		}
		if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
			downY = ev.getY();
			pulling = null;
		} else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
			float dy = ev.getY() - downY;
			int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
			if (dy > slop && (mode == Mode.PULL_FROM_START || mode == Mode.BOTH) && !mRefreshableView.canScrollVertically(-1)) {
				pulling = header;
			} else if (-dy > slop && (mode == Mode.PULL_FROM_END || mode == Mode.BOTH) && !mRefreshableView.canScrollVertically(1)) {
				pulling = footer;
			}
		}
		return pulling != null;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (refreshing || pulling == null) {
			return refreshing;
		}
		// The threshold is a fixed 60dp, whereas the library compares the pull distance with the
		// loading layout's size and scrolls the view with the finger; nothing is scrolled here.
		boolean far = Math.abs(ev.getY() - downY) > 60 * getResources().getDisplayMetrics().density;
		int action = ev.getActionMasked();
		if (action == MotionEvent.ACTION_MOVE) {
			pulling.show(far ? pulling.releaseLabel : pulling.pullLabel);
		} else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			if (far && action == MotionEvent.ACTION_UP) {
				refreshing = true;
				pulling.show(pulling.refreshingLabel);
				if (onRefreshListener != null) {
					onRefreshListener.onRefresh(this);
				} else if (onRefreshListener2 != null && pulling == header) {
					onRefreshListener2.onPullDownToRefresh(this);
				} else if (onRefreshListener2 != null) {
					onRefreshListener2.onPullUpToRefresh(this);
				}
			} else {
				pulling.setVisibility(GONE);
			}
			pulling = null;
		}
		return true;
	}
}
