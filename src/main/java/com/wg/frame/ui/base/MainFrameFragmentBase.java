/*
 * Shows two swipeable pagers, one page per device and one page per saved weather city, and
 * supplies the shared setup that subclasses complete with their device list, user and session ids
 * and an add-device action. Saved city names live in SharedPreferences as one comma-joined string,
 * and each pager's last selected page is stored there too so it can be restored within range.
 * onViewCreated finds the views, then 100 ms later attaches adapters and indicators and calls
 * initDevices and initCitys. onResume merges a city left in CityCache.selectCity and rebuilds both
 * lists. mHandler passes DeviceView objects from messages on to the static listeners.
 */
package com.wg.frame.ui.base;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.fenrevio.citylist.AddCityMainActivity;
import com.fenrevio.citylist.cache.CityCache;
import com.wg.frame.R;
import com.wg.frame.device.pager.DevicePagerFragment;
import com.wg.frame.device.pager.adapter.DeviceFragmentAdapter;
import com.wg.frame.device.view.DeviceView;
import com.wg.frame.weather.WeatherReq;
import com.wg.frame.weather.adapter.WeatherFragmentAdapter;
import com.wg.frame.weather.pager.WeatherPagerFragment;
import com.wg.util.Ln;
import com.wg.util.PreferenceUtils;

import java.util.LinkedList;
import java.util.List;

import me.relex.circleindicator.CircleIndicator;

/**
 * In onCreate each instance makes itself the only entry in WeatherPagerFragment.mListeners, so
 * deleteCityComplite calls reach the most recently created instance.
 */
public abstract class MainFrameFragmentBase extends Fragment implements WeatherPagerFragment.CityEventHandler {
    protected Context mContext;
    protected FragmentManager mFManager;

    protected DeviceFragmentAdapter devicePagerAdapter;
    protected ViewPager devicePager;
    //设备页面
    public List<DevicePagerFragment> deviceList = new LinkedList<DevicePagerFragment>();
    protected View deviceLl;
    protected RelativeLayout addDeviceRl;

    protected CircleIndicator deviceIndicator = null;

    //天气页面
    protected ViewPager cityWeatherPager;
    private View cityFl;
    protected WeatherFragmentAdapter cityPagerAdapter;
    /**
     * initCitys rebuilds this one instance in place, and updateCityPager hands it to the weather
     * adapter.
     */
    private List<WeatherPagerFragment> cityList = new LinkedList<>();
    private CircleIndicator cityIndicator = null;
    protected View addCityRl;

    private View homeTitleRl;

    /**
     * Only read and written through getDeviceId and setDeviceId.
     */
    private String deviceId; //设备ID
    /**
     * Name of the preferences file that holds the two saved page positions, one per key below.
     */
    public static final String PAGE_INDICATOR_POS = "PAGE_INDICATOR_POS";
    public static final String PAGE_INDICATOR_WEATHER_POS_KEY = "PAGE_INDICATOR_WEATHER_POS_KEY";
    public static final String PAGE_INDICATOR_DEVICE_POS_KEY = "PAGE_INDICATOR_DEVICE_POS_KEY";

    //天气城市设置
    public static final String WEATHER_CITYS = "WEATHER_CITYS";
    public static final String WEATHER_CITYS_KEY = "WEATHER_CITYS_KEY";

    public interface DeviceCurEventHandler {
        void onDeviceLoad(DeviceView dv);
    }

    /**
     * Static, so it is shared by every instance; onDestroy of any instance clears it, including
     * listeners registered through other instances.
     */
    public static List<DeviceCurEventHandler> mListeners = new LinkedList<DeviceCurEventHandler>(); //当前设备数据回调事件

    /**
     * 主面板不同事件交互接口，在线程中发送消息到UI
     */
    protected Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (mListeners.size() > 0) {
                for (DeviceCurEventHandler l : mListeners) {
                    // If the Bundle lacks the key, getSerializable returns null and listeners
                    // receive null.
                    DeviceView dv = (DeviceView) msg.getData().getSerializable("DEVICE_VIEW");
                    l.onDeviceLoad(dv);
                }
            }
        }

    };

    protected abstract void addDevice(); //添加设备

    protected abstract String getUserId();

    protected abstract String getSessionId(); //登录Session

    /**
     * A null or empty result makes initDevices show the add-device panel instead of the pager.
     */
    public abstract List<DeviceView> getDeviceViews(); //获取所有设备视图

    public abstract void queryDeviceInfo(int deviceType); //更新数据

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Clearing both static listener lists before adding this keeps listeners from an earlier
        // instance from receiving city events.
        try {
            mContext = getActivity();
            WeatherReq.mListeners.clear();
            WeatherPagerFragment.mListeners.clear();
            WeatherPagerFragment.mListeners.add(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mFManager = getChildFragmentManager();
        // Inflated with a null root, so the container's layout params are not applied; the
        // fragment framework attaches the returned view.
        return inflater.inflate(R.layout.frame_main_fragment, null);
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        try {
            homeTitleRl = v.findViewById(R.id.homeTitleRl);
            addDeviceRl = (RelativeLayout) v.findViewById(R.id.addDeviceRl);
            // A new listener instance is created for each view; onClick has branches only for the
            // addDeviceRl and addCityRl ids, so a click on deviceFl does nothing.
            addDeviceRl.setOnClickListener(new MainFrameOnClick());
            deviceLl = v.findViewById(R.id.deviceFl);
            deviceLl.setOnClickListener(new MainFrameOnClick());

            devicePager = (ViewPager) v.findViewById(R.id.devicePager);
            devicePager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // weather is false, so only the second position argument is stored, under the
                    // device key.
                    MainFrameFragmentBase.savePageIndicatorPos(mContext, false, position, position);
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            deviceIndicator = (CircleIndicator) v.findViewById(R.id.deviceIndicator);

            //天气页面控件
            cityWeatherPager = (ViewPager) v.findViewById(R.id.cityWeatherPager);
            cityWeatherPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                // Kept for the lifetime of this listener, so reaching the last city page reloads
                // the cities at most twice.
                int count = 0;

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    savePageIndicatorPos(mContext, true, position, position);

                    // Example: with 3 cities, selecting page 2 while count is 0 calls initCitys
                    // and count becomes 1.
                    if (cityList != null && position == cityList.size() - 1 && count < 2) {
                        initCitys();
                        count++;
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            cityIndicator = (CircleIndicator) v.findViewById(R.id.cityIndicator);
            cityFl = v.findViewById(R.id.cityFl);
            addCityRl = v.findViewById(R.id.addCityRl);
            //初始化适配器
            try {
                // The runnable runs on the looper of the thread calling onViewCreated after 100
                // ms. Its three try blocks are separate, so a failure in device setup does not
                // stop the indicator or city setup. The IllegalStateException catch covers only
                // the posting, not the code inside run.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            //初始化设备属性数据
                            addDeviceRl.setOnClickListener(new MainFrameOnClick());
                            // A new adapter is always built here even if initDevices already
                            // created one, and it wraps the same deviceList. The offscreen limit
                            // of 10 keeps up to 10 device pages on each side alive.
                            devicePagerAdapter = new DeviceFragmentAdapter(getChildFragmentManager(), (FragmentActivity) mContext, deviceList);
                            devicePager.setAdapter(devicePagerAdapter);
                            devicePager.setOffscreenPageLimit(10);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            deviceIndicator.setViewPager(devicePager);
                            // Registering the indicator's observer lets its dots follow later
                            // notifyDataSetChanged calls.
                            devicePagerAdapter.registerDataSetObserver(deviceIndicator.getDataSetObserver());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        //初始化设备数据
                        initDevices();
                        try {
                            addCityRl.setOnClickListener(new MainFrameOnClick());

                            // onResume can run before this delayed block, and updateCityPager may
                            // already have built the adapter on mFManager, so an existing one is
                            // reused.
                            cityPagerAdapter = cityPagerAdapter == null ? new WeatherFragmentAdapter(getChildFragmentManager(), (FragmentActivity) mContext, cityList) : cityPagerAdapter;
                            cityWeatherPager.setAdapter(cityPagerAdapter);
                            cityWeatherPager.setOffscreenPageLimit(5);
                            cityIndicator.setViewPager(cityWeatherPager);
                            cityPagerAdapter.registerDataSetObserver(cityIndicator.getDataSetObserver());
                            // Called again now that the adapter is attached, so the pager shows
                            // the current saved cities.
                            initCitys();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, 100);
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            Ln.e(e, "MainFrameFragmentBase");
        }
    }

    /**
     * 设备相关初始化
     */
    public void initDevices() {
        try {
            // A fresh DevicePagerFragment is built for each DeviceView, replacing the previous
            // contents of deviceList.
            List<DeviceView> views = getDeviceViews();
            if (views != null && views.size() > 0) {//当前设备大于0
                deviceList.clear();
                if (addDeviceRl != null) {
                    addDeviceRl.setVisibility(View.GONE);
                }
                if (deviceLl != null) {
                    deviceLl.setVisibility(View.VISIBLE);
                }
                for (DeviceView view : views) {
                    // The update time is stored per device under "UPDATETIME" plus its id; an
                    // empty result means none was saved, and the view keeps its own value.
                    String updateTime = PreferenceUtils.getParam(mContext, "UPDATETIME" + view.getDeviceId(), "");
                    if (updateTime != null && !"".equals(updateTime)) {
                        view.setUpdateTime(updateTime);
                    }
                    DevicePagerFragment tempDevice = new DevicePagerFragment();
                    tempDevice.setDeviceView(view);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("DEVICE_VIEW", view);
                    tempDevice.setArguments(bundle);
                    deviceList.add(tempDevice);
                }

                //初始化适配器
                devicePagerAdapter = devicePagerAdapter == null ? new DeviceFragmentAdapter(mFManager, (FragmentActivity) mContext, deviceList) : devicePagerAdapter;
                devicePagerAdapter.setViewList(deviceList);
                int pos = getPageIndicatorPos(mContext, false);
                // Clamps the saved position. Example: saved 4 with 2 devices gives pos 1. The list
                // is non-empty in this branch.
                if (pos > deviceList.size() - 1) pos = deviceList.size() - 1;

                try {
                    if (devicePager != null) {
                        devicePager.setCurrentItem(pos);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Notifying after setCurrentItem makes the pager and the registered indicator
                // reread the refreshed list.
                devicePagerAdapter.notifyDataSetChanged();
            } else {
                if (addDeviceRl != null) {
                    addDeviceRl.setVisibility(View.VISIBLE);
                }
                if (deviceLl != null) {
                    deviceLl.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            Ln.e(e, "MainFrameFragmentBase initDevices初始化设备异常");
        }
    }

    /**
     * 城市相关初始化
     */
    public void initCitys() {
        try {
            // cityList is cleared before it is rebuilt, and the first updateCityPager call pushes
            // that empty list so the old pages are dropped. A null cityFl or addCityRl throws here
            // and lands in the catch below.
            List<String> citys = getCityNames();
            cityList.clear();

            if (citys != null && citys.size() > 0) {//当前城市大于0
                updateCityPager(cityList);
                cityFl.setVisibility(View.VISIBLE);
                addCityRl.setVisibility(View.GONE);

                for (String city : citys) {
                    // Each page gets the city name both by setter and in its arguments, together
                    // with the user and session ids from the subclass.
                    WeatherPagerFragment tempCity = WeatherPagerFragment.getInstance();
                    tempCity.setCityName(city);
                    Bundle bundle = new Bundle();
                    bundle.putString("CITY_NAME", city);
                    bundle.putString("USERID", getUserId());
                    bundle.putString("SESSIONID", getSessionId());
                    tempCity.setArguments(bundle);
                    if (tempCity != null) {
                        cityList.add(tempCity);
                    }
                }
                updateCityPager(cityList);
            } else {
                cityFl.setVisibility(View.GONE);
                addCityRl.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            Ln.e(e, "MainFrameFragmentBase initCitys初始化气象数据异常");
        }
    }

    /**
     * Creates the adapter on mFManager only if none exists, swaps in the given list and restores
     * the saved weather position.
     */
    private void updateCityPager(List<WeatherPagerFragment> citys) {
        try {
            cityPagerAdapter = cityPagerAdapter == null ? new WeatherFragmentAdapter(mFManager, (FragmentActivity) mContext, citys) : cityPagerAdapter;
            cityPagerAdapter.setViewList(citys);
            cityPagerAdapter.notifyDataSetChanged();
            int pos = getPageIndicatorPos(mContext, true);
            // Example: saved 5 with 3 cities gives 2. On the first call from initCitys the list is
            // empty, so pos comes out as -1.
            if (pos > citys.size() - 1) pos = citys.size() - 1;
            cityWeatherPager.setCurrentItem(pos);
            cityIndicator.setViewPager(cityWeatherPager);
            cityPagerAdapter.registerDataSetObserver(cityIndicator.getDataSetObserver());
            cityPagerAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // A non-empty value is saved as a city and then reset to "", so it is merged only
            // once.
            String city = CityCache.selectCity;
            if (city != null && !"".equals(city)) {
                addCity(city);
                CityCache.selectCity = "";
            }
            initCitys();
            initDevices();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the static listener list shared by all instances and drops both adapters, so the
        // next view creation builds new ones. removeCallbacksAndMessages affects only mHandler,
        // not the Handler used in onViewCreated.
        mListeners.clear();
        deviceList.clear();
        devicePagerAdapter = null;
        cityList.clear();
        cityPagerAdapter = null;
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    @Override
    public void deleteCityComplite(String cityName) {
        deleteCity(cityName);
        initCitys();
    }

    protected void deleteCity(String city) {
        // Example: stored "A,B,C" and city "B" gives ",A,C,", the trailing comma is dropped to
        // ",A,C", and the split yields "", "A", "C"; saveCitys skips the empty entry and stores
        // "A,C". Deleting the only city "A" leaves "", which is stored as "".
        String citys = ("," + getCitys(mContext) + ",").replace("," + city + ",", ",").replace(",,", ",");
        if (citys.endsWith(",")) {
            citys = citys.substring(0, citys.length() - 1);
        }
        saveCitys(mContext, citys.split(","));
    }

    protected void addCity(String city) {
        if (city != null && !"".equals(city)) {
            String citys = getCitys(mContext);
            // Example: stored "A,B" and city "C" gives "A,B,C", while city "B" leaves it unchanged
            // and saves it again. A stored value shorter than 2 chars, such as "" or the lone ","
            // that saveCitys writes for empty input, is replaced by the city alone.
            if (citys != null && !("," + citys + ",").contains("," + city + ",") && citys.length() >= 2) {
                citys += "," + city;
            } else if (citys == null || citys.length() < 2) {
                citys = city;
            }
            saveCitys(mContext, citys.split(","));
        }
    }

    /**
     * Stored values shorter than 2 chars yield an empty list. Otherwise the value is split on
     * commas with empty parts skipped, e.g. "A,,B" gives A and B, and a value without a comma
     * becomes one entry.
     */
    protected List<String> getCityNames() {
        String citys = MainFrameFragmentBase.getCitys(mContext);
        List<String> cityNames = new LinkedList<>();

        if (citys != null && !"".equals(citys) && citys.length() >= 2) {
            if (citys.contains(",")) {
                cityNames.clear();
                for (String city : citys.split(",")) {
                    if (city == null || "".equals(city)) continue;
                    cityNames.add(city);
                }
            } else {
                cityNames.add(citys);
            }
        }

        return cityNames;
    }

    /***
     * 保存天气城市页面位置和设备页面位置
     *
     * @param weather 天气页面 true  ，设备页面false。
     * @param weatherPos 天气页面位置
     * @param devicePos 设备页面位置
     */
    public static void savePageIndicatorPos(Context context, boolean weather, int weatherPos, int devicePos) {
        // Only the position selected by the weather flag is written; commit writes synchronously,
        // and failures are logged rather than thrown.
        try {
            SharedPreferences settings = context.getSharedPreferences(PAGE_INDICATOR_POS,
                    Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();
            if (weather) {
                editor.putInt(PAGE_INDICATOR_WEATHER_POS_KEY, weatherPos);
            } else {
                editor.putInt(PAGE_INDICATOR_DEVICE_POS_KEY, devicePos);
            }
            editor.commit();
        } catch (Exception e) {
            Ln.e(e, "保存城市数据异常");
        }
    }

    /**
     * 获取天气页面位置和设备页面位置
     *
     * @param weather 天气页面 true  ，设备页面false。
     */
    public static int getPageIndicatorPos(Context context, boolean weather) {
        // Defaults to 0 when nothing is saved. getInt throws ClassCastException if the key holds a
        // non-int, and the catch then leaves pos at 0.
        SharedPreferences userData = context.getSharedPreferences(PAGE_INDICATOR_POS,
                Context.MODE_PRIVATE);
        int pos = 0;
        if (weather) {
            try {
                pos = userData.getInt(PAGE_INDICATOR_WEATHER_POS_KEY, 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                pos = userData.getInt(PAGE_INDICATOR_DEVICE_POS_KEY, 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return pos;
    }

    /**
     * 保存城市数组，逗号隔开
     *
     * @param context
     * @param citys
     */
    public static void saveCitys(Context context, String... citys) {
        // A null or empty array stores ",". Otherwise non-empty entries are joined with commas and
        // the trailing comma is removed, e.g. "A", "", "B" gives "A,B", and all-empty entries give
        // "".
        try {
            SharedPreferences settings = context.getSharedPreferences(WEATHER_CITYS,
                    Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();
            StringBuffer sb = new StringBuffer();

            if (citys == null || citys.length == 0) {
                sb.append(",");
            } else {
                for (String s : citys) {
                    if (s == null || "".equals(s)) continue;
                    sb.append(s);
                    sb.append(",");
                }

                if (sb.length() > 0 && sb.charAt(sb.length() - 1) == ',') {
                    sb.deleteCharAt(sb.length() - 1);
                }
            }

            editor.putString(WEATHER_CITYS_KEY, sb.toString());
            editor.commit();
        } catch (Exception e) {
            Ln.e(e, "保存城市数据异常");
        }
    }

    /***
     * 获取天气城市缓存，逗号隔开
     *
     * @param context 上下文
     * @return 天气城市缓存，逗号隔开
     */
    public static String getCitys(Context context) {
        SharedPreferences userData = context.getSharedPreferences(WEATHER_CITYS,
                Context.MODE_PRIVATE);
        // Returns "" when nothing has been saved.
        return userData.getString(WEATHER_CITYS_KEY, "");
    }

    /**
     * Acts by view id: the add-device panel calls the subclass's addDevice, and the add-city panel
     * starts AddCityMainActivity from mContext, the Activity taken in onCreate. Any other id is
     * ignored.
     */
    public class MainFrameOnClick implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.addDeviceRl) {
                addDevice();
            } else if (v.getId() == R.id.addCityRl) {
                Intent intent = new Intent() ;
                intent.setClass(mContext , AddCityMainActivity.class);
                mContext.startActivity(intent);
            }
        }
    }

}
