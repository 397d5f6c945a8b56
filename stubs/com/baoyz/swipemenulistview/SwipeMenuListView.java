// Stand-in for the SwipeMenuListView fork the project uses (not served by any registry): a ListView whose rows get
// the menu the SwipeMenuCreator makes, shown at the row's right when the row is swiped left and hidden on the next
// touch; the swipe that shows it is the menu's, and the list gets a cancel for it instead of a tap. A menu item click
// reports (position, menu, index). Like LoadListView it reports "load more" when scrolling stops at the end, and the
// scroll position when scrolling stops.
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

public class SwipeMenuListView extends ListView implements AbsListView.OnScrollListener {
	public interface OnMenuItemClickListener {
		void onMenuItemClick(int position, SwipeMenu menu, int index);
	}

	public interface OnScrollStateChangedListener {
		void onScrollStateChangedListener(int visibleItem, int top);
	}

	public interface ILoadListener {
		void onLoad();
	}

	private SwipeMenuCreator menuCreator;
	private OnMenuItemClickListener onMenuItemClickListener;
	private OnScrollStateChangedListener onScrollStateChangedListener;
	private ILoadListener iLoadListener;
	private int lastVisibleItem;
	private int totalItemCount;
	private boolean isLoading;
	private float downX;
	private int downPosition = INVALID_POSITION;
	private boolean swiping;

	public SwipeMenuListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnScrollListener(this);
	}

	public void setMenuCreator(SwipeMenuCreator menuCreator) {
		this.menuCreator = menuCreator;
	}

	public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
		onMenuItemClickListener = listener;
	}

	public void setOnScrollStateChangedListener(OnScrollStateChangedListener listener) {
		onScrollStateChangedListener = listener;
	}

	public void setInterface(ILoadListener iLoadListener) {
		this.iLoadListener = iLoadListener;
	}

	public void loadComplete() {
		isLoading = false;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		super.setAdapter(adapter == null ? null : new MenuAdapter(adapter));
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		lastVisibleItem = firstVisibleItem + visibleItemCount;
		this.totalItemCount = totalItemCount;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState != SCROLL_STATE_IDLE) {
			return;
		}
		if (totalItemCount == lastVisibleItem && !isLoading && iLoadListener != null) {
			isLoading = true;
			iLoadListener.onLoad();
		}
		if (onScrollStateChangedListener != null) {
			View v = getChildAt(0);
			onScrollStateChangedListener.onScrollStateChangedListener(getFirstVisiblePosition(), v == null ? 0 : v.getTop());
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
			downX = ev.getX();
			downPosition = pointToPosition((int) ev.getX(), (int) ev.getY());
			swiping = false;
			for (int i = 0; i < getChildCount(); i++) {
				menuOf(getChildAt(i)).setVisibility(GONE);
			}
		} else if (swiping) {
			return true; // the rest of the gesture is the menu's
		} else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && downPosition != INVALID_POSITION
				&& downX - ev.getX() > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
			// The menu appears at once by becoming visible; the library instead slides the row
			// content aside with an animation.
			menuOf(getChildAt(downPosition - getFirstVisiblePosition())).setVisibility(VISIBLE);
			swiping = true;
			MotionEvent cancel = MotionEvent.obtain(ev);
			cancel.setAction(MotionEvent.ACTION_CANCEL); // the list underneath takes no tap of this gesture
			super.onTouchEvent(cancel);
			cancel.recycle();
			return true;
		}
		return super.onTouchEvent(ev);
	}

	private static View menuOf(View row) {
		return ((ViewGroup) row).getChildAt(1);
	}

	private class MenuAdapter extends BaseAdapter {
		private final ListAdapter inner;

		MenuAdapter(ListAdapter inner) {
			this.inner = inner;
			inner.registerDataSetObserver(new DataSetObserver() {
				@Override
				public void onChanged() {
					notifyDataSetChanged();
				}

				@Override
				public void onInvalidated() {
					notifyDataSetInvalidated();
				}
			});
		}

		@Override
		public int getCount() {
			return inner.getCount();
		}

		@Override
		public Object getItem(int position) {
			return inner.getItem(position);
		}

		@Override
		public long getItemId(int position) {
			return inner.getItemId(position);
		}

		@Override
		public int getViewTypeCount() {
			return inner.getViewTypeCount();
		}

		@Override
		public int getItemViewType(int position) {
			return inner.getItemViewType(position);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			LinearLayout row;
			if (convertView == null) {
				row = newRow(inner.getView(position, null, parent));
			} else {
				row = (LinearLayout) convertView;
				View old = row.getChildAt(0);
				View content = inner.getView(position, old, parent);
				if (content != old) {
					row.removeViewAt(0);
					row.addView(content, 0, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
				}
				menuOf(row).setVisibility(GONE);
			}
			row.setTag(position);
			return row;
		}

		private LinearLayout newRow(View content) {
			final LinearLayout row = new LinearLayout(getContext());
			row.addView(content, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
			final LinearLayout menuView = new LinearLayout(getContext());
			menuView.setVisibility(GONE);
			final SwipeMenu menu = new SwipeMenu();
			if (menuCreator != null) {
				menuCreator.create(menu);
			}
			for (int i = 0; i < menu.items.size(); i++) {
				final int index = i;
				View item = menu.items.get(i).view;
				item.setOnClickListener(v -> {
					menuView.setVisibility(GONE);
					if (onMenuItemClickListener != null) {
						onMenuItemClickListener.onMenuItemClick((Integer) row.getTag(), menu, index);
					}
				});
				menuView.addView(item, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
						ViewGroup.LayoutParams.MATCH_PARENT));
			}
			row.addView(menuView);
			return row;
		}
	}
}
