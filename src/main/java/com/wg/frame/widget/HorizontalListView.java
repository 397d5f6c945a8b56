/*
 * Horizontally scrolling list that builds every adapter item at once into one inner LinearLayout,
 * with no view recycling. setAdapter registers a data set observer, so every notifyDataSetChanged
 * rebuilds all items. Tapping an item reports its position and id to the click listener.
 */
package com.wg.frame.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/**
 * 横向列表：按适配器生成子项，横向滚动，点击回调OnItemClickListener
 */
public class HorizontalListView extends HorizontalScrollView {

	private final LinearLayout itemsLayout;
	private ListAdapter adapter;
	private AdapterView.OnItemClickListener onItemClickListener;

	private final DataSetObserver observer = new DataSetObserver() {
		@Override
		public void onChanged() {
			fillItems();
		}
	};

	public HorizontalListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		itemsLayout = new LinearLayout(context);
		addView(itemsLayout);
	}

	public void setAdapter(ListAdapter adapter) {
		if (this.adapter != null) {
			// Unregistering the old adapter stops its later changes from rebuilding this view.
			this.adapter.unregisterDataSetObserver(observer);
		}
		this.adapter = adapter;
		// A null adapter throws here.
		adapter.registerDataSetObserver(observer);
		fillItems();
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		this.onItemClickListener = listener;
	}

	private void fillItems() {
		itemsLayout.removeAllViews();
		for (int i = 0; i < adapter.getCount(); i++) {
			// A final copy, so each click handler keeps its own index.
			final int position = i;
			// convertView is always null, so each rebuild creates new item views.
			View item = adapter.getView(i, null, itemsLayout);
			item.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (onItemClickListener != null) {
						// The AdapterView argument is null because this class is not an
						// AdapterView; listeners must not rely on it.
						onItemClickListener.onItemClick(null, v, position, adapter.getItemId(position));
					}
				}
			});
			itemsLayout.addView(item);
		}
	}
}
