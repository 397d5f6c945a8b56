/*
 * Feeds a ViewPager with a caller-supplied list of WeatherPagerFragment pages through the child
 * fragment manager. getCount and getItem read the list, which setViewList can swap.
 * getItemPosition always answers POSITION_NONE, so every notifyDataSetChanged drops and rebuilds
 * all pages. instantiateItem then swaps out any restored fragment that is no longer the list's
 * entry for that position.
 */
package com.wg.frame.weather.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.view.ViewGroup;

import com.wg.frame.weather.pager.WeatherPagerFragment;
import com.wg.util.Ln;

import java.util.List;

public class WeatherFragmentAdapter extends FragmentStatePagerAdapter {

    private FragmentManager childFragmentManager;
    /**
     * Static, so it is shared by every adapter instance; each constructor or setViewList call
     * replaces it for all of them.
     */
    private static List<WeatherPagerFragment> mViewList;
    private FragmentActivity mParentActivity;

    public WeatherFragmentAdapter(FragmentManager childFragmentManager, FragmentActivity parentActivity, List<WeatherPagerFragment> viewList) {
        super(childFragmentManager);

        this.childFragmentManager = childFragmentManager;
        this.mViewList = viewList;
        this.mParentActivity = parentActivity;
    }

    @Override
    public int getCount() {
        return mViewList.size();
    }

    @Override
    public WeatherPagerFragment getItem(int position) {
        return mViewList.get(position);
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    public void setViewList(List<WeatherPagerFragment> viewList) {
        this.mViewList = viewList;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The superclass may hand back a fragment restored from saved state instead of calling
        // getItem, so it can differ from the current list entry.
        WeatherPagerFragment f = (WeatherPagerFragment) super.instantiateItem(container, position);
        //数据变化时，用列表中的新页面替换已恢复的旧页面
        Fragment temp = mViewList.get(position);
        try {
            if (!f.equals(temp)) {
                // Puts the list's page into the old fragment's container and returns that page so
                // the pager tracks the same instance; if the transaction throws, the old fragment
                // is returned instead.
                FragmentTransaction trans = childFragmentManager.beginTransaction();
                trans.replace(f.getId(), mViewList.get(position));
                trans.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                trans.addToBackStack(null);
                trans.commit();
                f = mViewList.get(position);
            }
        } catch (Exception e) {
            Ln.e(e, "切换页面异常");
        }
        return f;
    }

}
