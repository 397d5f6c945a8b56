/*
 * Provides one shared fragment for the device map screen, created lazily by getInstance and reused
 * afterwards, whose content view is inflated from the device map layout for its map base class.
 */
package com.wg.anionmarthome.maps;

import android.view.LayoutInflater;
import android.view.View;

import com.wg.anionmarthome.R;
import com.wg.anionmarthome.maps.base.MapBaseFragment;

/**
 * <p>设备地图位置<p/>
 */
public class DeviceMapsFragment extends MapBaseFragment{
    private static DeviceMapsFragment instance = null;

    /**
     * 获取单例
     *
     * @return 实例
     */
    public static DeviceMapsFragment getInstance() {
        try {
            // Only the first call creates the fragment; later calls return that same object.
            if (instance == null) {
                instance = new DeviceMapsFragment();//初始化全局静态变量
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return instance;
    }

    @Override
    protected View initContentView(LayoutInflater inflater) {
        // With a null parent, the inflated view is not attached here.
        return inflater.inflate(R.layout.ui_maps_device_fragment, null);
    }
}
