/*
 * Hands a ViewPager weather-station pager fragments by index from a list set by the constructor or
 * setViewList; calling notifyDataSetChanged after replacing the list rebuilds the pages.
 */
package com.wg.frame.devweather.pager.adapter;

import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;

import com.wg.frame.devweather.pager.DevWeatherPagerFragment;

import java.util.List;

public class DevWeatherFragmentAdapter2 extends FragmentStatePagerAdapter {

    private FragmentActivity mParentActivity;

    /**
     * Static: every instance of this class shares, and overwrites, this one list.
     */
    private static List<DevWeatherPagerFragment> mViewList;

    public DevWeatherFragmentAdapter2(FragmentManager fm, FragmentActivity parentActivity, List<DevWeatherPagerFragment> viewList) {
        super(fm);
        mViewList = viewList;
        mParentActivity = parentActivity;
    }

    @Override
    public int getCount() {
        return mViewList.size();
    }

    @Override
    public DevWeatherPagerFragment getItem(int position) {
        return mViewList.get(position);
    }

    @Override
    public int getItemPosition(Object object) {
        // Every page reports POSITION_NONE, so after a data change the pager drops and re-creates
        // them all.
        return PagerAdapter.POSITION_NONE;
    }

    public void setViewList(List<DevWeatherPagerFragment> viewList) {
        this.mViewList = viewList;
    }
}
