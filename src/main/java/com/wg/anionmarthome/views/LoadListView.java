/*
 * A ListView that asks a listener for more data once scrolling stops with the last row in view,
 * and shows a loading footer until loadComplete is called. onScroll records the visible range, and
 * onScrollStateChanged compares it with the item count, using isLoading to block repeat requests.
 * When scrolling stops, it also reports the first visible position and that row's pixel offset.
 */
package com.wg.anionmarthome.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.wg.anionmarthome.R;

public class LoadListView extends ListView implements AbsListView.OnScrollListener {
    private OnScrollStateChangedListener onScrollStateChangedListener;
    View footer;
    /**
     * One past the last visible index; it equals totalItemCount when the list end, footer
     * included, is on screen.
     */
    int lastVisibleItem;
    int totalItemCount;
    /**
     * True from a load request until loadComplete, so a second idle scroll at the bottom does not
     * call onLoad again.
     */
    boolean isLoading;

    ILoadListener iLoadListener;

    public LoadListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        // The footer is added once, with its loading area hidden until a load starts.
        footer = LayoutInflater.from(context).inflate(R.layout.footer_layout, null);
        footer.findViewById(R.id.load_layout).setVisibility(GONE);
        addFooterView(footer);
        setOnScrollListener(this);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        lastVisibleItem = firstVisibleItem + visibleItemCount;
        this.totalItemCount = totalItemCount;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // For example, if the first visible row is 8, 5 rows are visible and the total is 13, then
        // 13 equals 13 and an idle state starts a load.
        if (totalItemCount == lastVisibleItem && scrollState == SCROLL_STATE_IDLE) {
            if (!isLoading) {
                isLoading = true;
                footer.findViewById(R.id.load_layout).setVisibility(VISIBLE);
                if (iLoadListener != null) {
                    iLoadListener.onLoad();
                }
            }
        }
        if (scrollState == SCROLL_STATE_IDLE) {
            int position = getFirstVisiblePosition();
            View v = getChildAt(0);
            // top is the first child's offset from the list top; it is 0 when there are no
            // children.
            int top = (v == null) ? 0 : v.getTop();
            if (onScrollStateChangedListener != null) {
                onScrollStateChangedListener.onScrollStateChangedListener(position, top);
            }
        }
    }

    public void setOnScrollStateChangedListener(OnScrollStateChangedListener onScrollStateChangedListener) {
        this.onScrollStateChangedListener = onScrollStateChangedListener;
    }

    /**
     * The loader must call this after data arrives, or no further onLoad calls will happen.
     */
    public void loadComplete() {
        isLoading = false;
        footer.findViewById(R.id.load_layout).setVisibility(GONE);
    }

    public interface OnScrollStateChangedListener {
        void onScrollStateChangedListener(int visibleItem, int top);
    }

    public void setInterface(ILoadListener iLoadListener) {
        this.iLoadListener = iLoadListener;

    }

    //加载更多的接口按钮
    public interface ILoadListener {
        public void onLoad();

    }
}
