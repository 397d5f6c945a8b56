/*
 * Extends the device page with a second set of major name, unit and value views. It uses its own
 * layout and fills these views after the base class has filled its own.
 */
package com.wg.frame.device.pager;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wg.frame.R;

public class ShiShiDevicePagerFragment  extends DevicePagerFragment {
	
	private TextView majorName1Tv;
	private TextView majorUnit1Tv;
	private TextView majorValue1Tv;
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// This layout must hold every id the base onViewCreated looks up, as well as the three
		// secondary ids.
		return inflater.inflate(R.layout.frame_main_device_pager_shishi_fragment, null);

	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		// Calling super first binds the base views before the secondary ones.
		super.onViewCreated(view, savedInstanceState);
		// 其他部分控件初始化
		majorName1Tv = (TextView) view.findViewById(R.id.majorName1Tv);
		majorUnit1Tv = (TextView) view.findViewById(R.id.majorUnit1Tv);
		majorValue1Tv = (TextView) view.findViewById(R.id.majorValue1Tv);
	}
	
	
	@Override
	public void initData() {
		// The base fill runs inside its own try block, but the three lines below it do not. A null
		// device or a missing view therefore throws to the caller. onDeviceLoad catches that, and
		// onResume calls only when a device is set.
		super.initData();
		majorName1Tv.setText(mDeviceView.getMajorName1());
		majorUnit1Tv.setText(mDeviceView.getMajorUnit1());
		majorValue1Tv.setText(mDeviceView.getMajorValue1());
	}

	public TextView getMajorName1Tv() {
		return majorName1Tv;
	}

	public void setMajorName1Tv(TextView majorName1Tv) {
		this.majorName1Tv = majorName1Tv;
	}

	public TextView getMajorUnit1Tv() {
		return majorUnit1Tv;
	}

	public void setMajorUnit1Tv(TextView majorUnit1Tv) {
		this.majorUnit1Tv = majorUnit1Tv;
	}

	public TextView getMajorValue1Tv() {
		return majorValue1Tv;
	}

	public void setMajorValue1Tv(TextView majorValue1Tv) {
		this.majorValue1Tv = majorValue1Tv;
	}
	

}
