/*
 * Backs a ListView of alarm-history records. setData swaps in the caller's list and redraws.
 * getView builds each row from the record's creation time and gas value, plus a fixed
 * abnormal-status label.
 */
package com.wg.anionmarthome.ui.bindevice.alarm.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.wg.anionmarthome.R;
import com.wg.anionmarthome.po.IotAlarmHistoryView;

import java.util.ArrayList;
import java.util.List;

public class AlarmHistoryAdapter extends BaseAdapter {
    
     Context mContext;
     List<IotAlarmHistoryView> alarms=new ArrayList<>();
    public AlarmHistoryAdapter(Context context) {
        mContext=context;
    }

    public void setData(List<IotAlarmHistoryView> list) {
        // The list is kept by reference and must not be null, since getCount calls size on it.
        alarms = list;
        notifyDataSetChanged();
       
    }

    @Override
    public int getCount() {
        return alarms.size();
    }

    @Override
    public IotAlarmHistoryView getItem(int position) {
       return alarms.get(position);
    }

    @Override
    public long getItemId(int position) {
       
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @SuppressLint("ViewHolder")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row view is inflated on every call and convertView is not reused, which is why the
        // ViewHolder lint warning is suppressed.
        convertView=LayoutInflater.from(mContext).inflate(R.layout.ui_home_alarm_history_item,null);
        TextView nameView=(TextView) convertView.findViewById(R.id.name);
        TextView desView=(TextView) convertView.findViewById(R.id.description);
        TextView  valueTv=(TextView) convertView.findViewById(R.id.valueTv);
        IotAlarmHistoryView alarm=getItem(position);
        nameView.setText(alarm.getCreateTime());
        valueTv.setText(alarm.getGasValue());
        desView.setText( mContext.getText(R.string.ui_alarm_status_abnomal));     
        return convertView;
    }

}
