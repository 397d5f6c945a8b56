/*
 * Shows one city's weather as a page: the city name, user id and session id come from the fragment
 * arguments, and a WeatherReq built from them supplies the data, with this fragment registered
 * under the city name in that request's listener table. Cached weather is drawn first on each
 * resume and whenever the forecast-update broadcast arrives, then a fresh WeatherReq replaces the
 * live one. onCityWeatherComplite fills the air-quality reading, update time, five forecast
 * columns and a filtered sensor grid. The delete button passes the city name through a handler to
 * every CityEventHandler in the static listener list, and the add area opens AddCityMainActivity.
 */
package com.wg.frame.weather.pager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenrevio.citylist.AddCityMainActivity;
import com.wg.frame.R;
import com.wg.frame.sensor.SensorStateUtils;
import com.wg.frame.weather.WeatherReq;
import com.wg.frame.weather.adapter.WeatherSensorAdapter;
import com.wg.frame.weather.forcast.util.WeatherAndPicUtils;
import com.wg.frame.weather.po.CityWeatherForcastDetailPo;
import com.wg.frame.weather.po.CityWeatherForcastViewPo;
import com.wg.frame.weather.util.WeatherUtils;
import com.wg.util.DateUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class WeatherPagerFragment extends Fragment implements WeatherReq.EventHandler {


    /**
     * Set by getInstance to the most recently created fragment; each call overwrites it, so it
     * refers to a single page at a time.
     */
    public static WeatherPagerFragment instance = null;
    // 天气实例
    private WeatherReq weather;
    // 空气质量值
    private TextView aqiValue;
    // 城市名
    private TextView cityNameTv;
    //城市更新时间
    private TextView cityUpdateTimeTv;
    //空气质量状态
    private TextView sensorStatusText;
    private TextView addCityTv;
    private TextView deleteCityTv;


    private TextView forecastDayTv1;
    private TextView forecastDayTv2;
    private TextView forecastDayTv3;
    private TextView forecastDayTv4;
    private TextView forecastDayTv5;

    private TextView forecastMinTempTv1;
    private TextView forecastMinTempTv2;
    private TextView forecastMinTempTv3;
    private TextView forecastMinTempTv4;
    private TextView forecastMinTempTv5;

    private TextView forecastMaxTempTv1;
    private TextView forecastMaxTempTv2;
    private TextView forecastMaxTempTv3;
    private TextView forecastMaxTempTv4;
    private TextView forecastMaxTempTv5;

    private ImageView weatherImg1;
    private ImageView weatherImg2;
    private ImageView weatherImg3;
    private ImageView weatherImg4;
    private ImageView weatherImg5;

    private ImageView stateImg;


    private GridView sensorsGv;
    private Context mContext;
    private View addCityLL;
    private String cityName;
    private String userId;
    private String sessionId;
    private WeatherSensorAdapter sensorAdapter;
    // 事件列表
    public static ArrayList<CityEventHandler> mListeners = new ArrayList<CityEventHandler>();

    /**
     * Creates a new fragment on every call and records it in instance; onCreate expects an
     * arguments bundle holding CITY_NAME, USERID and SESSIONID, so the caller must set one before
     * the fragment is attached.
     */
    public static WeatherPagerFragment getInstance() {
        instance = new WeatherPagerFragment();
        return instance;
    }

    /**
     * Reads this page's city and credentials from the arguments and registers the fragment in the
     * request's listener table keyed by city name.
     */
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this.getActivity();
        Bundle data = this.getArguments();
        cityName = data.getString("CITY_NAME");
        weather.mListeners.put(cityName, this);
        this.userId = data.getString("USERID");
        this.sessionId = data.getString("SESSIONID");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null root means the layout is not attached here and the root's layout
        // parameters are not resolved against container.
        return inflater.inflate(R.layout.frame_main_weather_pager_fragment, null);
    }

    /**
     * Binds every view and wires both city-edit views to the same listener class. It then labels
     * the five forecast columns with the names of the next five days, creates the live WeatherReq
     * and registers the forecast-update receiver.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        cityNameTv = (TextView) view.findViewById(R.id.cityNameTv);
        cityNameTv.setText(this.cityName);
        cityUpdateTimeTv = (TextView) view.findViewById(R.id.cityUpdateTimeTv);
        aqiValue = (TextView) view.findViewById(R.id.aqiValue);
        sensorsGv = (GridView) view.findViewById(R.id.sensorsGv);
        sensorAdapter = new WeatherSensorAdapter(mContext);
        sensorsGv.setAdapter(sensorAdapter);
        sensorStatusText = (TextView) view.findViewById(R.id.sensorStatusText);
        addCityLL = view.findViewById(R.id.addCityLL);
        addCityLL.setOnClickListener(new CityListEditOnClick());
        addCityTv = (TextView) view.findViewById(R.id.addCityTv);
        TextPaint addCityTvTp = addCityTv.getPaint();
        // Fake bold thickens the drawn strokes without needing a bold typeface.
        addCityTvTp.setFakeBoldText(true);
        deleteCityTv = (TextView) view.findViewById(R.id.deleteCityTv);
        deleteCityTv.setOnClickListener(new CityListEditOnClick());
        TextPaint deleteCityTvTp = deleteCityTv.getPaint();
        deleteCityTvTp.setFakeBoldText(true);
        stateImg = (ImageView) view.findViewById(R.id.stateImg);


        forecastDayTv1 = (TextView) view.findViewById(R.id.forecastDayTv1);
        forecastDayTv2 = (TextView) view.findViewById(R.id.forecastDayTv2);
        forecastDayTv3 = (TextView) view.findViewById(R.id.forecastDayTv3);
        forecastDayTv4 = (TextView) view.findViewById(R.id.forecastDayTv4);
        forecastDayTv5 = (TextView) view.findViewById(R.id.forecastDayTv5);

        weatherImg1 = (ImageView) view.findViewById(R.id.weatherImg1);
        weatherImg2 = (ImageView) view.findViewById(R.id.weatherImg2);
        weatherImg3 = (ImageView) view.findViewById(R.id.weatherImg3);
        weatherImg4 = (ImageView) view.findViewById(R.id.weatherImg4);
        weatherImg5 = (ImageView) view.findViewById(R.id.weatherImg5);

        forecastMinTempTv1 = (TextView) view.findViewById(R.id.forecastMinTempTv1);
        forecastMinTempTv2 = (TextView) view.findViewById(R.id.forecastMinTempTv2);
        forecastMinTempTv3 = (TextView) view.findViewById(R.id.forecastMinTempTv3);
        forecastMinTempTv4 = (TextView) view.findViewById(R.id.forecastMinTempTv4);
        forecastMinTempTv5 = (TextView) view.findViewById(R.id.forecastMinTempTv5);

        forecastMaxTempTv1 = (TextView) view.findViewById(R.id.forecastMaxTempTv1);
        forecastMaxTempTv2 = (TextView) view.findViewById(R.id.forecastMaxTempTv2);
        forecastMaxTempTv3 = (TextView) view.findViewById(R.id.forecastMaxTempTv3);
        forecastMaxTempTv4 = (TextView) view.findViewById(R.id.forecastMaxTempTv4);
        forecastMaxTempTv5 = (TextView) view.findViewById(R.id.forecastMaxTempTv5);
        // The array is read at indices 0 to 4, so getDaysAfterCn(5) must return at least five
        // names.
        String[] week = DateUtils.getDaysAfterCn(5);
        forecastDayTv1.setText(week[0]);
        forecastDayTv2.setText(week[1]);
        forecastDayTv3.setText(week[2]);
        forecastDayTv4.setText(week[3]);
        forecastDayTv5.setText(week[4]);


        // The weather field is first assigned here; onResume runs after onViewCreated, so
        // readCache and onCityWeatherComplite find it set.
        weather = new WeatherReq(mContext, cityName, this.userId,
                this.sessionId);

        IntentFilter filter = new IntentFilter();
        filter.addAction("com.wg.smarthome.update.forcast");

        // Registered on the activity context, the same context onDestroy uses to unregister it.
        mContext.registerReceiver(updateReceiver, filter);

    }


    /**
     * Shows cached data first so the page is not blank, then rebuilds this city's listener
     * registration and replaces the live request; any exception is printed and the cached display
     * stays.
     */
    @Override
    public void onResume() {
        super.onResume();

        // 第1时间显示缓存
        readCache();

        try {
            // 2. 时间稍后重新读取
            weather.mListeners.clear();
            weather.mListeners.put(cityName, this);
            // Built with the user and session ids, unlike the two-argument request used for the
            // cache in readCache.
            weather = new WeatherReq(mContext, cityName,
                    this.userId, this.sessionId);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 显示缓存天气
     */
    private void readCache() {
        try {
            // 直接显示从数据库里取出来的数据
            WeatherReq weatherReq = new WeatherReq(mContext, cityName);
            weatherReq.setWeather(weatherReq.getWeatherPo());
            weather.setWeather(weatherReq.getWeatherPo());

            // Renders the cached weather through the same method the request calls on completion.
            onCityWeatherComplite();

            if (weatherReq != null) {
                // The forecast is taken from the temporary request; only its weather object was
                // passed to the live one.
                CityWeatherForcastViewPo forcast = weatherReq.getForcastViewPo();
                if (forcast != null) {
                    setForecastData(forcast);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    // 更新天气
    public void setForecastData(CityWeatherForcastViewPo cityForcast) {
        // A forecast without a city name is ignored, leaving what was shown before.
        if (cityForcast == null || cityForcast.getName() == null
                || "".equals(cityForcast.getName())) {
            return;
        }
        // i counts only entries that have a day part, so entries without one do not shift the
        // columns. Index 0 fills nothing, indices 1 to 5 fill columns 1 to 5, and later entries
        // are ignored. Example: entries [d0, d1, no-day, d2] put d1 in column 1 and d2 in column
        // 2.
        int i = 0;
        for (CityWeatherForcastDetailPo views : cityForcast.getForcast()) {
            if (views.getDay() == null) {
                continue;
            }
            CityWeatherForcastDetailPo.DayBean dayBean = views.getDay();

            // Entry 1 also sets the large current-state icon from its day type.
            if (i == 1) {
                if (dayBean.getType() != null && dayBean != null) {
                    int id = WeatherAndPicUtils.getPic(dayBean.getType());
                    stateImg.setImageDrawable(mContext.getResources().getDrawable(id));//当前天气状态图片
                }
            }

            if (i == 1) {
                // getPic maps the day's weather type to a drawable resource id.
                int id1 = WeatherAndPicUtils.getPic(dayBean.getType());
                weatherImg1.setImageDrawable(getResources().getDrawable(id1));
                forecastMinTempTv1.setText(replaceUtils(views.getLow()));
                forecastMaxTempTv1.setText(replaceUtils(views.getHigh()));
            }
            if (i == 2) {
                int id2 = WeatherAndPicUtils.getPic(dayBean.getType());
                weatherImg2.setImageDrawable(getResources().getDrawable(id2));

                forecastMinTempTv2.setText(replaceUtils(views.getLow()));
                forecastMaxTempTv2.setText(replaceUtils(views.getHigh()));
            }
            if (i == 3) {
                int id3 = WeatherAndPicUtils.getPic(dayBean.getType());
                weatherImg3.setImageDrawable(getResources().getDrawable(id3));

                forecastMinTempTv3.setText(replaceUtils(views.getLow()));
                forecastMaxTempTv3.setText(replaceUtils(views.getHigh()));
            }
            if (i == 4) {
                int id4 = WeatherAndPicUtils.getPic(dayBean.getType());
                weatherImg4.setImageDrawable(getResources().getDrawable(id4));

                forecastMinTempTv4.setText(replaceUtils(views.getLow()));
                forecastMaxTempTv4.setText(replaceUtils(views.getHigh()));
            }
            if (i == 5) {
                int id5 = WeatherAndPicUtils.getPic(dayBean.getType());
                weatherImg5.setImageDrawable(getResources().getDrawable(id5));

                forecastMinTempTv5.setText(replaceUtils(views.getLow()));
                forecastMaxTempTv5.setText(replaceUtils(views.getHigh()));
            }
            i++;

        }
    }

    /**
     * 最高温度，最低温度去空格内容第二个元素
     *
     * @param tempStr  欲转换的温度
     * @return 转换完成的温度
     */
    private String replaceUtils(String tempStr) {
        // Returns the second space-separated token, e.g. "High 12°C" becomes "12°C"; text without
        // a space is returned unchanged. Each of the five passes redoes the same work on tempStr,
        // so the result equals one pass. tempStr must not be null, since contains is called on it.
        String temp = "";
        for (int i = 0; i < 5; i++) {
            temp = tempStr;
            if (temp.contains(" ")) {
                temp = temp.split(" ")[1];
            }
        }
        return temp;
    }


    /**
     * Draws only when the weather has an environment block, at least one media entry and belongs
     * to this page's city.
     */
    @Override
    public void onCityWeatherComplite() {

        if (weather != null && weather.getWeather() != null
                && weather.getWeather().getEnvironment() != null
                && weather.getWeather().getMedias() != null
                && weather.getWeather().getMedias().size() > 0
                && cityName.equals(weather.getWeather().getCity())) {
            // 更新天气主数据
            String environmentAqi = weather.getWeather().getEnvironment().getAqi();
            // A non-empty environment AQI is shown as sensor type 224. Otherwise the first media
            // entry in the map's iteration order supplies both the type and the parsed value.
            if (environmentAqi != null && !"".equals(environmentAqi)) {
                updateAqiValue(224, environmentAqi);
            } else {
                for (Map.Entry<Integer, String> media : weather.getWeather().getMedias().entrySet()) {
                    updateAqiValue(media.getKey(), WeatherUtils.parseValue(media.getValue()));
                    break;
                }
            }
            // 更新时间
            cityUpdateTimeTv.setText(mContext.getString(R.string.frame_main_down_updatetime)
                    + weather.getWeather().getUpdateTime());

            //更新表格中的数据
            try {
                // The forecast table is redrawn only when its first entry has a non-empty low
                // temperature; exceptions are caught so a bad forecast does not stop the sensor
                // grid update below.
                if (weather != null
                        && weather.getWeather() != null
                        && weather.getCityForcast().getName() != null
                        && weather.getCityForcast() != null
                        && weather.getCityForcast().getForcast() != null
                        && weather.getCityForcast().getForcast().size() > 0
                        && weather.getCityForcast().getForcast().get(0).getLow() != null
                        && !"".equals(weather.getCityForcast().getForcast().get(0).getLow())) {
                    setForecastData(weather.getCityForcast());
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            // 更新传感器，只保留类型216、221、42
            List<String> sensorImportantList = WeatherUtils.weatherAqisFilter(weather.getWeather().getMedias().entrySet());
            List<String> sensorList = new ArrayList<String>();
            for (String item : sensorImportantList) {
                Integer sensorType = Integer.valueOf(item.split("_")[0]);
                if (sensorType == 216
                        || sensorType == 221
                        || sensorType == 42) {
                    sensorList.add(item);
                }
            }
            sensorAdapter.setObjects(sensorList);
        }
        // Runs even when the guard fails, so the grid repaints with the items the adapter already
        // holds.
        sensorAdapter.notifyDataSetChanged();
    }

    /**
     * 更新空气质量值
     **/
    private void updateAqiValue(int sensorType, String sensorValue) {
        // The state index from SensorStateUtils picks both the status label and its colour for
        // this sensor type and value.
        aqiValue.setText(sensorValue);
        // 更新文字和颜色
        int majorState = SensorStateUtils.getState(sensorType, sensorValue);
        String majorStateStr = SensorStateUtils.getSensorStateName(mContext, sensorType, majorState);
        int majorColor = SensorStateUtils.getSensorStateColor(mContext, sensorType, majorState);
        sensorStatusText.setText("    " + majorStateStr);
        sensorStatusText.setTextColor(majorColor);
    }


    /**
     * 实现编辑城市列表
     */
    private class CityListEditOnClick implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Views are told apart by id, which lets both clickable views share one listener
            // class.
            if (v.getId() == addCityLL.getId()) {
                Intent intent = new Intent();
                intent.setClass(mContext, AddCityMainActivity.class);
                mContext.startActivity(intent);
            } else if (v.getId() == deleteCityTv.getId()) {
                // The city name travels in a Bundle under CITY_NAME, the same key the fragment
                // arguments use.
                android.os.Message msg = new android.os.Message();
                Bundle bundle = new Bundle();
                bundle.putString("CITY_NAME", cityName);
                msg.setData(bundle);
                // handleMessage is called directly, so the listeners run at once on the clicking
                // thread instead of being queued on the handler's looper.
                mHandler.handleMessage(msg);
            }
        }
    }

    /**
     * Calls deleteCityComplite on every CityEventHandler in the static list, which all pages
     * share; an empty list means nothing happens.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            Bundle bundle = msg.getData();
            if (mListeners.size() > 0) {
                for (CityEventHandler event : mListeners) {
                    event.deleteCityComplite(bundle.getString("CITY_NAME"));
                }
            }
        }
    };

    /**
     * Implemented by code that must react when a page asks to delete its city.
     */
    public interface CityEventHandler {
        void deleteCityComplite(String cityName);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // unregisterReceiver throws IllegalArgumentException for a receiver that is not
            // registered; the catch turns that into a printed stack trace.
            if (null != updateReceiver) mContext.unregisterReceiver(updateReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    public WeatherReq getWeather() {
        return weather;
    }

    public void setWeather(WeatherReq weather) {
        this.weather = weather;
    }

    public String getCityName() {
        // Returns an empty string instead of null before a city is set.
        return cityName == null ? "" : cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    /**
     * Redraws the page from cache each time the forecast-update broadcast arrives while the
     * receiver is registered.
     */
    private BroadcastReceiver updateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            readCache();
        }
    };
}
