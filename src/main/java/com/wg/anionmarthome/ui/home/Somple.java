/*
 * Shows a pull-to-refresh list of device-map entries and hands out one shared instance through
 * getInstance. initViews sets up the list so that a pull at either end only shows the refresh
 * indicator; a Runnable posted four seconds later stops it, and no data is loaded in between. The
 * list contents are read once, when the view is set up. They come from MapsDeviceListCache when it
 * holds entries, and otherwise from the handler's cached user views, which are then stored into
 * MapsDeviceListCache.
 */
package com.wg.anionmarthome.ui.home;

import android.content.Intent;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.wg.anionmarthome.R;
import com.wg.anionmarthome.cache.MapsDeviceListCache;
import com.wg.anionmarthome.handler.ServerMyMapsDeviceListlHandler;
import com.wg.anionmarthome.maps.adapter.DeviceMapListAdapter;
import com.wg.anionmarthome.po.CoTerminalUserView;
import com.wg.anionmarthome.ui.template.SmartHomeBaseFragment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Somple extends SmartHomeBaseFragment {
    private PullToRefreshListView mPullRefreshListView;
    // 新建一个适配器
    private DeviceMapListAdapter mAdapter;
    private List<CoTerminalUserView> userView=new ArrayList<CoTerminalUserView>();
    private static Somple instance = null;
    // 延时后在主线程结束刷新（不让主线程睡眠等待）
    private final Runnable refreshComplete = new Runnable() {
        @Override
        public void run() {
            mPullRefreshListView.onRefreshComplete();//更新完成刷新完成不然会一直刷新
        }
    };
    /**
     * Created lazily on the first call and reused afterwards, so fields such as userView outlive
     * any single view creation. There is no synchronization, so calls are expected from one
     * thread.
     */
    public static Somple getInstance() {
        if (instance == null) {
            instance = new Somple();
        }
        return instance;
    }

    protected int setTitleRes() {
        return R.string.ui_personcenter_about;
    }
    @Override
    protected void viewClickListener(View v) {

    }

    /**
     * Mode BOTH lets a refresh start from a pull down at the top or a pull up at the bottom. Each
     * direction maps to one callback in the OnRefreshListener2 below. Scrolling is locked until
     * refreshComplete runs.
     */
    @Override
    protected void initViews(View parentView) {
        //获取pulltorefresh
        mPullRefreshListView =  (PullToRefreshListView) parentView.findViewById(R.id.pull_refresh_list);

        //拉动刷新模式,和滚动刷新模式
        mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);

        //刷新时禁止滚动
        mPullRefreshListView.setScrollingWhileRefreshingEnabled(false);

        //格式化显示更新的时间
        long t = System.currentTimeMillis();
        SimpleDateFormat format = new SimpleDateFormat("yyyy:MM:dd hh:mm:ss");
        Date date = new Date();
        String str = format.format(date);
        //设置OnRefreshListener侦听器来实现刷新或加载更多项目
        mPullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(mContext, System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
            }
        });
        // Fires when the last row scrolls into view, separately from the pull-up refresh.
        mPullRefreshListView.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
            @Override
            public void onLastItemVisible() {
                Toast.makeText(mContext, "End of List!", Toast.LENGTH_SHORT).show();
            }
        });
        // Both directions do the same thing: they schedule refreshComplete 4000 ms later, so the
        // indicator spins for four seconds and then stops.
        mPullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                //模拟延时操作
                mPullRefreshListView.postDelayed(refreshComplete, 4000);
            }
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                //模拟延时操作
                mPullRefreshListView.postDelayed(refreshComplete, 4000);
            }
        });
       // The list is only filled when the handler has a cached list; when it returns null, no
       // adapter is set and the list stays empty.
       List<CoTerminalUserView> coTerminalUserView=ServerMyMapsDeviceListlHandler.getInstance(mContext).getCoTerminalUserViewCache();
        if(coTerminalUserView != null){
            mAdapter = new DeviceMapListAdapter(mContext, null);
            // A non-empty MapsDeviceListCache takes priority, so entries stored earlier are shown
            // again instead of being read from the handler.
            if (MapsDeviceListCache.getMapsDeviceListCache().size() > 0 && MapsDeviceListCache.getMapsDeviceListCache() != null) {
                mAdapter.setObjects(MapsDeviceListCache.getMapsDeviceListCache());
            } else {
                // Otherwise the handler's entries are added to this fragment's userView list. That
                // list is then given both to the shared cache and to the adapter.
                userView.addAll(coTerminalUserView);
                MapsDeviceListCache.setMapsDeviceListCache(userView);
                mAdapter.setObjects(userView);
            }
            // Calling notifyDataSetChanged after setAdapter makes the list draw the objects just
            // set.
            mPullRefreshListView.setAdapter(mAdapter);
            mAdapter.notifyDataSetChanged();
        }

    }

    @Override
    protected void initDatas() {

    }
    @Override
    protected void receiverHandler(Intent intent, String actionName, int actionType, boolean resultNoError, String errorMsg) {

    }
    @Override
    protected View initContentView(LayoutInflater inflater) {
        // Inflated with no parent, so the layout parameters on the XML root are not applied here.
        return inflater.inflate(R.layout.alert_dialogsomp, null);
    }
    @Override
    protected void forward() {

    }
    @Override
    protected void startThread() {

    }
    @Override
    protected void endThread() {

    }

}
