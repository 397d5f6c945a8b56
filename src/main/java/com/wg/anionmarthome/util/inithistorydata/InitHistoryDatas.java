/*
 * Drives a device's history-chart panel. Three range buttons (24 hours, 30 days, 366 days) save
 * the chosen range per device in preferences and restyle themselves. queryHistory then reads that
 * range and the saved hex media code back, shows the matching LineChart and builds a request URL.
 * A background task gets JSON over HTTP, or for ids starting with "SAMPLE" from SampleConstant
 * with today's date filled in, and loadHistory posts the drawing to historyLoadHandler.
 * Preferences are the state shared between button handlers and the query path, so each handler
 * saves the range before it queries.
 */
package com.wg.anionmarthome.util.inithistorydata;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.wg.anionmarthome.R;
import com.wg.anionmarthome.handler.ServerUserHandler;
import com.wg.anionmarthome.po.po.DevicePO;
import com.wg.anionmarthome.service.SmartHomeService;
import com.wg.anionmarthome.service.constant.ServerConstant;
import com.wg.anionmarthome.util.DateUtils;
import com.wg.anionmarthome.util.PreferenceUtil;
import com.wg.anionmarthome.util.ShareUtil;
import com.wg.anionmarthome.util.inithistorydata.base.InitHistoryDatasBase;
import com.wg.anionmarthome.util.util.HistoryShowHideUtils;
import com.wg.constant.SampleConstant;
import com.wg.util.Ln;
import com.wg.util.NetUtil;
import com.wg.util.SafeAsyncTask;

import java.util.Map;

/**
 * 初始化历史图表
 */
public class InitHistoryDatas extends InitHistoryDatasBase {
    /**
     * Only forwards to the base class; the fields used below (charts, loadingLv,
     * historyLoadHandler, devicePO, mContext) are inherited from it.
     */
    public InitHistoryDatas(Context mContext, View mHomeUpView, DevicePO devicePO) {
        super(mContext, mHomeUpView, devicePO);
    }

    /**
     * Binds the range TextViews, restores the saved range's highlight and wires the buttons; the
     * put* methods use these fields, so this binding must happen before any of them runs.
     */
    @Override
    protected void initHistoryTime(View mHomeUpView) {
        try {
            // Held as a final local so the click listeners below can capture it.
            final String sensorId = devicePO.getDeviceId();
            sensorTime = (TextView) mHomeUpView.findViewById(R.id.sensortypetime);
            last24hours = (TextView) mHomeUpView.findViewById(R.id.last24hours);
            last30days = (TextView) mHomeUpView.findViewById(R.id.last30days);
            last366days = (TextView) mHomeUpView.findViewById(R.id.last366days);
            sensortype = (TextView) mHomeUpView.findViewById(R.id.sensortypename);
            // 已保存的历史类型
            String historyType = PreferenceUtil.getHisDateType(mContext, devicePO.getDeviceId());
            // When no range has been saved yet (empty string) none of the branches match, so no
            // button is highlighted until one is clicked or queryHistory stores the default.
            if (historyType.equals(DAY_30)) {
                put30Day(mHomeUpView, sensorId);
            } else if (historyType.equals(DAY_366)) {
                put366Day(mHomeUpView, sensorId);
            } else if (historyType.equals(HOUR_24)) {
                put24Hour(mHomeUpView, sensorId);
            }
            this.last24hours.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // put24Hour saves HOUR_24 before queryHistory runs, and queryHistory reads the
                    // range back from preferences, so swapping these two calls would query with
                    // the previous range.
                    put24Hour(mHomeUpView, sensorId);
                    queryHistory(sensorId);
                }
            });
            this.last30days.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    put30Day(mHomeUpView, sensorId);
                    queryHistory(sensorId);
                }
            });
            this.last366days.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    put366Day(mHomeUpView, sensorId);
                    queryHistory(sensorId);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Chooses which chart to show and query from the saved media code, falling back to the
     * device's own media keys when the code matches no case; any parse or lookup failure is caught
     * and only printed, leaving the charts as they were.
     */
    public void queryHistory(String deviceId) {
        try {
            // The media code is stored as a hex string, so "c9" parses to 201 and selects the
            // temperature case below; an empty or non-hex value throws NumberFormatException and
            // ends the method in the catch.
            String mediaStr = PreferenceUtil.getHisMedia(mContext, deviceId);
            // media 以十六进制保存
            int media = Integer.valueOf(mediaStr, 16);
            //查找保存的历史类型 默认为24小时
            String hisDateType = PreferenceUtil.getHisDateType(mContext, deviceId);
            // First query for a device: store HOUR_24 so later reads and initHistoryTime agree on
            // the default range.
            if ("".equals(hisDateType)) {
                PreferenceUtil.saveHisDateType(mContext, deviceId, HOUR_24);
                hisDateType = HOUR_24;
            } else {
                hisDateType = PreferenceUtil.getHisDateType(mContext, deviceId);
            }
            // Each case passes the selected chart to showChart first, followed by the other
            // charts, then queries history into that same chart with the unparsed hex string as
            // media.
            switch (media) {
                case 201:
                    HistoryShowHideUtils.showChart(temperature, co2, humidity, ch4, voc, pm25, ch2o, co, pm10, o3, so2, no2, ele, noise, light, tvoc, o3Anion, fanChart, pressureChart);
                    queryHistory(loadingLv, temperature, deviceId, hisDateType, mediaStr);
                    break;
                case 202:
                    HistoryShowHideUtils.showChart(humidity, co2, temperature, ch4, voc, pm25, ch2o, co, pm10, o3, so2, no2, ele, noise, light, tvoc, o3Anion, fanChart, pressureChart);
                    queryHistory(loadingLv, humidity, deviceId, hisDateType, mediaStr);
                    break;
                case 226:
                    HistoryShowHideUtils.showChart(tvoc, co2, temperature, ch4, humidity, voc, pm25, co, o3, ch2o, pm10, so2, noise, light, no2, ele, o3Anion, fanChart, pressureChart);
                    queryHistory(loadingLv, tvoc, deviceId, hisDateType, mediaStr);
                    break;
                case 217:
                    HistoryShowHideUtils.showChart(voc, co2, temperature, ch4, humidity, pm25, ch2o, co, pm10, o3, so2, no2, ele, noise, light, tvoc, o3Anion, fanChart, pressureChart);
                    queryHistory(loadingLv, voc, deviceId, hisDateType, mediaStr);
                    break;
                case 216:
                    HistoryShowHideUtils.showChart(pm25, co2, temperature, ch4, humidity, voc, ch2o, co, pm10, o3, so2, no2, ele, noise, light, tvoc, o3Anion, fanChart, pressureChart);
                    queryHistory(loadingLv, pm25, deviceId, hisDateType, mediaStr);
                    break;
                case 1:
                    HistoryShowHideUtils.showChart(ch4, temperature, humidity, co2, voc, pm25, ch2o, co, pm10, o3, so2, no2, ele, noise, light, tvoc, o3Anion, fanChart, pressureChart);
                    queryHistory(loadingLv, ch4, deviceId, hisDateType, mediaStr);
                    break;
                case 23:
                    HistoryShowHideUtils.showChart(ch2o, co2, temperature, ch4, humidity, voc, pm25, co, pm10, o3, so2, no2, ele, noise, light, tvoc, o3Anion, fanChart, pressureChart);
                    queryHistory(loadingLv, ch2o, deviceId, hisDateType, mediaStr);
                    break;
                case 4:
                    HistoryShowHideUtils.showChart(co, temperature, humidity, co2, voc, pm25, ch2o, ch4, pm10, o3, so2, no2, ele, noise, light, tvoc, o3Anion, fanChart, pressureChart);
                    queryHistory(loadingLv, co, deviceId, hisDateType, mediaStr);
                    break;
                case 48:
                    HistoryShowHideUtils.showChart(co2, temperature, humidity, ch4, voc, pm25, ch2o, co, pm10, o3, so2, no2, ele, noise, light, tvoc, o3Anion, fanChart, pressureChart);
                    queryHistory(loadingLv, co2, deviceId, hisDateType, mediaStr);
                    break;
                case 209:
                    HistoryShowHideUtils.showChart(noise, co2, temperature, ch4, humidity, voc, pm25, co, o3, ch2o, pm10, so2, ele, light, no2, tvoc, o3Anion, fanChart, pressureChart);
                    queryHistory(loadingLv, noise, deviceId, hisDateType, mediaStr);
                    break;
                case 208:
                    HistoryShowHideUtils.showChart(light, co2, temperature, ch4, humidity, voc, pm25, co, o3, ch2o, pm10, so2, ele, noise, no2, tvoc, o3Anion, fanChart, pressureChart);
                    queryHistory(loadingLv, light, deviceId, hisDateType, mediaStr);
                    break;
                case 221:
                    HistoryShowHideUtils.showChart(pm10, co2, temperature, ch4, humidity, voc, pm25, co, o3, ch2o, so2, no2, ele, noise, light, tvoc, o3Anion, fanChart, pressureChart);
                    queryHistory(loadingLv, pm10, deviceId, hisDateType, mediaStr);
                    break;
                case 42:
                    HistoryShowHideUtils.showChart(o3, co2, temperature, ch4, humidity, voc, pm25, co, pm10, ch2o, so2, no2, ele, noise, light, tvoc, o3Anion, fanChart, pressureChart);
                    queryHistory(loadingLv, o3, deviceId, hisDateType, mediaStr);
                    break;
                case 43:
                    HistoryShowHideUtils.showChart(so2, co2, temperature, ch4, humidity, voc, pm25, co, o3, ch2o, pm10, no2, ele, noise, light, tvoc, o3Anion, fanChart, pressureChart);
                    queryHistory(loadingLv, so2, deviceId, hisDateType, mediaStr);
                    break;
                case 44:
                    HistoryShowHideUtils.showChart(no2, co2, temperature, ch4, humidity, voc, pm25, co, o3, ch2o, pm10, so2, ele, noise, light, tvoc, o3Anion, fanChart, pressureChart);
                    queryHistory(loadingLv, no2, deviceId, hisDateType, mediaStr);
                    break;
                case 218:
                    HistoryShowHideUtils.showChart(ele, co2, temperature, ch4, humidity, voc, pm25, co, o3, ch2o, pm10, so2, noise, light, no2, tvoc, o3Anion, fanChart, pressureChart);
                    queryHistory(loadingLv, ele, deviceId, hisDateType, mediaStr);
                    break;
                // The o3Anion, fanChart and pressureChart cases list the other charts in a
                // different order from the cases above, with the selected chart moved to the
                // front.
                case 219:
                    HistoryShowHideUtils.showChart(o3Anion, tvoc, co2, temperature, ch4, humidity, voc, pm25, co, o3, ch2o, pm10, so2, noise, light, no2, ele, fanChart, pressureChart);
                    queryHistory(loadingLv, o3Anion, deviceId, hisDateType, mediaStr);
                    break;
                case 205:
                    HistoryShowHideUtils.showChart(fanChart, tvoc, co2, temperature, ch4, humidity, voc, pm25, co, o3, ch2o, pm10, so2, noise, light, no2, ele, pressureChart);
                    queryHistory(loadingLv, fanChart, deviceId, hisDateType, mediaStr);
                    break;
                case 214:
                    HistoryShowHideUtils.showChart(pressureChart, tvoc, co2, temperature, ch4, humidity, voc, pm25, co, o3, ch2o, pm10, so2, noise, light, no2, ele, fanChart);
                    queryHistory(loadingLv, pressureChart, deviceId, hisDateType, mediaStr);
                    break;
                // Unknown codes fall back to the device's reported media map, trying 201, then 1,
                // then 4 in that order; if none is present nothing is shown or queried.
                default:
                    // 按设备已有的数据类型选择图表
                    Map<Integer, String> details = devicePO.getMediaValue();
                    if (details.containsKey(201)) {
                        // These fallback calls pass fewer charts than the switch cases; fanChart
                        // and pressureChart are not among them.
                        HistoryShowHideUtils.showChart(temperature, co2, ele, ch4, humidity, voc, pm25, co, o3, ch2o, pm10, so2, noise, light, no2, tvoc, o3Anion);
                        queryHistory(loadingLv, temperature, deviceId, hisDateType, mediaStr);
                    } else if (details.containsKey(1)) {
                        HistoryShowHideUtils.showChart(ch4, co2, temperature, o3, humidity, voc, pm25, co, ele, ch2o, pm10, so2, noise, light, no2, tvoc, o3Anion);
                        queryHistory(loadingLv, ch4, deviceId, hisDateType, mediaStr);
                    } else if (details.containsKey(4)) {
                        HistoryShowHideUtils.showChart(co, co2, temperature, o3, humidity, voc, pm25, ch4, ele, ch2o, pm10, so2, noise, light, no2, tvoc, o3Anion);
                        queryHistory(loadingLv, co, deviceId, hisDateType, mediaStr);
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the history URL from the range and media, then runs the fetch and parse off the
     * caller's thread; loadingLv is hidden only when the whole task succeeds.
     */
    protected void queryHistory(View loadingLv, final LineChart barChart, final String deviceId, final String historyType, final String media) {
        //按历史类型拼接请求地址
        StringBuilder paramUri = new StringBuilder(ServerConstant.SERVER_BASE_URI);
        // An unmatched historyType appends no endpoint, so the request goes to the base URI with
        // only the query string.
        if (historyType.equals(DAY_30)) {
            paramUri.append("data!findDeviceHistory366DayArray");
        } else if (historyType.equals(DAY_366)) {
            paramUri.append("data!findDeviceHistory366DayArray");
        } else if (historyType.equals(HOUR_24)) {
            paramUri.append("data!findDeviceHistory24HourArray");
        }
        // 格式化media，不够2位的前面补0
        String mediaStr = "";
        // Pads a one-character media code with a leading zero, e.g. "1" becomes "01", while "c9"
        // stays as is; null or empty becomes "".
        if (media == null || "".equals(media)) {
            mediaStr = "";
        } else {
            if (media.length() > 1) {
                mediaStr = media;
            } else {
                mediaStr = "0" + media;
            }
        }
        Map<String, Object> devices = ShareUtil.getDevices(mContext);
        // The padded code is sent only when the device is in the shared device list; otherwise the
        // unpadded media string is sent along with the saved ACCOUNT value as TOPHONE.
        if (devices != null && devices.size() > 0 && devices.containsKey(deviceId)) {
            // getLoginUser() supplies the user id at index 0 and the session id at index 1.
            paramUri.append("?USERID=").append(SmartHomeService.getLoginUser()[0]);
            paramUri.append("&SESSIONID=").append(SmartHomeService.getLoginUser()[1]);
            paramUri.append("&DEVICEID=").append(deviceId);
            paramUri.append("&TYPE=").append(mediaStr);
        } else {
            // Called for its side effect only; the returned handler is not kept.
            ServerUserHandler.getInstance(mContext);
            paramUri.append("?USERID=").append(SmartHomeService.getLoginUser()[0]);
            paramUri.append("&SESSIONID=").append(SmartHomeService.getLoginUser()[1]);
            paramUri.append("&DEVICEID=").append(deviceId);
            paramUri.append("&TYPE=").append(media);
            paramUri.append("&TOPHONE=").append(PreferenceUtil.getNormalData(mContext, "ACCOUNT"));
        }
        // Copied into a final local so the anonymous task can capture it.
        final String url = paramUri.toString();
        SafeAsyncTask<Boolean> authenticationTask = new SafeAsyncTask<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                try {
                    String json;
                    // Sample devices never hit the network; their JSON is looked up by media plus
                    // range flag, e.g. media "c9" with HOUR_24 gives the key "c9_0" and any other
                    // range gives "c9_1".
                    if (!deviceId.startsWith("SAMPLE")) {
                        json = NetUtil.httpGet(url);
                    } else {
                        String type = historyType.equals(HOUR_24) ? "0" : "1";
                        type = media + "_" + type;
                        json = SampleConstant.DEVICE_HISTORY_DIC.get(type);
                        // The sample JSON carries a date placeholder that is swapped for the
                        // current time, a minute stamp for 24 hours and a day stamp for the other
                        // ranges; a missing key leaves json null, so replace throws and the catch
                        // below logs it.
                        if (historyType.equals(HOUR_24)) {
                            json = json.replace("YYYYMMDDHHMM", DateUtils.getCurrentyyyyMMddHHmm());
                        } else {
                            json = json.replace("YYYYMMDD", DateUtils.getCurrentyyyyMMdd());
                        }
                    }
                    // loadHistory builds the chart data here and posts the drawing itself to
                    // historyLoadHandler.
                    loadHistory(barChart, historyType, media, json);
                    // 视图只能在主线程修改
                    historyLoadHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            loadingLv.setVisibility(View.GONE);
                        }
                    });
                } catch (Exception e) {
                    // Failures are logged with the device id and swallowed, so loadingLv stays
                    // visible and the task still returns true.
                    Ln.e(e, "查询历史数据异常 deviceId=" + deviceId);
                }
                // The result is true on both success and failure, so it says nothing about whether
                // data loaded.
                return true;
            }
        };
        authenticationTask.execute();
    }

    /**
     * 加载历史图表
     *
     * @param chartView   图表
     * @param historyType 图表历史类型
     * @param mediaStr    媒体
     * @param json        json
     */
    private void loadHistory(LineChart chartView, String historyType, String mediaStr, String json) {
        // Values and their dates are both taken from the same JSON by helper methods, and the two
        // arrays go to the chart together.
        final String[] datas = tansStrArray(json);
        final String[] dates = getDates(json);
        // 环境变量名称和单位
        String name = "";
        String unit = "";
        // mediaStr is parsed as hex here too; a non-hex code throws inside the background task and
        // is logged by the caller's catch.
        int media = Integer.valueOf(mediaStr, 16);
        // Picks the axis unit by parsed code, e.g. "30" parses to 48 and gives "ppm"; codes not
        // listed, and 219 explicitly, keep the empty unit.
        if (media == 201) {
            unit = "℃";
        } else if (media == 202) {
            unit = "RH%";
        } else if (media == 48) {
            unit = "ppm";
        } else if (media == 216) {
            unit = "μg/m³";
        } else if (media == 4) {
            unit = "mg/m³";
        } else if (media == 1) {
            unit = "LEL";
        } else if (media == 23) {
            unit = "mg/m³";
        } else if (media == 42) {
            unit= "μg/m³";
        } else if (media == 221) {
            unit = "μg/m³";
        } else if (media == 43) {
            unit = "μg/m³";
        } else if (media == 44) {
            unit = "μg/m³";
        } else if (media == 226) {
            unit = "mg/m³";
        } else if (media == 219) {
            unit = "";
        }
        // Chart drawing runs through historyLoadHandler rather than on the task's thread; name is
        // always passed as the empty string.
        historyLoadHandler.post(new HistoryLoadThread(chartView, name, mediaStr, unit, datas, dates));

    }

    /**
     * 加载小时按钮的数据类型
     *
     * @param mHomeUpView mHomeUpView
     */
    public void put24Hour(View mHomeUpView, String sensorId) {
        try {
            // Saving the range first is what makes the following queryHistory call use it.
            PreferenceUtil.saveHisDateType(mContext, sensorId, HOUR_24);
            sensorTime.setText(mHomeUpView.getResources().getString(R.string.home_history_tab_last24hours));
            // Highlights the selected button with the click colour and resets the other two to the
            // normal background.
            last24hours.setBackgroundColor(mHomeUpView.getResources().getColor(R.color.ui_home_view_bg_click));
            last30days.setBackgroundColor(mHomeUpView.getResources().getColor(R.color.ui_home_view_bg));
            last366days.setBackgroundColor(mHomeUpView.getResources().getColor(R.color.ui_home_view_bg));
            // Shows the saved media code exactly as stored, as the raw hex string, not a parsed
            // number or name.
            sensortype.setText(PreferenceUtil.getHisMedia(mHomeUpView.getContext(), sensorId));
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }

    }

    /**
     * 加载30天按钮的数据类型
     *
     * @param mHomeUpView mHomeUpView
     */
    public void put30Day(View mHomeUpView, String sensorId) {
        try {
            // Same steps as put24Hour with DAY_30 saved and the 30-day button highlighted.
            PreferenceUtil.saveHisDateType(mContext, sensorId, DAY_30);
            sensorTime.setText(mHomeUpView.getResources().getString(R.string.home_history_tab_last30days));
            last24hours.setBackgroundColor(mHomeUpView.getResources().getColor(R.color.ui_home_view_bg));
            last30days.setBackgroundColor(mHomeUpView.getResources().getColor(R.color.ui_home_view_bg_click));
            last366days.setBackgroundColor(mHomeUpView.getResources().getColor(R.color.ui_home_view_bg));
            sensortype.setText(PreferenceUtil.getHisMedia(mHomeUpView.getContext(), sensorId));
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }

    }

    /**
     * 加载366按钮的数据类型
     *
     * @param mHomeUpView mHomeUpView
     */
    public void put366Day(View mHomeUpView, String sensorId) {
        try {
            // Same steps as put24Hour with DAY_366 saved and the 366-day button highlighted.
            PreferenceUtil.saveHisDateType(mContext, sensorId, DAY_366);
            sensorTime.setText(mHomeUpView.getResources().getString(R.string.home_history_tab_last366days));
            last24hours.setBackgroundColor(mHomeUpView.getResources().getColor(R.color.ui_home_view_bg));
            last30days.setBackgroundColor(mHomeUpView.getResources().getColor(R.color.ui_home_view_bg));
            last366days.setBackgroundColor(mHomeUpView.getResources().getColor(R.color.ui_home_view_bg_click));
            sensortype.setText(PreferenceUtil.getHisMedia(mHomeUpView.getContext(), sensorId));
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }

    }


}
