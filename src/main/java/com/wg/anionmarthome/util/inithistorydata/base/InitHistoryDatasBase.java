/*
 * Base for per-device history screens. The constructor adds a progress bar and then one hidden,
 * fixed-height LineChart per sensor to the R.id.history container, and then hands the root view to
 * the subclass through initHistoryTime. Subclasses parse the server JSON with tansStrArray and
 * getDates and post a HistoryLoadThread to historyLoadHandler, so each chart is filled on the main
 * thread. The window each chart shows follows the date type saved for the device in
 * PreferenceUtil.
 */
package com.wg.anionmarthome.util.inithistorydata.base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.wg.anionmarthome.R;
import com.wg.anionmarthome.po.po.DevicePO;
import com.wg.anionmarthome.util.PreferenceUtil;
import com.wg.anionmarthome.util.util.HistoryBarSetUtil;
import com.wg.util.Ln;

import java.util.Arrays;

/**
 * 历史图表基类：在R.id.history区域中建好各传感器的折线图，解析历史数据并在主线程装入图表
 */
public abstract class InitHistoryDatasBase {
    public static final String HOUR_24 = "HOUR_24";
    public static final String DAY_30 = "DAY_30";
    public static final String DAY_366 = "DAY_366";

    protected Context mContext;
    protected DevicePO devicePO;
    protected TextView sensorTime, last24hours, last30days, last366days, sensortype;
    protected View loadingLv;
    protected LineChart temperature, co2, humidity, ch4, voc, pm25, ch2o, co, pm10, o3, so2, no2, ele, noise, light,
            tvoc, o3Anion, fanChart, pressureChart;
    /**
     * Bound to the main looper, so posted runnables may touch views even when data arrives on a
     * worker thread.
     */
    protected Handler historyLoadHandler = new Handler(Looper.getMainLooper());
    private ViewGroup chartLayout;

    public InitHistoryDatasBase(Context mContext, View mHomeUpView, DevicePO devicePO) {
        this.mContext = mContext;
        this.devicePO = devicePO;
        chartLayout = (ViewGroup) mHomeUpView.findViewById(R.id.history);
        loadingLv = new ProgressBar(mContext);
        chartLayout.addView(loadingLv);
        // Charts are added in this order, which sets their vertical order below the progress bar.
        temperature = addChart(); co2 = addChart(); humidity = addChart(); ch4 = addChart(); voc = addChart();
        pm25 = addChart(); ch2o = addChart(); co = addChart(); pm10 = addChart(); o3 = addChart(); so2 = addChart();
        no2 = addChart(); ele = addChart(); noise = addChart(); light = addChart(); tvoc = addChart();
        o3Anion = addChart(); fanChart = addChart(); pressureChart = addChart();
        // Called last, once every chart field is set; it runs before any subclass constructor
        // body, so subclass fields are still unset inside it.
        initHistoryTime(mHomeUpView);
    }

    protected abstract void initHistoryTime(View mHomeUpView);

    private LineChart addChart() {
        LineChart chart = new LineChart(mContext, null);
        chart.setVisibility(View.GONE);
        // 200dp converted to pixels and truncated, e.g. 300 px at density 1.5.
        int height = (int) (200 * mContext.getResources().getDisplayMetrics().density);
        chartLayout.addView(chart, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height));
        return chart;
    }

    /** 历史数据：{"dataObject":{"datas":[值...],"dates":[时间...]}}，从旧到新 */
    private static JsonArray getArray(String json, String name) {
        // Throws if the text is not a JSON object or if dataObject or the named array is absent.
        return new JsonParser().parse(json).getAsJsonObject().getAsJsonObject("dataObject").getAsJsonArray(name);
    }

    /** 数值列表，缺失值为"" */
    protected String[] tansStrArray(String json) {
        JsonArray array = getArray(json, "datas");
        String[] res = new String[array.size()];
        for (int i = 0; i < res.length; i++) {
            // JSON nulls become "", so each index still lines up with the dates array.
            res[i] = array.get(i).isJsonNull() ? "" : array.get(i).getAsString();
        }
        return res;
    }

    /** 时间列表：yyyyMMddHHmm显示为HH:mm，yyyyMMdd显示为MM-dd */
    protected String[] getDates(String json) {
        JsonArray array = getArray(json, "dates");
        String[] res = new String[array.size()];
        for (int i = 0; i < res.length; i++) {
            String date = array.get(i).getAsString();
            // Length picks the format: a 12-digit value shows characters 8–9 and 10–11 as
            // hour:minute, and a shorter one shows characters 4–5 and 6–7 as month-day. A value
            // under 8 characters throws.
            res[i] = date.length() >= 12 ? date.substring(8, 10) + ":" + date.substring(10, 12)
                    : date.substring(4, 6) + "-" + date.substring(6, 8);
        }
        return res;
    }

    /**
     * 在主线程把历史数据装入图表；图表只显示最近24小时(288点)/30天/366天，时间与之对齐
     */
    protected class HistoryLoadThread implements Runnable {
        private final LineChart chart;
        private final String media, unit;
        private final String[] datas, dates;

        public HistoryLoadThread(LineChart chart, String name, String media, String unit, String[] datas, String[] dates) {
            this.chart = chart;
            this.media = media;
            this.unit = unit;
            this.datas = datas;
            this.dates = dates;
        }

        @Override
        public void run() {
            try {
                String dateType = PreferenceUtil.getHisDateType(mContext, devicePO.getDeviceId());
                // The saved date type sets the window: DAY_30 gives 30 points, DAY_366 gives 366,
                // and anything else, including the empty default, gives 288.
                int count = DAY_30.equals(dateType) ? 30 : DAY_366.equals(dateType) ? 366 : 288;
                // Keeps only the last count dates; with 300 dates and HOUR_24 that is indexes 12
                // to 299. The data values are passed in whole. With fewer dates than count, the
                // start index is negative and this throws into the catch below.
                String[] shown = Arrays.copyOfRange(dates, dates.length - count, dates.length);
                chart.setData(HistoryBarSetUtil.createBarDate(mContext, devicePO, media, media, unit, datas, shown));
                chart.invalidate();
            } catch (Exception e) {
                Ln.e(e, "加载历史图表异常");
            }
        }
    }
}
