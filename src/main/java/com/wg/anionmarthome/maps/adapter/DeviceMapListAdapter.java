/*
 * Feeds a list view with one row per CoTerminalUserView, showing only its terminal user id. The
 * list given to the constructor or setObjects is held by reference, so the row count and the items
 * follow whatever that list holds when the view asks. getView inflates a row layout only when no
 * recycled row is offered, keeps its child views in a ViewHolder tag, and fills the text through
 * initializeViews.
 */
package com.wg.anionmarthome.maps.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.wg.anionmarthome.R;
import com.wg.anionmarthome.po.CoTerminalUserView;
import com.wg.anionmarthome.util.Ln;

import java.util.LinkedList;
import java.util.List;

/**
 * <P>主页面上作用于设备列表显示的adapter</p>
 */
public class DeviceMapListAdapter extends BaseAdapter {
    // 上下文
    private Context mContext;
    // 布局
    private LayoutInflater mLayoutInflater;
    /**
     * Only the private no-argument constructor leaves this empty list in place; the public
     * constructor replaces it with the caller's list, which may be null.
     */
    private List<CoTerminalUserView> objects = new LinkedList<>();

    private List<CoTerminalUserView> mAllEquips;

    private DeviceMapListAdapter() {

    }

    /**
     * 构造方法
     *
     * @param context 上下文对象
     */
    public DeviceMapListAdapter(Context context, List<CoTerminalUserView> objectList) {
        this.mContext = context;
        this.mLayoutInflater = LayoutInflater.from(mContext);
        this.objects = objectList;
    }

    /**
     * Only swaps the reference; the attached list view shows the new data after
     * notifyDataSetChanged is called on this adapter.
     */
    public void setObjects(List<CoTerminalUserView> objects) {
        this.objects = objects;
    }
    @Override
    public int getCount() {
        // A null or empty list gives zero rows, so getItem is not asked for any position while
        // there is no data.
        return (objects != null && objects.size() > 0) ? objects.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Null and empty lists yield null, which getView treats as a row to leave unfilled; a
        // position past the end still throws from get.
        return (objects != null && objects.size() > 0) ? objects.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        try {

            // The ViewHolder is created once per inflated row, so recycled rows reuse its views
            // without another findViewById.
            if (convertView == null) {
                // 导入view布局
                convertView = mLayoutInflater.inflate(R.layout.ui_home_device_map_list_item, null);
                convertView.setTag(new ViewHolder(convertView));
            }
            // Errors while filling a row are logged and the row is still returned, so one bad item
            // does not stop the list from drawing.
            if (getItem(position) != null) {
                try {
                    // 初始化控件
                    initializeViews((CoTerminalUserView) getItem(position), (ViewHolder) convertView.getTag(), position);
                } catch (Exception e) {
                    Ln.e(e, "初始处理异常");
                }
            }

        } catch (Exception e) {
            Ln.e(e, "初始化主页面上的设备列表item异常，请检查coTerminalUserViewMrgListAdapter的getView方法");
        }
        return convertView;
    }


    /**
     * 显示设备编号
     *
     * @param itemObj  集合实体对象
     * @param position 列表的位置
     */
    private void initializeViews(CoTerminalUserView itemObj, ViewHolder viewHolder, int position) {
        try {

            String deviceId = itemObj.getTerminalUserId();

            viewHolder.deviceIdTv.setText(deviceId);

        } catch (Exception e) {
            Ln.e(e, "获取状态异常");
        }
    }

    static class ViewHolder {
        TextView deviceIdTv;
        View itemLv;

        public ViewHolder(View view) {
            this.deviceIdTv = (TextView) view.findViewById(R.id.deviceIdTv);
            this.itemLv = view.findViewById(R.id.itemLv);
        }

    }

}
