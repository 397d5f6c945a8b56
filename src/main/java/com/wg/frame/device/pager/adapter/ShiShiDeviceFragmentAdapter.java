/*
 * Does the same job as DeviceFragmentAdapter for pages of the second-major-value kind. Each page
 * is a stored fragment instance, and every page is rebuilt on notifyDataSetChanged.
 */
package com.wg.frame.device.pager.adapter;

import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.wg.frame.device.pager.ShiShiDevicePagerFragment;

import java.util.List;

public class ShiShiDeviceFragmentAdapter  extends FragmentStatePagerAdapter{

	private List<ShiShiDevicePagerFragment> mViewList;
	private FragmentActivity mParentActivity;

	public ShiShiDeviceFragmentAdapter(FragmentManager childFragmentManager,
			FragmentActivity activity,
			List<ShiShiDevicePagerFragment> viewList) {
		super(childFragmentManager);
		try {
			mViewList = viewList;
			this.mParentActivity = activity;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public int getCount() {
		// The count is read from the current list, so replacing the list needs a
		// notifyDataSetChanged call before the pager sees it.
		return mViewList.size();
	}

	@Override
	public ShiShiDevicePagerFragment getItem(int position) {
		// Hands back the stored fragment itself, so the position must be a valid index in the
		// list.
		return mViewList.get(position);
	}
	
	@Override
	public int getItemPosition(Object object) {
		// 当调用notifyDataSetChanged的时候 更新所有的fragment
		return FragmentStatePagerAdapter.POSITION_NONE;
	}

	/**
	 * Replaces the reference without refreshing. Follow it with notifyDataSetChanged, which then
	 * rebuilds every page through getItemPosition.
	 */
	public void setViewList(List<ShiShiDevicePagerFragment> viewList) {
		try {
			this.mViewList = viewList;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
