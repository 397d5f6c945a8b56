/*
 * Feeds a ViewPager from a list of softly referenced fragments and makes the pager rebuild its
 * pages after each notifyDataSetChanged. The override records the page count, and getItemPosition
 * then answers POSITION_NONE for that many calls before going back to the default answer. For
 * example, with three pages the next three lookups each report a changed page.
 */
package com.wg.anionmarthome.ui.home.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

public class HomeFragmentAdapter extends FragmentStatePagerAdapter {
	
	private List<SoftReference<Fragment>> viewList  = new ArrayList<SoftReference<Fragment>>();
	//向fragment集合添加新fragment元素时使用这个参数
	private int mChildCount = 0;
	public HomeFragmentAdapter(FragmentManager fm) {
		super(fm);
	}

	@Override
	public int getCount() {
		return viewList.size();
	}

	@Override
	public Fragment getItem(int index) {
		// Returns null if the garbage collector has cleared the soft reference's fragment.
		return viewList.get(index).get();
	}

	public List<SoftReference<Fragment>> getViewList() {
		return viewList;
	}

	/**
	 * getCount reads the new list at once, but the pager only learns of it when
	 * notifyDataSetChanged is called.
	 */
	public void setViewList(List<SoftReference<Fragment>> viewList) {
		this.viewList = viewList;
	}

	@Override
	public void notifyDataSetChanged() {
		mChildCount = getCount();
		super.notifyDataSetChanged();
	}

	@Override
	public int getItemPosition(Object object) {
		//获取fragment集合中最新生成的fragment元素的下标
		//当其大于0时表示，需要在adapter中更新界面元素
		if(mChildCount > 0) {
			//向fragment集合中添加过新的fragment元素
			mChildCount--;
			return POSITION_NONE;
		}
		return super.getItemPosition(object);
	}

	

}
