/*
 * Builds an MPAndroidChart line data set from a device's history readings so each plotted point is
 * coloured by the band its value falls in. The stored history range for the device picks how many
 * trailing readings to keep, and blank readings become "x" markers that are never plotted. A hex
 * media code then picks one of two colouring schemes: a two-colour split at 7, or a nine-colour
 * scale from SensorStateUtils states. The resulting single data set is paired with the date
 * labels.
 */
package com.wg.anionmarthome.util.util;

import android.content.Context;
import android.graphics.Color;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.wg.anionmarthome.R;
import com.wg.anionmarthome.po.po.DevicePO;
import com.wg.anionmarthome.util.PreferenceUtil;
import com.wg.anionmarthome.util.inithistorydata.InitHistoryDatas;
import com.wg.frame.sensor.SensorStateUtils;

import java.util.ArrayList;

public class HistoryBarSetUtil {
    public static LineData createBarDate(Context context, DevicePO mSensor, String mediaHex, String medieStr, String unit, String[] data, String[] dates) {
        ArrayList<ILineDataSet> dataSets = new ArrayList<ILineDataSet>();
        LineDataSet barDatSet = null;
        // The code is read as hexadecimal, so "01" gives 0x01 and "C9" gives 0xC9 (201), the two
        // cases handled below.
        int media = Integer.valueOf(medieStr, 16);

        String dateType = PreferenceUtil.getHisDateType(context, mSensor.getDeviceId());
        // Stays 0 when the stored range matches none of the three constants, which leaves ds empty
        // and plots nothing.
        int arryList = 0;
        if (dateType.equals(InitHistoryDatas.DAY_30)) {
            arryList = 30;
        } else if (dateType.equals(InitHistoryDatas.DAY_366)) {
            arryList = 366;
        } else if (dateType.equals(InitHistoryDatas.HOUR_24)) {
            arryList = 288;
        }
        String[] ds = new String[arryList];
        // Copies only the last arryList readings, so data must hold at least that many; with 300
        // readings and 288 slots, i runs 12..299 into ds[0..287].
        for (int i = data.length - arryList; i < data.length; i++) {
            String newI;
            String newIn = data[i];
            // Null or empty readings become "x" so the plotting loops skip them while later points
            // keep their slot positions.
            if (newIn == null || "".equals(newIn)) {
                newI = "x";
            } else {
                newI = newIn;
            }
            ds[i - (data.length - arryList)] = newI;
        }
        String value;
        switch (media) {

            case 0x01:
                ArrayList<Entry> yVals = new ArrayList<>();
                Float score = 0f;
                for (int i = 0; i < ds.length; i++) {
                    value = ds[i];
                    // Any reading containing "x" is skipped; the entry keeps i as its x-index, so
                    // gaps stay where the missing readings were.
                    if (!value.contains("x")) {
                        score = Float.valueOf(value);
                        // Either branch adds the same entry; the threshold of 7 only decides the
                        // colour further down.
                        if (score < 7) {
                            yVals.add(new Entry(score, i));
                        } else if (score >= 7) {
                            yVals.add(new Entry(score, i));
                        }
                    }
                }

                barDatSet = new LineDataSet(yVals, "");
                int[] COLORS = new int[]{Color.rgb(0x00, 0xe4, 0x00), Color.rgb(0xff, 0x00, 0x00)};
                // 颜色按点依次使用：每点取其状态（正常/异常）的颜色
                int[] pointColors = new int[yVals.size()];
                for (int i = 0; i < pointColors.length; i++) {
                    // A value below 7 takes green (index 0), anything else red (index 1); for
                    // example 6.5 is green and 7.0 is red.
                    pointColors[i] = COLORS[yVals.get(i).getVal() < 7 ? 0 : 1];
                }
                barDatSet.setColors(pointColors);

                String text[] = new String[2];
                text[0] = context.getString(R.string.ui_alarm_status_nomal);
                text[1] = context.getString(R.string.ui_alarm_status_abnomal);
                barDatSet.setDrawValues(false);
                break;
            case 0xC9:
                ArrayList<Entry> yVals3 = new ArrayList<>();
                Float score3 = 0f;
                for (int i = 0; i < ds.length; i++) {
                    value = ds[i];
                    if (!value.contains("x")) {
                        score3 = Float.valueOf(value);
                        // Only states 0 to 8 add a point, matching the nine entries of COLORS3;
                        // any other state leaves the slot unplotted.
                        int state = SensorStateUtils.getState(media, value);
                        switch (state) {
                            case 0:
                                yVals3.add(new Entry(score3, i));
                                break;
                            case 1:
                                yVals3.add(new Entry(score3, i));
                                break;
                            case 2:
                                yVals3.add(new Entry(score3, i));
                                break;
                            case 3:
                                yVals3.add(new Entry(score3, i));
                                break;
                            case 4:
                                yVals3.add(new Entry(score3, i));
                                break;
                            case 5:
                                yVals3.add(new Entry(score3, i));
                                break;
                            case 6:
                                yVals3.add(new Entry(score3, i));
                                break;
                            case 7:
                                yVals3.add(new Entry(score3, i));
                                break;
                            case 8:
                                yVals3.add(new Entry(score3, i));
                                break;
                        }
                    }
                }
                barDatSet = new LineDataSet(yVals3, "");
                int[] COLORS3 = new int[]{Color.rgb(0x00, 0x00, 0xff), Color.rgb(0x00, 0x70, 0xff), Color.rgb(0x00, 0xb0, 0xff), Color.rgb(0x00, 0xff, 0xff),
                        Color.rgb(0x00, 0xff, 0x00), Color.rgb(0x00, 0x7e, 0x00), Color.rgb(0xff, 0xff, 0x00), Color.rgb(0xff, 0x7e, 0x00), Color.rgb(0xff, 0x00, 0x00)};
                // 颜色按点依次使用：每点取其状态的颜色
                int[] pointColors3 = new int[yVals3.size()];
                for (int i = 0; i < pointColors3.length; i++) {
                    // The state is worked out again from the entry's float value turned into text,
                    // so a reading "23" is checked here as "23.0".
                    pointColors3[i] = COLORS3[SensorStateUtils.getState(media, String.valueOf(yVals3.get(i).getVal()))];
                }
                barDatSet.setColors(pointColors3);
                String text3[] = new String[9];
                text3[0] = context.getString(R.string.sensor_value_temp_1);
                text3[1] = context.getString(R.string.sensor_value_temp_2);
                text3[2] = context.getString(R.string.sensor_value_temp_3);
                text3[3] = context.getString(R.string.sensor_value_temp_4);
                text3[4] = context.getString(R.string.sensor_value_temp_5);
                text3[5] = context.getString(R.string.sensor_value_temp_6);
                text3[6] = context.getString(R.string.sensor_value_temp_7);
                text3[7] = context.getString(R.string.sensor_value_temp_8);
                text3[8] = context.getString(R.string.sensor_value_temp_9);
                barDatSet.setDrawValues(false);
                break;
        }
        // The single data set shares one x-axis with dates, and each entry's index i points into
        // that label array.
        dataSets.add(barDatSet);
        return new LineData(dates, dataSets);
    }
}
