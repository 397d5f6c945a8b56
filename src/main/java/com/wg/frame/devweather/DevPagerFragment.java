/*
 * Weather-station home-page variant of DevWeatherPagerFragment that only swaps the inflated
 * layout; argument reading, view lookup and data binding are inherited.
 */
package com.wg.frame.devweather;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wg.frame.R;
import com.wg.frame.devweather.pager.DevWeatherPagerFragment;

/**
 * 气象站首页设备Fragment
 */
public class DevPagerFragment extends DevWeatherPagerFragment {

    /**
     * The parent's onViewCreated looks up its views in this layout, so the layout needs the same
     * ids or those lookups return null.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frame_main_devweather_pager_fragment, null);
    }
}
