/*
 * Turns raw sensor readings into what the UI shows: a band index for each reading, and from that
 * band a localized label, a text color, a drawable id or a unit string. Readings arrive as decimal
 * strings keyed by an integer type code. getState routes each code to a per-type method that
 * compares the parsed value against SensorConstant thresholds. The resulting index is then looked
 * up in the name and color tables under the same code. A separate set of string codes drives
 * getSensorStateColorRes and setStateText. Every method is static and the class holds no state;
 * only the noise bands depend on anything besides their arguments, namely the local clock hour.
 */
package com.wg.frame.sensor;

import android.content.Context;
import android.widget.TextView;

import com.wg.constant.SensorConstant;
import com.wg.frame.R;
import com.wg.util.Ln;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * A band index from this class means something only together with the type code it came from. Each
 * lookup table is keyed first by the type code and then by the index, and tables of different
 * codes have different lengths and palettes.
 */
public class SensorStateUtils {

    /** 获取指定气体标识索引的AQI状态颜色 */
    public static int getAqiSensorStateColor(Context mContext, int gasType,
                                             int index) {
        // Maps a type code and band index to one of seven color_aqi drawables. The same index is
        // remapped differently per code: index 1 gives color_aqi_1 under 48 but color_aqi_2 under
        // 216. When nothing matches, the result is the color resource frame_sensor_lv_bg rather
        // than a drawable. mContext is not read at all.
        try {
            // 未匹配的索引会继续落入后续分支
            switch (gasType) {
                case 48:
                    switch (index) {
                        case 0:
                            return R.drawable.color_aqi_0;
                        case 1:
                            return R.drawable.color_aqi_1;
                        case 2:
                            return R.drawable.color_aqi_2;
                        case 3:
                            return R.drawable.color_aqi_3;
                        case 4:
                            return R.drawable.color_aqi_4;
                        case 5:
                            return R.drawable.color_aqi_5;
                        case 6:
                            return R.drawable.color_aqi_6;
                    }
                // Under 216 the seven indices skip color_aqi_1 and map both 5 and 6 to
                // color_aqi_6, so index n mostly returns color_aqi_(n+1).
                case 216:
                    switch (index) {
                        case 0:
                            return R.drawable.color_aqi_0;
                        case 1:
                            return R.drawable.color_aqi_2;
                        case 2:
                            return R.drawable.color_aqi_3;
                        case 3:
                            return R.drawable.color_aqi_4;
                        case 4:
                            return R.drawable.color_aqi_5;
                        case 5:
                            return R.drawable.color_aqi_6;
                        case 6:
                            return R.drawable.color_aqi_6;
                    }
                case 224:
                    switch (index) {
                        case 0:
                            return R.drawable.color_aqi_0;
                        case 1:
                            return R.drawable.color_aqi_1;
                        case 2:
                            return R.drawable.color_aqi_2;
                        case 3:
                            return R.drawable.color_aqi_3;
                        case 4:
                            return R.drawable.color_aqi_4;
                        case 5:
                            return R.drawable.color_aqi_5;
                        case 6:
                            return R.drawable.color_aqi_6;
                    }
                // Four entries, indices 0 to 3, each shifted up one color compared with 48.
                // getState bands 217 with getVOCState, which returns only 0 to 2.
                case 217:
                    switch (index) {
                        case 0:
                            return R.drawable.color_aqi_1;
                        case 1:
                            return R.drawable.color_aqi_2;
                        case 2:
                            return R.drawable.color_aqi_3;
                        case 3:
                            return R.drawable.color_aqi_4;
                    }
                // Only indices 1 and 2 are listed, matching the two values getCH4State produces
                // for the code that getState routes to it.
                case 1:
                    switch (index) {
                        case 1:
                            return R.drawable.color_aqi_1;
                        case 2:
                            return R.drawable.color_aqi_4;
                    }
                case 23:
                    switch (index) {
                        case 0:
                            return R.drawable.color_aqi_1;
                        case 1:
                            return R.drawable.color_aqi_2;
                        case 2:
                            return R.drawable.color_aqi_3;
                        case 3:
                            return R.drawable.color_aqi_4;
                        case 4:
                            return R.drawable.color_aqi_5;
                        case 5:
                            return R.drawable.color_aqi_6;
                    }
                case 226:
                    switch (index) {
                        case 0:
                            return R.drawable.color_aqi_1;
                        case 1:
                            return R.drawable.color_aqi_2;
                        case 2:
                            return R.drawable.color_aqi_3;
                        case 3:
                            return R.drawable.color_aqi_4;
                        case 4:
                            return R.drawable.color_aqi_5;
                        case 5:
                            return R.drawable.color_aqi_6;
                    }
                case 4:
                    switch (index) {
                        case 0:
                            return R.drawable.color_aqi_0;
                        case 1:
                            return R.drawable.color_aqi_1;
                        case 2:
                            return R.drawable.color_aqi_2;
                        case 3:
                            return R.drawable.color_aqi_3;
                        case 4:
                            return R.drawable.color_aqi_4;
                        case 5:
                            return R.drawable.color_aqi_5;
                    }
                case 221:
                    switch (index) {
                        case 0:
                            return R.drawable.color_aqi_0;
                        case 1:
                            return R.drawable.color_aqi_2;
                        case 2:
                            return R.drawable.color_aqi_3;
                        case 3:
                            return R.drawable.color_aqi_4;
                        case 4:
                            return R.drawable.color_aqi_5;
                        case 5:
                            return R.drawable.color_aqi_6;
                    }
            }
            // Reached for any gasType with no table here (201 or 202, for example) and for any
            // index that neither its own table nor any later one lists.
            return R.color.frame_sensor_lv_bg;
        } catch (Exception e) {
            e.printStackTrace();
            // 0 is Android's null resource id (Resources.ID_NULL), so on an unexpected exception
            // the caller gets no resource rather than the exception.
            return 0;
        }
    }

    /**
     * Parses the code as hexadecimal before the lookup: "30" becomes 48 and yields "ppm", and "d8"
     * becomes 216 and yields "μg/m³". A null or non-hex string throws NumberFormatException to the
     * caller, because nothing here catches it.
     */
    public static String getUnit(String param) {
        // Radix 16 accepts upper- or lower-case digits and a leading sign, so "D8" and "d8" both
        // give 216.
        int gasType = Integer.valueOf(param, 16);
        return getUnit(gasType);
    }

    /**
     * Plain lookup by decimal type code. Any code not listed returns the empty string, and so does
     * 218, which is listed explicitly. Several codes share a unit: 216, 42, 221, 43 and 44 all
     * give μg/m³, while 4, 23 and 226 give mg/m³.
     */
    public static String getUnit(int gasType) {
        // Starting from "" means an unmatched code returns an empty string, never null, so callers
        // can concatenate the result directly.
        String unit = "";
        if (gasType == 201) {
            unit = "℃";
        } else if (gasType == 202) {
            unit = "RH%";
        } else if (gasType == 48) {
            unit = "ppm";
        } else if (gasType == 216) {
            unit = "μg/m³";
        } else if (gasType == 4) {
            unit = "mg/m³";
        } else if (gasType == 1) {
            unit = "LEL";
        } else if (gasType == 23) {
            // CH2O mg/m3
            unit = "mg/m³";
        } else if (gasType == 226) {
            unit = "mg/m³";
        } else if (gasType == 42) {
            // O3
            unit = "μg/m³";
        } else if (gasType == 221) {
            // PM10
            unit = "μg/m³";
        } else if (gasType == 43) {
            // SO2
            unit = "μg/m³";
        } else if (gasType == 44) {
            // NO2
            unit = "μg/m³";
        } else if (gasType == 218) {
            // 电量
            unit = "";
        } else if (gasType == 208) {
            // 光照强度
            unit = "Lux";
        } else if (gasType == 209) {
            // 噪声
            unit = "dB";
        }
        return unit;
    }

    /**
     * Central dispatch from a type code to its banding method. The value is passed through as the
     * raw string, so each banding method applies its own null or empty default and its own parsing
     * (Float, Double or Integer). A code with no branch, such as 206, returns 0, which is also the
     * lowest band of most types. The result alone therefore cannot tell an unknown code from a low
     * reading.
     */
    public static int getState(int gasType, String value) {
        // This 0 is also the result when parsing fails. Most per-type methods let
        // NumberFormatException escape, and the catch below swallows it, leaving this initial
        // value. getState(48, "abc") returns 0, while getState(4, "abc") returns 1 because
        // getCOState handles its own parse failure.
        int state = 0;
        try {
            if (gasType == 216) {
                state = getPM25State(value);
            } else if (gasType == 217) {
                state = getVOCState(value);
            } else if (gasType == 201) {
                // The temperature branch can return -1 (a value at or below TEMP_LOW). That is the
                // only negative band any method here produces, and no name or color table lists
                // it.
                state = getTemperatureState(value);
            } else if (gasType == 202) {
                state = getHumidityState(value);
            } else if (gasType == 48) {
                state = getCO2State(value);
            } else if (gasType == 44) {
                state = getNO2State(value);
            } else if (gasType == 43) {
                state = getSO2State(value);
            } else if (gasType == 221) {
                state = getPM10State(value);
            } else if (gasType == 4) {
                state = getCOState(value);
            } else if (gasType == 1) {
                state = getCH4State(value);
            } else if (gasType == 23) {
                // CH2O mg/m³
                state = getCH2OState(value);
            } else if (gasType == 226) {
                // TVOC mg/m³
                state = getTVOCState(value);
            } else if (gasType == 42) {
                // O3
                state = getO3State(value);
            } else if (gasType == 209) {
                // 噪声
                state = getNoiseState(value);
            } else if (gasType == 208) {
                // getLightState parses through Double and truncates to int before banding, unlike
                // most branches, which band the float value directly.
                state = getLightState(value);
            } else if (gasType == 3) {
                state = getH2SState(value);
            } else if (gasType == 218) {
                // The electric branch parses with Integer, so a decimal string such as "45.5"
                // fails there and this method returns 0.
                state = getElectricState(value);
            } else if (gasType == 224) {
                // 224 is banded with the AQI thresholds. The same code has its own seven-entry
                // tables in getAqiSensorStateColor, getSensorStateName and getSensorStateColor.
                state = getAqiState(value);
            } else if (gasType == 5) {
                state = getO2State(value);
            } else if (gasType == 205) {
                state = getWindSpeedState(value);
            } else if (gasType == 214) {
                state = getAirPressureState(value);
            }
        } catch (Exception e) {
            // A bad reading yields the initial 0 instead of propagating; the stack trace goes only
            // to standard error, not through Ln.
            e.printStackTrace();
        }
        // Returned as produced by the per-type method, so a -1 from the temperature branch reaches
        // the caller unchanged.
        return state;
    }

    /**
     * 根据类型和值获取状态名称
     */
    public static String getSensorStateName(Context mContext, int gasType, int state) {
        // 未匹配的状态会继续落入后续分支
        switch (gasType) {
            // Returns a localized label for a band under a type code. Table sizes differ per code:
            // nine labels for 201, five for 202, three for 217 and two for 1. Every path that
            // matches nothing ends at the empty string. The fall-through noted above also applies
            // here. A temperature band of -1 is in no table, so it passes through every case after
            // 201 and comes back as "".
            case 201:
                switch (state) {
                    case 0:
                        return mContext.getString(R.string.sensor_value_temp_1);
                    case 1:
                        return mContext.getString(R.string.sensor_value_temp_2);
                    case 2:
                        return mContext.getString(R.string.sensor_value_temp_3);
                    case 3:
                        return mContext.getString(R.string.sensor_value_temp_4);
                    case 4:
                        return mContext.getString(R.string.sensor_value_temp_5);
                    case 5:
                        return mContext.getString(R.string.sensor_value_temp_6);
                    case 6:
                        return mContext.getString(R.string.sensor_value_temp_7);
                    case 7:
                        return mContext.getString(R.string.sensor_value_temp_8);
                    case 8:
                        return mContext.getString(R.string.sensor_value_temp_9);
                }
            case 202:
                switch (state) {
                    case 0:
                        return mContext.getString(R.string.sensor_value_hum_1);
                    case 1:
                        return mContext.getString(R.string.sensor_value_hum_2);
                    case 2:
                        return mContext.getString(R.string.sensor_value_hum_3);
                    case 3:
                        return mContext.getString(R.string.sensor_value_hum_4);
                    case 4:
                        return mContext.getString(R.string.sensor_value_hum_5);
                }
            case 48:
                switch (state) {
                    case 0:
                        return mContext.getString(R.string.sensor_value_co2_1);
                    case 1:
                        return mContext.getString(R.string.sensor_value_co2_2);
                    case 2:
                        return mContext.getString(R.string.sensor_value_co2_3);
                    case 3:
                        return mContext.getString(R.string.sensor_value_co2_4);
                    case 4:
                        return mContext.getString(R.string.sensor_value_co2_5);
                    case 5:
                        return mContext.getString(R.string.sensor_value_co2_6);
                    case 6:
                        return mContext.getString(R.string.sensor_value_co2_7);
                }
            case 216:
                switch (state) {
                    case 0:
                        return mContext.getString(R.string.sensor_value_pm25_1);
                    case 1:
                        return mContext.getString(R.string.sensor_value_pm25_2);
                    case 2:
                        return mContext.getString(R.string.sensor_value_pm25_3);
                    case 3:
                        return mContext.getString(R.string.sensor_value_pm25_4);
                    case 4:
                        return mContext.getString(R.string.sensor_value_pm25_5);
                    case 5:
                        return mContext.getString(R.string.sensor_value_pm25_6);
                    case 6:
                        return mContext.getString(R.string.sensor_value_pm25_7);
                }
            case 224:
                switch (state) {
                    case 0:
                        return mContext.getString(R.string.sensor_value_aqi_1);
                    case 1:
                        return mContext.getString(R.string.sensor_value_aqi_2);
                    case 2:
                        return mContext.getString(R.string.sensor_value_aqi_3);
                    case 3:
                        return mContext.getString(R.string.sensor_value_aqi_4);
                    case 4:
                        return mContext.getString(R.string.sensor_value_aqi_5);
                    case 5:
                        return mContext.getString(R.string.sensor_value_aqi_6);
                    case 6:
                        return mContext.getString(R.string.sensor_value_aqi_7);
                }
            case 217:
                switch (state) {
                    case 0:
                        return mContext.getString(R.string.sensor_value_voc_1);
                    case 1:
                        return mContext.getString(R.string.sensor_value_voc_2);
                    case 2:
                        return mContext.getString(R.string.sensor_value_voc_3);
                }
            case 4:
                switch (state) {
                    case 0:
                        return mContext.getString(R.string.sensor_value_co_1);
                    case 1:
                        return mContext.getString(R.string.sensor_value_co_2);
                    case 2:
                        return mContext.getString(R.string.sensor_value_co_3);
                    case 3:
                        return mContext.getString(R.string.sensor_value_co_4);
                    case 4:
                        return mContext.getString(R.string.sensor_value_co_5);
                    case 5:
                        return mContext.getString(R.string.sensor_value_co_6);
                }
            case 1:
                switch (state) {
                    // Starts at 1, because getCH4State returns only 1 or 2 and never 0.
                    case 1:
                        return mContext.getString(R.string.sensor_value_ch4_1);
                    case 2:
                        return mContext.getString(R.string.sensor_value_ch4_2);
                }
            // 23 and the 226 branch below read the same six hcho resources, so both codes show
            // identical labels for each index.
            case 23:
                // CH2O
                switch (state) {
                    case 0:
                        return mContext.getString(R.string.sensor_value_hcho_1);
                    case 1:
                        return mContext.getString(R.string.sensor_value_hcho_2);
                    case 2:
                        return mContext.getString(R.string.sensor_value_hcho_3);
                    case 3:
                        return mContext.getString(R.string.sensor_value_hcho_4);
                    case 4:
                        return mContext.getString(R.string.sensor_value_hcho_5);
                    case 5:
                        return mContext.getString(R.string.sensor_value_hcho_6);
                }
            case 226:
                // TVOC
                switch (state) {
                    case 0:
                        return mContext.getString(R.string.sensor_value_hcho_1);
                    case 1:
                        return mContext.getString(R.string.sensor_value_hcho_2);
                    case 2:
                        return mContext.getString(R.string.sensor_value_hcho_3);
                    case 3:
                        return mContext.getString(R.string.sensor_value_hcho_4);
                    case 4:
                        return mContext.getString(R.string.sensor_value_hcho_5);
                    case 5:
                        return mContext.getString(R.string.sensor_value_hcho_6);
                }
            case 42:
                // O3
                switch (state) {
                    case 0:
                        return mContext.getString(R.string.sensor_value_o3_1);
                    case 1:
                        return mContext.getString(R.string.sensor_value_o3_2);
                    case 2:
                        return mContext.getString(R.string.sensor_value_o3_3);
                    case 3:
                        return mContext.getString(R.string.sensor_value_o3_4);
                    case 4:
                        return mContext.getString(R.string.sensor_value_o3_5);
                    case 5:
                        return mContext.getString(R.string.sensor_value_o3_6);
                }
            case 221:
                switch (state) {
                    case 0:
                        return mContext.getString(R.string.sensor_value_pm10_1);
                    case 1:
                        return mContext.getString(R.string.sensor_value_pm10_2);
                    case 2:
                        return mContext.getString(R.string.sensor_value_pm10_3);
                    case 3:
                        return mContext.getString(R.string.sensor_value_pm10_4);
                    case 4:
                        return mContext.getString(R.string.sensor_value_pm10_5);
                    case 5:
                        return mContext.getString(R.string.sensor_value_pm10_6);
                    case 6:
                        return mContext.getString(R.string.sensor_value_pm10_7);
                }
            case 44:
                switch (state) {
                    case 0:
                        return mContext.getString(R.string.sensor_value_no2_1);
                    case 1:
                        return mContext.getString(R.string.sensor_value_no2_2);
                    case 2:
                        return mContext.getString(R.string.sensor_value_no2_3);
                    case 3:
                        return mContext.getString(R.string.sensor_value_no2_4);
                    case 4:
                        return mContext.getString(R.string.sensor_value_no2_5);
                    case 5:
                        return mContext.getString(R.string.sensor_value_no2_6);
                }
            case 43:
                switch (state) {
                    case 0:
                        return mContext.getString(R.string.sensor_value_so2_1);
                    case 1:
                        return mContext.getString(R.string.sensor_value_so2_2);
                    case 2:
                        return mContext.getString(R.string.sensor_value_so2_3);
                    case 3:
                        return mContext.getString(R.string.sensor_value_so2_4);
                }
        }
        // Reached when gasType has no table or when the state is missing from every table from its
        // own case onward. Since every getString call sits inside a matched case, this is the one
        // path that never touches mContext.
        return "";
    }

    /**
     * 获取 MAP ID
     */
    public static List<Integer> getSensorTypeInts(Map<Integer, String> detail) {
        // Collects the keys in the map's own iteration order, so the order is whatever the Map
        // implementation defines: insertion order for a LinkedHashMap, ascending for a TreeMap.
        // The values are ignored. An empty map gives an empty list, and a null map throws
        // NullPointerException at entrySet.
        List<Integer> dataObjects = new LinkedList<>();
        for (Map.Entry<Integer, String> entry : detail.entrySet()) {
            dataObjects.add(entry.getKey());
        }
        return dataObjects;
    }

    /**
     * 获取传感器类型名称集合
     */
    public static List<String> getSensorTypes(Context mContext, Map<Integer, String> detail) {
        // Builds one label per key through getSensorName, walking entrySet just as
        // getSensorTypeInts does. getSensorName returns "" rather than null for codes it does not
        // know. Each entry therefore adds exactly one element, and the list length always equals
        // the map size.
        ArrayList<String> dataObjects = new ArrayList<>();
        for (Map.Entry<Integer, String> entry : detail.entrySet()) {
            String typeName = getSensorName(mContext, entry.getKey());
            dataObjects.add(typeName);
        }
        return dataObjects;
    }

    /**
     * 根据类型编号获取类型名称
     */
    public static String getSensorName(Context mContext, int type) {
        // resStr becomes "" before anything that can throw. So even when mContext is null and the
        // first getString fails, the catch logs and the method returns "" rather than null.
        String resStr = null;
        try {
            resStr = "";
            // Codes 0 to 80 are all listed, most of them pointing at the shared gas_type_null
            // label. Codes 81 to 200, 220, 222, 223, 227, 229 to 235, anything above 239 and any
            // negative code fall outside the switch and return "". gas_type_null is a real string
            // resource, so a listed but unnamed code shows that text, whereas an unlisted code
            // shows nothing.
            switch (type) {
                case 0:
                    resStr = mContext.getString(R.string.gas_type_null);
                    break;
                case 1:
                    resStr = mContext.getString(R.string.gas_type_ch4);
                    break;
                case 2:
                    resStr = mContext.getString(R.string.gas_type_null);
                    break;
                case 3:
                    resStr = mContext.getString(R.string.gas_type_h2s);
                    break;
                case 4:
                    resStr = mContext.getString(R.string.gas_type_co);
                    break;
                case 5:
                    resStr = mContext.getString(R.string.gas_type_o2);
                    break;
                case 6:
                    resStr = mContext.getString(R.string.gas_type_h2);
                    break;
                case 7:
                    resStr = mContext.getString(R.string.gas_type_null);
                    break;
                case 8:
                    resStr = mContext.getString(R.string.gas_type_null);
                    break;
                case 9:
                    resStr = mContext.getString(R.string.gas_type_null);
                    break;
                case 10:
                    resStr = mContext.getString(R.string.gas_type_null);
                    break;
                case 11:
                    resStr = mContext.getString(R.string.gas_type_null);
                    break;
                case 12:
                    resStr = mContext.getString(R.string.gas_type_null);
                    break;
                case 13:
                    resStr = mContext.getString(R.string.gas_type_null);
                    break;
                case 14:
                    resStr = mContext.getString(R.string.gas_type_c6h6);
                    break;
                case 15:
                    resStr = mContext.getString(R.string.gas_type_null);
                    break;
                case 16:
                    resStr = mContext.getString(R.string.gas_type_null);
                    break;
                case 17:
                    resStr = mContext.getString(R.string.gas_type_null);
                    break;
                case 18:
                    resStr = mContext.getString(R.string.gas_type_null);
                    break;
                case 19:
                    resStr = mContext.getString(R.string.gas_type_null);
                    break;
                case 20:
                    resStr = mContext.getString(R.string.gas_type_null);
                    break;
                case 21:
                    resStr = mContext.getString(R.string.gas_type_null);
                    break;
                case 22:
                    resStr = mContext.getString(R.string.gas_type_null);
                    break;
                case 23:
                    resStr = mContext.getString(R.string.gas_type_hcho);
                    break;
                case 24:
                    resStr = mContext.getString(R.string.gas_type_null);
                    break;
                case 25:
                    resStr = mContext.getString(R.string.gas_type_null);
                    break;
                case 26:
                    resStr = mContext.getString(R.string.gas_type_null);
                    break;
                case 27:
                    resStr = mContext.getString(R.string.gas_type_null);
                    break;
                case 28:
                    resStr = mContext.getString(R.string.gas_type_null);
                    break;
                case 29:
                    resStr = mContext.getString(R.string.gas_type_null);
                    break;
                case 30:
                    resStr = mContext.getString(R.string.gas_type_null);
                    break;
                case 31:
                    resStr = mContext.getString(R.string.gas_type_null);
                    break;
                case 32:
                    resStr = mContext.getString(R.string.gas_type_null);
                    break;
                case 33:
                    resStr = mContext.getString(R.string.gas_type_null);
                    break;
                case 34:
                    resStr = mContext.getString(R.string.gas_type_null);
                    break;
                case 35:
                    resStr = mContext.getString(R.string.gas_type_null);
                    break;
                case 36:
                    resStr = mContext.getString(R.string.gas_type_null);
                    break;
                case 37:
                    resStr = mContext.getString(R.string.gas_type_null);
                    break;
                case 38:
                    resStr = mContext.getString(R.string.gas_type_null);
                    break;
                case 39:
                    resStr = mContext.getString(R.string.gas_type_null);
                    break;
                case 40:
                    resStr = mContext.getString(R.string.gas_type_null);
                    break;
                case 41:
                    resStr = mContext.getString(R.string.gas_type_null);
                    break;
                case 42:
                    resStr = mContext.getString(R.string.gas_type_o3);
                    break;
                case 43:
                    resStr = mContext.getString(R.string.gas_type_so2);
                    break;
                case 44:
                    resStr = mContext.getString(R.string.gas_type_no2);
                    break;
                case 45:
                    resStr = mContext.getString(R.string.gas_type_no);
                    break;
                case 46:
                    resStr = mContext.getString(R.string.gas_type_hcl);
                    break;
                case 47:
                    resStr = mContext.getString(R.string.gas_type_null);
                    break;
                case 48:
                    resStr = mContext.getString(R.string.gas_type_co2);
                    break;
                case 49:
                    resStr = mContext.getString(R.string.gas_type_null);
                    break;
                case 50:
                    resStr = mContext.getString(R.string.gas_type_null);
                    break;
                case 51:
                    resStr = mContext.getString(R.string.gas_type_null);
                    break;
                case 52:
                    resStr = mContext.getString(R.string.gas_type_null);
                    break;
                case 53:
                    resStr = mContext.getString(R.string.gas_type_null);
                    break;
                case 54:
                    resStr = mContext.getString(R.string.gas_type_null);
                    break;
                case 55:
                    resStr = mContext.getString(R.string.gas_type_null);
                    break;
                case 56:
                    resStr = mContext.getString(R.string.gas_type_null);
                    break;
                case 57:
                    resStr = mContext.getString(R.string.gas_type_null);
                    break;
                case 58:
                    resStr = mContext.getString(R.string.gas_type_null);
                    break;
                case 59:
                    resStr = mContext.getString(R.string.gas_type_null);
                    break;
                case 60:
                    resStr = mContext.getString(R.string.gas_type_null);
                    break;
                case 61:
                    resStr = mContext.getString(R.string.gas_type_null);
                    break;
                case 62:
                    resStr = mContext.getString(R.string.gas_type_null);
                    break;
                case 63:
                    resStr = mContext.getString(R.string.gas_type_null);
                    break;
                case 64:
                    resStr = mContext.getString(R.string.gas_type_null);
                    break;
                case 65:
                    resStr = mContext.getString(R.string.gas_type_null);
                    break;
                case 66:
                    resStr = mContext.getString(R.string.gas_type_null);
                    break;
                case 67:
                    resStr = mContext.getString(R.string.gas_type_null);
                    break;
                case 68:
                    resStr = mContext.getString(R.string.gas_type_null);
                    break;
                case 69:
                    resStr = mContext.getString(R.string.gas_type_null);
                    break;
                case 70:
                    resStr = mContext.getString(R.string.gas_type_null);
                    break;
                case 71:
                    resStr = mContext.getString(R.string.gas_type_null);
                    break;
                case 72:
                    resStr = mContext.getString(R.string.gas_type_null);
                    break;
                case 73:
                    resStr = mContext.getString(R.string.gas_type_null);
                    break;
                case 74:
                    resStr = mContext.getString(R.string.gas_type_null);
                    break;
                case 75:
                    resStr = mContext.getString(R.string.gas_type_null);
                    break;
                case 76:
                    resStr = mContext.getString(R.string.gas_type_null);
                    break;
                case 77:
                    resStr = mContext.getString(R.string.gas_type_null);
                    break;
                case 78:
                    resStr = mContext.getString(R.string.gas_type_null);
                    break;
                case 79:
                    resStr = mContext.getString(R.string.gas_type_null);
                    break;
                case 80:
                    resStr = mContext.getString(R.string.gas_type_null);
                    break;
                case 201:
                    resStr = mContext.getString(R.string.other_type_temperature);
                    break;
                case 202:
                    resStr = mContext.getString(R.string.other_type_humidity);
                    break;
                case 203:
                    resStr = mContext.getString(R.string.gas_type_null);
                    break;
                case 204:
                    resStr = mContext.getString(R.string.gas_type_null);
                    break;
                case 205:
                    resStr = mContext.getString(R.string.other_type_wind_speed);
                    break;
                case 206:
                    resStr = mContext.getString(R.string.other_type_wind_direction);
                    break;
                case 207:
                    resStr = mContext.getString(R.string.other_type_liquid_level);
                    break;
                case 208:
                    resStr = mContext.getString(R.string.other_type_illuminance);
                    break;
                case 209:
                    resStr = mContext.getString(R.string.other_type_noise);
                    break;
                case 210:
                    resStr = mContext.getString(R.string.gas_type_null);
                    break;
                case 211:
                    resStr = mContext.getString(R.string.other_type_volume);
                    break;
                case 212:
                    resStr = mContext.getString(R.string.gas_type_null);
                    break;
                case 213:
                    resStr = mContext.getString(R.string.other_type_length);
                    break;
                case 214:
                    // 214 is the only code in this method that reads a cn_-prefixed resource;
                    // every other case uses the gas_type_ or other_type_ sets.
                    resStr = mContext.getString(R.string.cn_other_type_pressure);
                    break;
                case 215:
                    resStr = mContext.getString(R.string.other_type_elevation);
                    break;
                case 216:
                    resStr = mContext.getString(R.string.other_type_pm25);
                    break;
                case 217:
                    resStr = mContext.getString(R.string.other_type_voc);
                    break;
                case 218:
                    resStr = mContext.getString(R.string.other_type_electric_quantity);
                    break;
                case 219:
                    resStr = mContext.getString(R.string.other_type_o3_anion);
                    break;
                case 221:
                    resStr = mContext.getString(R.string.other_type_pm10);
                    break;
                case 224:
                    resStr = mContext.getString(R.string.other_type_aqi_cn);
                    break;
                case 225:
                    resStr = mContext.getString(R.string.other_type_aqi_en);
                    break;
                case 226:
                    resStr = mContext.getString(R.string.other_type_tvoc);
                    break;
                case 228:
                    resStr = mContext.getString(R.string.other_type_running_time);
                    break;
                case 236:
                    resStr = mContext.getString(R.string.other_type_chroma);
                    break;
                case 237:
                    resStr = mContext.getString(R.string.other_type_turbidity);
                    break;
                case 238:
                    resStr = mContext.getString(R.string.other_type_tds);
                    break;
                case 239:
                    resStr = mContext.getString(R.string.other_type_total_wind);
                    break;
            }
        } catch (Exception e) {
            // Only a getString call can throw in the switch, and it throws before its assignment.
            // The value returned after logging is therefore always "".
            Ln.e(e, "获取气体类型数据异常");
        }
        return resStr;
    }

    /**
     * 根据类型编号获取类型名称（中文）
     */
    public static String getSensorCnName(Context mContext, int type) {
        // Narrower than getSensorName: only 21 codes have labels here. Every other code returns
        // "", including codes getSensorName does name, such as 3 or 214. 226 reuses the same
        // other_type_tvoc resource as getSensorName, and the null-safety reasoning of
        // getSensorName holds here too.
        String resStr = null;
        try {
            resStr = "";
            switch (type) {
                case 1:
                    resStr = mContext.getString(R.string.cn_gas_type_ch4);
                    break;
                case 43:
                    resStr = mContext.getString(R.string.cn_gas_type_so2);
                    break;
                case 48:
                    resStr = mContext.getString(R.string.cn_gas_type_co2);
                    break;
                case 4:
                    resStr = mContext.getString(R.string.cn_gas_type_co);
                    break;
                case 44:
                    resStr = mContext.getString(R.string.cn_gas_type_no2);
                    break;
                case 42:
                    resStr = mContext.getString(R.string.cn_gas_type_o3);
                    break;
                case 45:
                    resStr = mContext.getString(R.string.cn_gas_type_no);
                    break;
                case 23:
                    resStr = mContext.getString(R.string.cn_gas_type_hcho);
                    break;
                case 201:
                    resStr = mContext.getString(R.string.cn_other_type_temperature);
                    break;
                case 202:
                    resStr = mContext.getString(R.string.cn_other_type_humidity);
                    break;
                case 205:
                    resStr = mContext.getString(R.string.cn_other_type_wind_speed);
                    break;
                case 208:
                    resStr = mContext.getString(R.string.cn_other_type_illuminance);
                    break;
                case 209:
                    resStr = mContext.getString(R.string.cn_other_type_noise);
                    break;
                case 216:
                    resStr = mContext.getString(R.string.cn_other_type_pm25);
                    break;
                case 217:
                    resStr = mContext.getString(R.string.cn_other_type_voc);
                    break;
                case 224:
                    resStr = mContext.getString(R.string.cn_other_type_aqi_cn);
                    break;
                case 225:
                    resStr = mContext.getString(R.string.cn_other_type_aqi_en);
                    break;
                case 226:
                    resStr = mContext.getString(R.string.other_type_tvoc);
                    break;
                case 221:
                    resStr = mContext.getString(R.string.cn_other_type_pm10);
                    break;
                case 218:
                    resStr = mContext.getString(R.string.cn_other_type_electric_quantity);
                    break;
                case 219:
                    resStr = mContext.getString(R.string.cn_other_type_o3_anion);
                    break;
            }
        } catch (Exception e) {
            Ln.e(e, "获取气体类型数据异常");
        }
        return resStr;
    }

    /**
     * 根据类型编号获取类型名称（英文）
     */
    public static String getSensorEnName(Context mContext, int type) {
        // Same pattern with en_ resources for 22 codes. Unlike the Chinese variant, it also covers
        // 228 with other_type_running_time, and it shares other_type_tvoc for 226.
        String resStr = null;
        try {
            resStr = "";
            switch (type) {
                case 1:
                    resStr = mContext.getString(R.string.en_gas_type_ch4);
                    break;
                case 43:
                    resStr = mContext.getString(R.string.en_gas_type_so2);
                    break;
                case 48:
                    resStr = mContext.getString(R.string.en_gas_type_co2);
                    break;
                case 4:
                    resStr = mContext.getString(R.string.en_gas_type_co);
                    break;
                case 44:
                    resStr = mContext.getString(R.string.en_gas_type_no2);
                    break;
                case 42:
                    resStr = mContext.getString(R.string.en_gas_type_o3);
                    break;
                case 45:
                    resStr = mContext.getString(R.string.en_gas_type_no);
                    break;
                case 23:
                    resStr = mContext.getString(R.string.en_gas_type_hcho);
                    break;
                case 201:
                    resStr = mContext.getString(R.string.en_other_type_temperature);
                    break;
                case 202:
                    resStr = mContext.getString(R.string.en_other_type_humidity);
                    break;
                case 205:
                    resStr = mContext.getString(R.string.en_other_type_wind_speed);
                    break;
                case 208:
                    resStr = mContext.getString(R.string.en_other_type_illuminance);
                    break;
                case 209:
                    resStr = mContext.getString(R.string.en_other_type_noise);
                    break;
                case 216:
                    resStr = mContext.getString(R.string.en_other_type_pm25);
                    break;
                case 217:
                    resStr = mContext.getString(R.string.en_other_type_voc);
                    break;
                case 224:
                    resStr = mContext.getString(R.string.en_other_type_aqi_cn);
                    break;
                case 225:
                    resStr = mContext.getString(R.string.en_other_type_aqi_en);
                    break;
                case 226:
                    resStr = mContext.getString(R.string.other_type_tvoc);
                    break;
                case 228:
                    resStr = mContext.getString(R.string.other_type_running_time);
                    break;
                case 218:
                    resStr = mContext.getString(R.string.en_other_type_electric_quantity);
                    break;
                case 219:
                    resStr = mContext.getString(R.string.en_other_type_o3_anion);
                    break;
                case 221:
                    resStr = mContext.getString(R.string.en_other_type_pm10);
                    break;
            }
        } catch (Exception e) {
            Ln.e(e, "获取气体类型数据异常");
        }
        return resStr;
    }

    /**
     * 设置指定气体标识索引的状态颜色
     *
     * @param gasType：气体类型
     * @param index:索引
     */
    public static void getSensorStateColor(Context mContext, TextView view, String gasType, int index) {
        // Despite the name, this sets the text color on view. gasType is a String, so the call
        // resolves to the (Context, String, int) overload, which maps string codes such as "1201"
        // through getSensorStateColorRes. The int-keyed table just below is not used on this path.
        // A null gasType throws NullPointerException at that overload's string switch.
        view.setTextColor(getSensorStateColor(mContext, gasType, index));
    }

    /**
     * Returns a resolved ARGB color, not a resource id, for a band under an int type code. Several
     * codes borrow other palettes: 224, 44, 221 and 43 draw from the pm25 colors, and 1 takes the
     * first and last voc colors. Any unmatched path ends at frame_sensor_lv_bg.
     */
    public static int getSensorStateColor(Context mContext, int gasType,
                                          int index) {
        // 未匹配的索引会继续落入后续分支
        switch (gasType) {
            // The outer cases fall through, as the comment above says. An index absent here is
            // tried in 202, then 48, and so on down to 214, so the first later table listing that
            // index supplies the color. A temperature band of -1 is in no table and gets the
            // background color.
            case 201:
                switch (index) {
                    case 0:
                        // Resources.getColor turns the color resource id into its packed ARGB
                        // value. That is why callers can pass the result straight to
                        // TextView.setTextColor.
                        return mContext.getResources().getColor(
                                R.color.frame_sensor_tem_progress_0);
                    case 1:
                        return mContext.getResources().getColor(
                                R.color.frame_sensor_tem_progress_1);
                    case 2:
                        return mContext.getResources().getColor(
                                R.color.frame_sensor_tem_progress_2);
                    case 3:
                        return mContext.getResources().getColor(
                                R.color.frame_sensor_tem_progress_3);
                    case 4:
                        return mContext.getResources().getColor(
                                R.color.frame_sensor_tem_progress_4);
                    case 5:
                        return mContext.getResources().getColor(
                                R.color.frame_sensor_tem_progress_5);
                    case 6:
                        return mContext.getResources().getColor(
                                R.color.frame_sensor_tem_progress_6);
                    case 7:
                        return mContext.getResources().getColor(
                                R.color.frame_sensor_tem_progress_7);
                    case 8:
                        return mContext.getResources().getColor(
                                R.color.frame_sensor_tem_progress_8);
                }
            case 202:
                switch (index) {
                    case 0:
                        return mContext.getResources().getColor(
                                R.color.frame_sensor_hum_progress_0);
                    case 1:
                        return mContext.getResources().getColor(
                                R.color.frame_sensor_hum_progress_1);
                    case 2:
                        return mContext.getResources().getColor(
                                R.color.frame_sensor_hum_progress_2);
                    case 3:
                        return mContext.getResources().getColor(
                                R.color.frame_sensor_hum_progress_3);
                    case 4:
                        return mContext.getResources().getColor(
                                R.color.frame_sensor_hum_progress_4);
                }
            case 48:
                switch (index) {
                    case 0:
                        return mContext.getResources().getColor(
                                R.color.frame_sensor_co2_progress_0);
                    case 1:
                        return mContext.getResources().getColor(
                                R.color.frame_sensor_co2_progress_1);
                    case 2:
                        return mContext.getResources().getColor(
                                R.color.frame_sensor_co2_progress_2);
                    case 3:
                        return mContext.getResources().getColor(
                                R.color.frame_sensor_co2_progress_3);
                    case 4:
                        return mContext.getResources().getColor(
                                R.color.frame_sensor_co2_progress_4);
                    case 5:
                        return mContext.getResources().getColor(
                                R.color.frame_sensor_co2_progress_5);
                }
            case 216:
                switch (index) {
                    case 0:
                        return mContext.getResources().getColor(
                                R.color.frame_sensor_pm25_progress_0);
                    case 1:
                        return mContext.getResources().getColor(
                                R.color.frame_sensor_pm25_progress_1);
                    case 2:
                        return mContext.getResources().getColor(
                                R.color.frame_sensor_pm25_progress_2);
                    case 3:
                        return mContext.getResources().getColor(
                                R.color.frame_sensor_pm25_progress_3);
                    case 4:
                        return mContext.getResources().getColor(
                                R.color.frame_sensor_pm25_progress_4);
                    case 5:
                        return mContext.getResources().getColor(
                                R.color.frame_sensor_pm25_progress_5);
                    case 6:
                        return mContext.getResources().getColor(
                                R.color.frame_sensor_pm25_progress_6);
                }
            // 224 reuses the pm25 palette index for index, so AQI band n and PM2.5 band n share a
            // color.
            case 224:
                switch (index) {
                    case 0:
                        return mContext.getResources().getColor(
                                R.color.frame_sensor_pm25_progress_0);
                    case 1:
                        return mContext.getResources().getColor(
                                R.color.frame_sensor_pm25_progress_1);
                    case 2:
                        return mContext.getResources().getColor(
                                R.color.frame_sensor_pm25_progress_2);
                    case 3:
                        return mContext.getResources().getColor(
                                R.color.frame_sensor_pm25_progress_3);
                    case 4:
                        return mContext.getResources().getColor(
                                R.color.frame_sensor_pm25_progress_4);
                    case 5:
                        return mContext.getResources().getColor(
                                R.color.frame_sensor_pm25_progress_5);
                    case 6:
                        return mContext.getResources().getColor(
                                R.color.frame_sensor_pm25_progress_6);
                }
            // 217 has a four-color voc palette, indices 0 to 3.
            case 217:
                switch (index) {
                    case 0:
                        return mContext.getResources().getColor(
                                R.color.frame_sensor_voc_progress_0);
                    case 1:
                        return mContext.getResources().getColor(
                                R.color.frame_sensor_voc_progress_1);
                    case 2:
                        return mContext.getResources().getColor(
                                R.color.frame_sensor_voc_progress_2);
                    case 3:
                        return mContext.getResources().getColor(
                                R.color.frame_sensor_voc_progress_3);
                }
            // Only indices 1 and 2, matching getCH4State. They take the first and last voc colors
            // rather than a CH4 palette of their own.
            case 1:
                switch (index) {
                    case 1:
                        return mContext.getResources().getColor(
                                R.color.frame_sensor_voc_progress_0);
                    case 2:
                        return mContext.getResources().getColor(
                                R.color.frame_sensor_voc_progress_3);
                }
            case 23:
                switch (index) {
                    case 0:
                        return mContext.getResources().getColor(
                                R.color.frame_sensor_ch2o_progress_0);
                    case 1:
                        return mContext.getResources().getColor(
                                R.color.frame_sensor_ch2o_progress_1);
                    case 2:
                        return mContext.getResources().getColor(
                                R.color.frame_sensor_ch2o_progress_2);
                    case 3:
                        return mContext.getResources().getColor(
                                R.color.frame_sensor_ch2o_progress_3);
                    case 4:
                        return mContext.getResources().getColor(
                                R.color.frame_sensor_ch2o_progress_4);
                    case 5:
                        return mContext.getResources().getColor(
                                R.color.frame_sensor_ch2o_progress_5);
                }
            case 226:
                // TVOC
                switch (index) {
                    case 0:
                        return mContext.getResources().getColor(
                                R.color.frame_sensor_tvoc_progress_0);
                    case 1:
                        return mContext.getResources().getColor(
                                R.color.frame_sensor_tvoc_progress_1);
                    case 2:
                        return mContext.getResources().getColor(
                                R.color.frame_sensor_tvoc_progress_2);
                    case 3:
                        return mContext.getResources().getColor(
                                R.color.frame_sensor_tvoc_progress_3);
                    case 4:
                        return mContext.getResources().getColor(
                                R.color.frame_sensor_tvoc_progress_4);
                    case 5:
                        return mContext.getResources().getColor(
                                R.color.frame_sensor_tvoc_progress_5);
                }
            case 208:
                switch (index) {
                    case 0:
                        return mContext.getResources().getColor(
                                R.color.frame_sensor_light_progress_0);
                    case 1:
                        return mContext.getResources().getColor(
                                R.color.frame_sensor_light_progress_1);
                    case 2:
                        return mContext.getResources().getColor(
                                R.color.frame_sensor_light_progress_2);
                }
            case 209:
                switch (index) {
                    case 0:
                        return mContext.getResources().getColor(
                                R.color.frame_sensor_noise_progress_0);
                    case 1:
                        return mContext.getResources().getColor(
                                R.color.frame_sensor_noise_progress_1);
                    case 2:
                        return mContext.getResources().getColor(
                                R.color.frame_sensor_noise_progress_2);
                    case 3:
                        return mContext.getResources().getColor(
                                R.color.frame_sensor_noise_progress_3);
                    case 4:
                        return mContext.getResources().getColor(
                                R.color.frame_sensor_noise_progress_4);
                }
            case 3:
                switch (index) {
                    case 0:
                        return mContext.getResources().getColor(
                                R.color.frame_sensor_h2s_progress_0);
                    case 1:
                        return mContext.getResources().getColor(
                                R.color.frame_sensor_h2s_progress_1);
                    case 2:
                        return mContext.getResources().getColor(
                                R.color.frame_sensor_h2s_progress_2);
                    case 3:
                        return mContext.getResources().getColor(
                                R.color.frame_sensor_h2s_progress_3);
                }
            case 4:
                switch (index) {
                    case 0:
                        return mContext.getResources().getColor(
                                R.color.frame_sensor_co_progress_0);
                    case 1:
                        return mContext.getResources().getColor(
                                R.color.frame_sensor_co_progress_1);
                    case 2:
                        return mContext.getResources().getColor(
                                R.color.frame_sensor_co_progress_2);
                    case 3:
                        return mContext.getResources().getColor(
                                R.color.frame_sensor_co_progress_3);
                    case 4:
                        return mContext.getResources().getColor(
                                R.color.frame_sensor_co_progress_4);
                    case 5:
                        return mContext.getResources().getColor(
                                R.color.frame_sensor_co_progress_5);
                }
            case 42:
                // O3
                switch (index) {
                    case 0:
                        return mContext.getResources().getColor(
                                R.color.frame_sensor_o3_progress_0);
                    case 1:
                        return mContext.getResources().getColor(
                                R.color.frame_sensor_o3_progress_1);
                    case 2:
                        return mContext.getResources().getColor(
                                R.color.frame_sensor_o3_progress_2);
                    case 3:
                        return mContext.getResources().getColor(
                                R.color.frame_sensor_o3_progress_3);
                    case 4:
                        return mContext.getResources().getColor(
                                R.color.frame_sensor_o3_progress_4);
                    case 5:
                        return mContext.getResources().getColor(
                                R.color.frame_sensor_o3_progress_5);
                }
            // 44 reuses the pm25 palette across 0 to 6, and 43 further down does the same across 0
            // to 5.
            case 44:
                switch (index) {
                    case 0:
                        return mContext.getResources().getColor(
                                R.color.frame_sensor_pm25_progress_0);
                    case 1:
                        return mContext.getResources().getColor(
                                R.color.frame_sensor_pm25_progress_1);
                    case 2:
                        return mContext.getResources().getColor(
                                R.color.frame_sensor_pm25_progress_2);
                    case 3:
                        return mContext.getResources().getColor(
                                R.color.frame_sensor_pm25_progress_3);
                    case 4:
                        return mContext.getResources().getColor(
                                R.color.frame_sensor_pm25_progress_4);
                    case 5:
                        return mContext.getResources().getColor(
                                R.color.frame_sensor_pm25_progress_5);
                    case 6:
                        return mContext.getResources().getColor(
                                R.color.frame_sensor_pm25_progress_6);
                }
            // 221 follows the pm25 palette for 0 to 4 but takes co2_progress_6 for index 5.
            case 221:
                switch (index) {
                    case 0:
                        return mContext.getResources().getColor(
                                R.color.frame_sensor_pm25_progress_0);
                    case 1:
                        return mContext.getResources().getColor(
                                R.color.frame_sensor_pm25_progress_1);
                    case 2:
                        return mContext.getResources().getColor(
                                R.color.frame_sensor_pm25_progress_2);
                    case 3:
                        return mContext.getResources().getColor(
                                R.color.frame_sensor_pm25_progress_3);
                    case 4:
                        return mContext.getResources().getColor(
                                R.color.frame_sensor_pm25_progress_4);
                    case 5:
                        return mContext.getResources().getColor(
                                R.color.frame_sensor_co2_progress_6);
                }
            case 43:
                switch (index) {
                    case 0:
                        return mContext.getResources().getColor(
                                R.color.frame_sensor_pm25_progress_0);
                    case 1:
                        return mContext.getResources().getColor(
                                R.color.frame_sensor_pm25_progress_1);
                    case 2:
                        return mContext.getResources().getColor(
                                R.color.frame_sensor_pm25_progress_2);
                    case 3:
                        return mContext.getResources().getColor(
                                R.color.frame_sensor_pm25_progress_3);
                    case 4:
                        return mContext.getResources().getColor(
                                R.color.frame_sensor_pm25_progress_4);
                    case 5:
                        return mContext.getResources().getColor(
                                R.color.frame_sensor_pm25_progress_5);
                }
            // Three entries matching getElectricState's fixed cut points: at most 20 gives 0, 21
            // to 60 gives 1, above 60 gives 2.
            case 218:
                // 电量
                switch (index) {
                    case 0:
                        return mContext.getResources().getColor(
                                R.color.frame_sensor_electric_progress_0);
                    case 1:
                        return mContext.getResources().getColor(
                                R.color.frame_sensor_electric_progress_1);
                    case 2:
                        return mContext.getResources().getColor(
                                R.color.frame_sensor_electric_progress_2);
                }
            // Three entries, matching the three bands that getWindSpeedState returns for 205.
            case 205:
//				风速
                switch (index) {
                    case 0:
                        return mContext.getResources().getColor(
                                R.color.frame_sensor_wind_speed_progress_0);
                    case 1:
                        return mContext.getResources().getColor(
                                R.color.frame_sensor_wind_speed_progress_1);
                    case 2:
                        return mContext.getResources().getColor(
                                R.color.frame_sensor_wind_speed_progress_2);
                }
            // Three entries, matching the three bands that getAirPressureState returns for 214.
            case 214:
//				压力
                switch (index) {
                    case 0:
                        return mContext.getResources().getColor(
                                R.color.frame_sensor_air_pressure_progress_0);
                    case 1:
                        return mContext.getResources().getColor(
                                R.color.frame_sensor_air_pressure_progress_1);
                    case 2:
                        return mContext.getResources().getColor(
                                R.color.frame_sensor_air_pressure_progress_2);
                }
        }
        // Background color for unknown codes and unmatched indices. It is resolved to ARGB here,
        // whereas the string-keyed path resolves it in getSensorStateColor(Context, String, int).
        return mContext.getResources().getColor(R.color.frame_sensor_lv_bg);
    }

    /**
     * Resolves the id chosen by getSensorStateColorRes into an ARGB int. Both the color table and
     * the null-type behavior therefore come from that method.
     */
    public static int getSensorStateColor(Context context, String type, int state) {
        return context.getResources().getColor(getSensorStateColorRes(context, type, state));
    }

    /**
     * Two-step lookup: the string code is first mapped to a small internal index t, then t and the
     * state pick a color resource id. t starts at -1, which no case below lists. Any string not
     * matched exactly, such as "1048 " with a trailing space, therefore yields frame_sensor_lv_bg.
     * A null type throws NullPointerException, because a switch on a String calls hashCode on it.
     */
    public static int getSensorStateColorRes(Context context, String type, int state) {
        int t = -1;
        switch (type) {
            // Matching is exact and case-sensitive via String.equals, so "1201" sets t to 0x00 and
            // "01201" sets nothing.
            case "1201":
                t = 0x00;
                break;
            case "1202":
                t = 0x01;
                break;
            case "1048":
                t = 0x02;
                break;
            case "1216":
                t = 0x03;
                break;
            case "1217":
                t = 0x04;
                break;
            case "1023":
                t = 0x05;
                break;
            case "1208":
                t = 0x06;
                break;
            case "1209":
                t = 0x07;
                break;
            case "1003":
                t = 0x08;
                break;
            case "1042":
                t = 0x09;
                break;
            case "1004":
                t = 0x0a;
                break;
            case "1218":
                t = 0x0b;
                break;
        }
        // 未匹配的状态会继续落入后续分支
        switch (t) {
            // The inner tables fall through again, so the order from 0x00 to 0x0b decides which
            // palette an out-of-range state lands in. Example: "1202" with state 7 misses humidity
            // (0..2), co2 (0..6), pm25 (0..5), voc, ch2o, light, noise, h2s, O3, co and 电量 in
            // turn, then ends at the background color.
            case 0x00:
                // 温度
                switch (state) {
                    case 0:
                        return R.color.frame_sensor_tem_progress_0;
                    case 1:
                        return R.color.frame_sensor_tem_progress_1;
                    case 2:
                        return R.color.frame_sensor_tem_progress_2;
                    case 3:
                        return R.color.frame_sensor_tem_progress_3;
                    case 4:
                        return R.color.frame_sensor_tem_progress_4;
                    case 5:
                        return R.color.frame_sensor_tem_progress_5;
                    case 6:
                        return R.color.frame_sensor_tem_progress_6;
                    case 7:
                        return R.color.frame_sensor_tem_progress_7;
                    case 8:
                        return R.color.frame_sensor_tem_progress_8;
                }
            // Only three humidity entries here, while the int-keyed getSensorStateColor lists five
            // for 202.
            case 0x01:
                // 湿度
                switch (state) {
                    case 0:
                        return R.color.frame_sensor_hum_progress_0;
                    case 1:
                        return R.color.frame_sensor_hum_progress_1;
                    case 2:
                        return R.color.frame_sensor_hum_progress_2;
                }
            case 0x02:
                // co2
                switch (state) {
                    case 0:
                        return R.color.frame_sensor_co2_progress_0;
                    case 1:
                        return R.color.frame_sensor_co2_progress_1;
                    case 2:
                        return R.color.frame_sensor_co2_progress_2;
                    case 3:
                        return R.color.frame_sensor_co2_progress_3;
                    case 4:
                        return R.color.frame_sensor_co2_progress_4;
                    case 5:
                        return R.color.frame_sensor_co2_progress_5;
                    case 6:
                        return R.color.frame_sensor_co2_progress_6;
                }
            case 0x03:
                // pm25
                switch (state) {
                    case 0:
                        return R.color.frame_sensor_pm25_progress_0;
                    case 1:
                        return R.color.frame_sensor_pm25_progress_1;
                    case 2:
                        return R.color.frame_sensor_pm25_progress_2;
                    case 3:
                        return R.color.frame_sensor_pm25_progress_3;
                    case 4:
                        return R.color.frame_sensor_pm25_progress_4;
                    case 5:
                        return R.color.frame_sensor_pm25_progress_5;
                }
            case 0x04:
                // voc
                switch (state) {
                    case 0:
                        return R.color.frame_sensor_voc_progress_0;
                    case 1:
                        return R.color.frame_sensor_voc_progress_1;
                    case 2:
                        return R.color.frame_sensor_voc_progress_2;
                    case 3:
                        return R.color.frame_sensor_voc_progress_3;
                }
            case 0x05:
                // ch2o
                switch (state) {
                    case 0:
                        return R.color.frame_sensor_ch2o_progress_0;
                    case 1:
                        return R.color.frame_sensor_ch2o_progress_1;
                    case 2:
                        return R.color.frame_sensor_ch2o_progress_2;
                }
            case 0x06:
                // light
                switch (state) {
                    case 0:
                        return R.color.frame_sensor_light_progress_0;
                    case 1:
                        return R.color.frame_sensor_light_progress_1;
                    case 2:
                        return R.color.frame_sensor_light_progress_2;
                }
            case 0x07:
                // noise
                switch (state) {
                    case 0:
                        return R.color.frame_sensor_noise_progress_0;
                    case 1:
                        return R.color.frame_sensor_noise_progress_1;
                    case 2:
                        return R.color.frame_sensor_noise_progress_2;
                    case 3:
                        return R.color.frame_sensor_noise_progress_3;
                    case 4:
                        return R.color.frame_sensor_noise_progress_4;
                }
            case 0x08:
                // h2s
                switch (state) {
                    case 0:
                        return R.color.frame_sensor_h2s_progress_0;
                    case 1:
                        return R.color.frame_sensor_h2s_progress_1;
                    case 2:
                        return R.color.frame_sensor_h2s_progress_2;
                    case 3:
                        return R.color.frame_sensor_h2s_progress_3;
                }
            case 0x09:
                // O3
                switch (state) {
                    case 0:
                        return R.color.frame_sensor_o3_progress_0;
                    case 1:
                        return R.color.frame_sensor_o3_progress_1;
                    case 2:
                        return R.color.frame_sensor_o3_progress_2;
                    case 3:
                        return R.color.frame_sensor_o3_progress_3;
                    case 4:
                        return R.color.frame_sensor_o3_progress_4;
                    case 5:
                        return R.color.frame_sensor_o3_progress_5;
                }
            case 0x0a:
                // co
                switch (state) {
                    case 0:
                        return R.color.frame_sensor_co_progress_0;
                    case 1:
                        return R.color.frame_sensor_co_progress_1;
                    case 2:
                        return R.color.frame_sensor_co_progress_2;
                    case 3:
                        return R.color.frame_sensor_co_progress_3;
                    case 4:
                        return R.color.frame_sensor_co_progress_4;
                    case 5:
                        return R.color.frame_sensor_co_progress_5;
                }
            // The last table. A state it does not list leaves the outer switch and takes the
            // fallback below.
            case 0x0b:
                // 电量
                switch (state) {
                    case 0:
                        return R.color.frame_sensor_electric_progress_0;
                    case 1:
                        return R.color.frame_sensor_electric_progress_1;
                    case 2:
                        return R.color.frame_sensor_electric_progress_2;
                }
        }
        // Returned for an unknown code (t still -1) or for a state that no table from t onward
        // lists.
        return R.color.frame_sensor_lv_bg;
    }

    /**
     * 设置状态文本
     */
    public static void setStateText(Context mContext, TextView tv, String type) {
        // Each listed code sets one fixed label. Any other code leaves the TextView's current text
        // untouched, so a reused view keeps whatever label it showed before. A null type throws
        // NullPointerException from the string switch.
        switch (type) {
            case "1201":
                tv.setText(mContext.getResources().getString(R.string.ui_devicemgr_tem));
                break;
            case "1202":
                tv.setText(mContext.getResources().getString(R.string.ui_devicemgr_hum));
                break;
            case "1216":
                tv.setText(mContext.getResources().getString(R.string.ui_devicemgr_pm25));
                break;
            case "1217":
                tv.setText(mContext.getResources().getString(R.string.ui_devicemgr_voc));
                break;
            case "1048":
                tv.setText(mContext.getResources().getString(R.string.ui_devicemgr_co2));
                break;
            case "1023":
                tv.setText(mContext.getResources().getString(R.string.ui_devicemgr_ch2o));
                break;
            case "219":
                tv.setText(mContext.getResources().getString(R.string.ui_devicemgr_o3_anion));
                break;
        }
    }

    /**
     * 获取CO状态
     *
     * @return 0 ~ 4
     */
    public static int getCOState(String arg) {
        // Null or "" is read as "0", so a missing reading is banded as 0.0. Unlike the other
        // Float-based banding methods, this one catches NumberFormatException itself and returns
        // 1. So "abc" gives band 1 here rather than an exception.
        String tempStr = (arg == null || "".equals(arg)) ? "0" : arg;
        Float tempValue = null;
        try {
            tempValue = Float.valueOf(tempStr);
            // Every branch tests both bounds, but for any non-NaN value the chain is exhaustive. A
            // value failing one upper bound is above it and reaches the next test, down to the >
            // CO_5 check. The final else therefore runs only for NaN, such as the string "NaN",
            // where every comparison is false.
            if (tempValue <= SensorConstant.CO_1) {
                return 0;
            } else if (tempValue > SensorConstant.CO_1 && tempValue <= SensorConstant.CO_2) {
                return 1;
            } else if (tempValue > SensorConstant.CO_2 && tempValue <= SensorConstant.CO_3) {
                return 2;
            } else if (tempValue > SensorConstant.CO_3 && tempValue <= SensorConstant.CO_4) {
                return 3;
            } else if (tempValue > SensorConstant.CO_4 && tempValue <= SensorConstant.CO_5) {
                // The top band and anything above CO_5 both report 4, so the result stays within 0
                // to 4 as documented.
                return 4;
            } else if (tempValue > SensorConstant.CO_5) {
                return 4;
            } else {
                return 1;
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        // Reached only after a parse failure has been printed. Every successful parse returns
        // inside the try.
        return 1;
    }

    /**
     * 获取CO2状态
     *
     * @return 0 ~ 6
     */
    public static int getCO2State(String arg) {
        // There is no catch here. A non-numeric string throws NumberFormatException to the caller,
        // and getState turns that into 0. Seven bands, 0 to 6, with exclusive lower bounds and
        // inclusive upper bounds: a value exactly equal to CO2_3 is band 2, not 3.
        String tempStr = (arg == null || "".equals(arg)) ? "0" : arg;
        Float tempValue = Float.valueOf(tempStr);
        if (tempValue <= SensorConstant.CO2_1) {
            return 0;
        } else if (tempValue > SensorConstant.CO2_1 && tempValue <= SensorConstant.CO2_2) {
            return 1;
        } else if (tempValue > SensorConstant.CO2_2 && tempValue <= SensorConstant.CO2_3) {
            return 2;
        } else if (tempValue > SensorConstant.CO2_3 && tempValue <= SensorConstant.CO2_4) {
            return 3;
        } else if (tempValue > SensorConstant.CO2_4 && tempValue <= SensorConstant.CO2_5) {
            return 4;
        } else if (tempValue > SensorConstant.CO2_5 && tempValue <= SensorConstant.CO2_6) {
            return 5;
        } else if (tempValue > SensorConstant.CO2_6) {
            return 6;
        } else {
            // As in getCOState, only NaN reaches this else, so a "NaN" reading reports band 1.
            return 1;
        }
    }

    /**
     * 获取氧气状态
     *
     * @return 0 ~ 2
     */
    public static int getO2State(String arg) {
        // Three bands: a value equal to O2_1 falls in 0, and a value equal to O2_2 falls in 1. A
        // non-numeric string throws to the caller.
        String tempStr = (arg == null || "".equals(arg)) ? "0" : arg;
        Float tempValue = Float.valueOf(tempStr);
        if (tempValue <= SensorConstant.O2_1) {
            return 0;
        } else if (tempValue > SensorConstant.O2_1 && tempValue <= SensorConstant.O2_2) {
            return 1;
        } else if (tempValue > SensorConstant.O2_2) {
            return 2;
        } else {
            return 1;
        }
    }

    /**
     * 获取温度状态
     *
     * @return -1 ~ 8
     */
    public static int getTemperatureState(String arg) {
        // TEMP_LOW is checked first and gives -1. getSensorStateName and both color tables have no
        // -1 entry, so that band shows an empty label and the background color.
        String tempStr = (arg == null || "".equals(arg)) ? "0" : arg;
        Float tempValue = Float.valueOf(tempStr);
        if (tempValue <= SensorConstant.TEMP_LOW) {
            return -1;
        } else if (tempValue <= SensorConstant.TEMP_1) {
            return 0;
        } else if (tempValue > SensorConstant.TEMP_1 && tempValue <= SensorConstant.TEMP_2) {
            return 1;
        } else if (tempValue > SensorConstant.TEMP_2 && tempValue <= SensorConstant.TEMP_3) {
            return 2;
        } else if (tempValue > SensorConstant.TEMP_3 && tempValue <= SensorConstant.TEMP_4) {
            return 3;
        } else if (tempValue > SensorConstant.TEMP_4 && tempValue <= SensorConstant.TEMP_5) {
            return 4;
        } else if (tempValue > SensorConstant.TEMP_5 && tempValue <= SensorConstant.TEMP_6) {
            return 5;
        } else if (tempValue > SensorConstant.TEMP_6 && tempValue <= SensorConstant.TEMP_7) {
            return 6;
        } else if (tempValue > SensorConstant.TEMP_7 && tempValue <= SensorConstant.TEMP_8) {
            return 7;
        } else if (tempValue > SensorConstant.TEMP_8) {
            return 8;
        } else {
            return 1;
        }
    }

    /**
     * 获取湿度状态
     *
     * @return 0 ~ 5
     */
    public static int getHumidityState(String arg) {
        // Six bands, 0 to 5, each upper bound inclusive. Only NaN reaches the trailing else.
        String tempStr = (arg == null || "".equals(arg)) ? "0" : arg;
        Float tempValue = Float.valueOf(tempStr);
        if (tempValue <= SensorConstant.HUM_1) {
            return 0;
        } else if (tempValue > SensorConstant.HUM_1 && tempValue <= SensorConstant.HUM_2) {
            return 1;
        } else if (tempValue > SensorConstant.HUM_2 && tempValue <= SensorConstant.HUM_3) {
            return 2;
        } else if (tempValue > SensorConstant.HUM_3 && tempValue <= SensorConstant.HUM_4) {
            return 3;
        } else if (tempValue > SensorConstant.HUM_4 && tempValue <= SensorConstant.HUM_5) {
            return 4;
        } else if (tempValue > SensorConstant.HUM_5) {
            return 5;
        } else {
            return 1;
        }
    }

    /**
     * 获取PM25状态
     *
     * @return 0 ~ 6
     */
    public static int getPM25State(String arg) {
        // Seven bands, 0 to 6, with equality going to the lower band: a value exactly equal to
        // PM25_1 is band 0.
        String tempStr = (arg == null || "".equals(arg)) ? "0" : arg;
        Float tempValue = Float.valueOf(tempStr);
        if (tempValue <= SensorConstant.PM25_1) {
            return 0;
        } else if (tempValue > SensorConstant.PM25_1 && tempValue <= SensorConstant.PM25_2) {
            return 1;
        } else if (tempValue > SensorConstant.PM25_2 && tempValue <= SensorConstant.PM25_3) {
            return 2;
        } else if (tempValue > SensorConstant.PM25_3 && tempValue <= SensorConstant.PM25_4) {
            return 3;
        } else if (tempValue > SensorConstant.PM25_4 && tempValue <= SensorConstant.PM25_5) {
            return 4;
        } else if (tempValue > SensorConstant.PM25_5 && tempValue <= SensorConstant.PM25_6) {
            return 5;
        } else if (tempValue > SensorConstant.PM25_6) {
            return 6;
        } else {
            return 1;
        }
    }

    /**
     * 获取CH4状态
     *
     * @return 1 ~ 2
     */
    public static int getCH4State(String arg) {

        // The string is parsed as a float and truncated toward zero by intValue before the
        // threshold test. "7.9" is compared as 7, and "-0.5" as 0.
        Integer tempValue = null;
        /** 临时字符序列 */
        String tempStr = (arg == null || "".equals(arg)) ? "0" : arg;
        try {
            tempValue = Float.valueOf(tempStr).intValue();
        } catch (NumberFormatException e) {
            Ln.e(e, "字符串转换异常");
        }
        return getCH4State(tempValue.intValue());
    }

    /**
     * Two bands only: 2 at or above CH4_THRESHOLD, 1 below. The CH4 name and color tables
     * elsewhere list exactly indices 1 and 2.
     */
    public static int getCH4State(int val) {
        if (val >= SensorConstant.CH4_THRESHOLD) {
            if (val >= SensorConstant.CH4_THRESHOLD) {
                return 2;
            } else {
                return 1;
            }
        } else {
            return 1;
        }
    }

    /**
     * 获取NO2状态
     *
     * @return 0 ~ 5
     */
    public static int getNO2State(String arg) {
        // The String overload handles null or empty input and the parsing; the Float overload does
        // the banding. A non-numeric string throws NumberFormatException here.
        String tempStr = (arg == null || "".equals(arg)) ? "0" : arg;
        Float tempValue = Float.valueOf(tempStr);
        return getNO2State(tempValue);
    }

    /**
     * Six bands, 0 to 5, with inclusive upper bounds. The argument is unboxed in the first
     * comparison, so passing a null Float directly throws NullPointerException.
     */
    public static int getNO2State(Float tempValue) {
        if (tempValue <= SensorConstant.NO2_1) {
            return 0;
        } else if (tempValue > SensorConstant.NO2_1 && tempValue <= SensorConstant.NO2_2) {
            return 1;
        } else if (tempValue > SensorConstant.NO2_2 && tempValue <= SensorConstant.NO2_3) {
            return 2;
        } else if (tempValue > SensorConstant.NO2_3 && tempValue <= SensorConstant.NO2_4) {
            return 3;
        } else if (tempValue > SensorConstant.NO2_4 && tempValue <= SensorConstant.NO2_5) {
            return 4;
        } else if (tempValue > SensorConstant.NO2_5) {
            return 5;
        } else {
            return 1;
        }
    }

    /**
     * 获取SO2状态
     *
     * @return 0 ~ 5
     */
    public static int getSO2State(String arg) {
        // Same split as for NO2: defaulting and parsing here, banding in the Float overload.
        String tempStr = (arg == null || "".equals(arg)) ? "0" : arg;
        Float tempValue = Float.valueOf(tempStr);
        return getSO2State(tempValue);
    }

    /**
     * Six bands, 0 to 5, against SO2_1 to SO2_5. A null Float throws on unboxing, and only NaN
     * reaches the trailing else.
     */
    public static int getSO2State(Float tempValue) {
        if (tempValue <= SensorConstant.SO2_1) {
            return 0;
        } else if (tempValue > SensorConstant.SO2_1 && tempValue <= SensorConstant.SO2_2) {
            return 1;
        } else if (tempValue > SensorConstant.SO2_2 && tempValue <= SensorConstant.SO2_3) {
            return 2;
        } else if (tempValue > SensorConstant.SO2_3 && tempValue <= SensorConstant.SO2_4) {
            return 3;
        } else if (tempValue > SensorConstant.SO2_4 && tempValue <= SensorConstant.SO2_5) {
            return 4;
        } else if (tempValue > SensorConstant.SO2_5) {
            return 5;
        } else {
            return 1;
        }
    }

    /**
     * 获取VOC状态
     *
     * @return 0 ~ 2
     */
    public static int getVOCState(String arg) {
        // The tests run in a different order from the other methods: the middle band comes first,
        // with a strict upper bound. When VOC_1 is below VOC_2, a value exactly equal to VOC_2 is
        // band 2 and a value exactly equal to VOC_1 is band 0. Every non-NaN value hits one of the
        // first three branches.
        String tempStr = (arg == null || "".equals(arg)) ? "0" : arg;
        Float tempValue = Float.valueOf(tempStr);
        if (tempValue > SensorConstant.VOC_1 && tempValue < SensorConstant.VOC_2) {
            return 1;
        } else if (tempValue >= SensorConstant.VOC_2) {
            return 2;
        } else if (tempValue <= SensorConstant.VOC_1) {
            return 0;
        } else {
            return 1;
        }
    }

    /**
     * 获取O3状态
     *
     * @return 0 ~ 5
     */
    public static int getO3State(String arg) {
        // Six bands, 0 to 5, with inclusive upper bounds; getState uses this for 42.
        String tempStr = (arg == null || "".equals(arg)) ? "0" : arg;
        Float tempValue = Float.valueOf(tempStr);
        if (tempValue <= SensorConstant.O3_1) {
            return 0;
        } else if (tempValue > SensorConstant.O3_1 && tempValue <= SensorConstant.O3_2) {
            return 1;
        } else if (tempValue > SensorConstant.O3_2 && tempValue <= SensorConstant.O3_3) {
            return 2;
        } else if (tempValue > SensorConstant.O3_3 && tempValue <= SensorConstant.O3_4) {
            return 3;
        } else if (tempValue > SensorConstant.O3_4 && tempValue <= SensorConstant.O3_5) {
            return 4;
        } else if (tempValue > SensorConstant.O3_5) {
            return 5;
        } else {
            return 1;
        }
    }

    /**
     * 获取PM10状态
     *
     * @return 0 ~ 5
     */
    public static int getPM10State(String arg) {
        // Six bands, 0 to 5, against PM10_1 to PM10_5; getState uses this for 221.
        String tempStr = (arg == null || "".equals(arg)) ? "0" : arg;
        Float tempValue = Float.valueOf(tempStr);
        if (tempValue <= SensorConstant.PM10_1) {
            return 0;
        } else if (tempValue > SensorConstant.PM10_1 && tempValue <= SensorConstant.PM10_2) {
            return 1;
        } else if (tempValue > SensorConstant.PM10_2 && tempValue <= SensorConstant.PM10_3) {
            return 2;
        } else if (tempValue > SensorConstant.PM10_3 && tempValue <= SensorConstant.PM10_4) {
            return 3;
        } else if (tempValue > SensorConstant.PM10_4 && tempValue <= SensorConstant.PM10_5) {
            return 4;
        } else if (tempValue > SensorConstant.PM10_5) {
            return 5;
        } else {
            return 1;
        }
    }

    /**
     * 获取CH2O状态
     *
     * @return 0 ~ 5
     */
    public static int getCH2OState(String arg) {
        // Six bands, 0 to 5; the first two cut points are CH2O_NORMAL and CH2O_MIDDLE, and the
        // numbered ones follow. getState uses this for 23.
        String tempStr = (arg == null || "".equals(arg)) ? "0" : arg;
        Float tempValue = Float.valueOf(tempStr);
        if (tempValue <= SensorConstant.CH2O_NORMAL) {
            return 0;
        } else if (tempValue > SensorConstant.CH2O_NORMAL && tempValue <= SensorConstant.CH2O_MIDDLE) {
            return 1;
        } else if (tempValue > SensorConstant.CH2O_MIDDLE && tempValue <= SensorConstant.CH2O_3) {
            return 2;
        } else if (tempValue > SensorConstant.CH2O_3 && tempValue <= SensorConstant.CH2O_4) {
            return 3;
        } else if (tempValue > SensorConstant.CH2O_4 && tempValue <= SensorConstant.CH2O_5) {
            return 4;
        } else if (tempValue > SensorConstant.CH2O_5) {
            return 5;
        } else {
            return 1;
        }
    }

    /**
     * 获取TVOC状态
     *
     * @return 0 ~ 5
     */
    public static int getTVOCState(String arg) {
        // Same six-band shape as CH2O, with its own TVOC thresholds; getState uses this for 226.
        String tempStr = (arg == null || "".equals(arg)) ? "0" : arg;
        Float tempValue = Float.valueOf(tempStr);
        if (tempValue <= SensorConstant.TVOC_NORMAL) {
            return 0;
        } else if (tempValue > SensorConstant.TVOC_NORMAL && tempValue <= SensorConstant.TVOC_MIDDLE) {
            return 1;
        } else if (tempValue > SensorConstant.TVOC_MIDDLE && tempValue <= SensorConstant.TVOC_3) {
            return 2;
        } else if (tempValue > SensorConstant.TVOC_3 && tempValue <= SensorConstant.TVOC_4) {
            return 3;
        } else if (tempValue > SensorConstant.TVOC_4 && tempValue <= SensorConstant.TVOC_5) {
            return 4;
        } else if (tempValue > SensorConstant.TVOC_5) {
            return 5;
        } else {
            return 1;
        }
    }

    /**
     * 根据光照度获取状态
     */
    public static int getLightState(String arg) {
        // Parses with Double rather than Float and truncates toward zero with a cast, so "350.7"
        // becomes 350. Under Java's narrowing rules "NaN" casts to 0, and values beyond int range
        // clamp to Integer.MAX_VALUE or MIN_VALUE.
        String tempStr = (arg == null || "".equals(arg)) ? "0" : arg;
        double dou =Double.valueOf(tempStr);
        int tempValue = (int) dou;
        return getLightState(tempValue);
    }

    /**
     * Five bands, 0 to 4, on an int, with inclusive upper bounds LIGHT_0 to LIGHT_3.
     */
    public static int getLightState(int tempValue) {
        if (tempValue <= SensorConstant.LIGHT_0) {
            return 0;
        } else if (tempValue > SensorConstant.LIGHT_0 && tempValue <= SensorConstant.LIGHT_1) {
            return 1;
        } else if (tempValue > SensorConstant.LIGHT_1 && tempValue <= SensorConstant.LIGHT_2) {
            return 2;
        } else if (tempValue > SensorConstant.LIGHT_2 && tempValue <= SensorConstant.LIGHT_3) {
            return 3;
        } else if (tempValue > SensorConstant.LIGHT_3) {
            return 4;
        }
        return 1;
    }

    /**
     * Defaults null or empty input to 0 and hands the Float to the clock-dependent overload. A
     * non-numeric string throws NumberFormatException.
     */
    public static int getNoiseState(String arg) {
        String tempStr = (arg == null || "".equals(arg)) ? "0" : arg;
        Float tempValue = Float.valueOf(tempStr);
        return getNoiseState(tempValue);
    }

    /**
     * 判断噪音状态
     */
    public static int getNoiseState(Float arg) {
        // Date.getHours reads the hour in the device's default time zone, so the same reading can
        // band differently over the day. Hours 6 through 18 inclusive use the day thresholds:
        // 18:59 still counts as day, and 19:00 switches to night. The result is not reproducible
        // from the value alone.
        int hour = new Date().getHours();
        if (hour >= 6 && hour <= 18) {
            return dayNoise(arg);
        } else {
            return nightNoise(arg);
        }
    }

    /**
     * 白天噪音状态判断
     */
    private static int dayNoise(Float tempValue) {
        // Six bands, 0 to 5, against NOISE_DAY_0 to NOISE_DAY_4. Only NaN reaches the trailing
        // else.
        if (tempValue <= SensorConstant.NOISE_DAY_0) {
            return 0;
        } else if (tempValue > SensorConstant.NOISE_DAY_0 && tempValue <= SensorConstant.NOISE_DAY_1) {
            return 1;
        } else if (tempValue > SensorConstant.NOISE_DAY_1 && tempValue <= SensorConstant.NOISE_DAY_2) {
            return 2;
        } else if (tempValue > SensorConstant.NOISE_DAY_2 && tempValue <= SensorConstant.NOISE_DAY_3) {
            return 3;
        } else if (tempValue > SensorConstant.NOISE_DAY_3 && tempValue <= SensorConstant.NOISE_DAY_4) {
            return 4;
        } else if (tempValue > SensorConstant.NOISE_DAY_4) {
            return 5;
        } else {
            return 1;
        }
    }

    /**
     * 夜晚噪音状态判断
     */
    private static int nightNoise(Float tempValue) {
        // Same six-band shape as dayNoise, using the NOISE_NIGHT thresholds.
        if (tempValue <= SensorConstant.NOISE_NIGHT_0) {
            return 0;
        } else if (tempValue > SensorConstant.NOISE_NIGHT_0 && tempValue <= SensorConstant.NOISE_NIGHT_1) {
            return 1;
        } else if (tempValue > SensorConstant.NOISE_NIGHT_1 && tempValue <= SensorConstant.NOISE_NIGHT_2) {
            return 2;
        } else if (tempValue > SensorConstant.NOISE_NIGHT_2 && tempValue <= SensorConstant.NOISE_NIGHT_3) {
            return 3;
        } else if (tempValue > SensorConstant.NOISE_NIGHT_3 && tempValue <= SensorConstant.NOISE_NIGHT_4) {
            return 4;
        } else if (tempValue > SensorConstant.NOISE_NIGHT_4) {
            return 5;
        } else {
            return 1;
        }
    }

    /**
     * 获取H2S状态
     *
     * @return 0 ~ 3, 5
     */
    public static int getH2SState(String arg) {
        // Defaults and parses, then delegates to the Float overload. A non-numeric string throws
        // to the caller.
        String tempStr = (arg == null || "".equals(arg)) ? "0" : arg;
        Float tempValue = Float.valueOf(tempStr);
        return getH2SState(tempValue);
    }

    /**
     * Returns 0 to 3 or 5, with no path to 4: anything above H2S_3 jumps straight to 5.
     */
    public static int getH2SState(Float tempValue) {
        if (tempValue <= SensorConstant.H2S_0) {
            return 0;
        } else if (tempValue > SensorConstant.H2S_0 && tempValue <= SensorConstant.H2S_1) {
            return 1;
        } else if (tempValue > SensorConstant.H2S_1 && tempValue <= SensorConstant.H2S_2) {
            return 2;
        } else if (tempValue > SensorConstant.H2S_2 && tempValue <= SensorConstant.H2S_3) {
            return 3;
        } else if (tempValue > SensorConstant.H2S_3) {
            return 5;
        } else {
            return 1;
        }
    }

    /**
     * 电量信息状态获取
     */
    public static int getElectricState(String arg) {
        // Parses with Integer.valueOf, so a decimal string such as "45.5" throws
        // NumberFormatException, which getState turns into 0. Null or empty input reads as 0,
        // which is band 0.
        String tempStr = (arg == null || "".equals(arg)) ? "0" : arg;
        Integer tempValue = Integer.valueOf(tempStr);
        return getElectricState(tempValue);
    }

    /**
     * Uses fixed cut points rather than SensorConstant values: 20 gives 0, 21 gives 1, 60 gives 1,
     * 61 gives 2. A null Integer throws on unboxing in the first comparison.
     */
    public static int getElectricState(Integer tempValue) {
        if (tempValue <= 20) {
            return 0;
        } else if (tempValue > 20 && tempValue <= 60) {
            return 1;
        } else if (tempValue > 60) {
            return 2;
        } else {
            return 1;
        }
    }

    /**
     * AQI状态获取
     */
    public static int getAqiState(String arg) {
        // Seven bands, 0 to 6, matching the seven-entry label and color tables for 224. Equality
        // goes to the lower band, and only NaN reaches the trailing else.
        String tempStr = (arg == null || "".equals(arg)) ? "0" : arg;
        Float tempValue = Float.valueOf(tempStr);
        if (tempValue <= SensorConstant.AQI_1) {
            return 0;
        } else if (tempValue > SensorConstant.AQI_1 && tempValue <= SensorConstant.AQI_2) {
            return 1;
        } else if (tempValue > SensorConstant.AQI_2 && tempValue <= SensorConstant.AQI_3) {
            return 2;
        } else if (tempValue > SensorConstant.AQI_3 && tempValue <= SensorConstant.AQI_4) {
            return 3;
        } else if (tempValue > SensorConstant.AQI_4 && tempValue <= SensorConstant.AQI_5) {
            return 4;
        } else if (tempValue > SensorConstant.AQI_5 && tempValue <= SensorConstant.AQI_6) {
            return 5;
        } else if (tempValue > SensorConstant.AQI_6) {
            return 6;
        } else {
            return 1;
        }
    }

    /**
     * 传感器状态获取
     *
     * @param state = 0--过热, 1--正常, 4--故障, 5--关机
     */
    public static String getSensorState(Context mContext, int state) {
        // Maps a device status code to a label. res starts at the normal label, so any code other
        // than 0, 4 or 5 (2, 3 or -1, say) also reads as normal. A null mContext throws at
        // getString.
        int res = R.string.sensor_state_normal;
        switch (state) {
            case 0:
                res = R.string.sensor_state_heat;
                break;
            case 1:
                res = R.string.sensor_state_normal;
                break;
            case 4:
                res = R.string.sensor_state_fail;
                break;
            case 5:
                res = R.string.sensor_state_close;
                break;
            default:
                break;
        }
        return mContext.getString(res);
    }

    /**
     * pm2.5状态分析
     */
    public static String getPM25AnalyseState(Context mContext, String val) {
        // Collapses the PM25 bands into three summaries with PM25_2 and PM25_4 as cut points: at
        // most PM25_2, up to PM25_4, and above it. sensor_value_breakdown is returned only for
        // NaN. Non-numeric text throws NumberFormatException, since nothing here catches it.
        String arg = (val == null || "".equals(val)) ? "0" : val;
        Float tempValue = Float.valueOf(arg);
        if (tempValue <= SensorConstant.PM25_2) {
            return mContext.getString(R.string.sensor_value_analyse_pm25_1);
        } else if (tempValue > SensorConstant.PM25_2 && tempValue <= SensorConstant.PM25_4) {
            return mContext.getString(R.string.sensor_value_analyse_pm25_2);
        } else if (tempValue > SensorConstant.PM25_4) {
            return mContext.getString(R.string.sensor_value_analyse_pm25_3);
        } else {
            return mContext.getString(R.string.sensor_value_breakdown);
        }
    }

    /**
     * VOC状态分析
     */
    public static String getVOCAnalyseState(Context mContext, String val) {
        // Uses the same three VOC boundaries as getVOCState: at most VOC_1, strictly between, and
        // at least VOC_2. The branch order differs, but the results agree when VOC_1 is below
        // VOC_2. The breakdown text appears only for NaN.
        String arg = (val == null || "".equals(val)) ? "0" : val;
        Float tempValue = Float.valueOf(arg);
        if (tempValue <= SensorConstant.VOC_1) {
            return mContext.getString(R.string.sensor_value_analyse_voc_1);
        } else if (tempValue > SensorConstant.VOC_1 && tempValue < SensorConstant.VOC_2) {
            return mContext.getString(R.string.sensor_value_analyse_voc_2);
        } else if (tempValue >= SensorConstant.VOC_2) {
            return mContext.getString(R.string.sensor_value_analyse_voc_3);
        } else {
            return mContext.getString(R.string.sensor_value_breakdown);
        }
    }

    /**
     * co2状态分析
     */
    public static String getCO2AnalyseState(Context mContext, String val) {
        // Three summaries with CO2_2 and CO2_5 as cut points, so CO2 bands 0 to 1, 2 to 4 and 5 to
        // 6 share a text. The breakdown text appears only for NaN.
        String arg = (val == null || "".equals(val)) ? "0" : val;
        Float tempValue = Float.valueOf(arg);
        if (tempValue <= SensorConstant.CO2_2) {
            return mContext.getString(R.string.sensor_value_analyse_co2_1);
        } else if (tempValue > SensorConstant.CO2_2 && tempValue <= SensorConstant.CO2_5) {
            return mContext.getString(R.string.sensor_value_analyse_co2_2);
        } else if (tempValue > SensorConstant.CO2_5) {
            return mContext.getString(R.string.sensor_value_analyse_co2_3);
        } else {
            return mContext.getString(R.string.sensor_value_breakdown);
        }
    }

    /**
     * 氧气状态分析
     */
    public static String getO2AnalyseState(Context mContext, String val) {
        // Same three O2 bands as getO2State, each mapped to a summary string. The breakdown text
        // appears only for NaN.
        String arg = (val == null || "".equals(val)) ? "0" : val;
        Float tempValue = Float.valueOf(arg);
        if (tempValue <= SensorConstant.O2_1) {
            return mContext.getString(R.string.sensor_value_analyse_o2_1);
        } else if (tempValue > SensorConstant.O2_1 && tempValue <= SensorConstant.O2_2) {
            return mContext.getString(R.string.sensor_value_analyse_o2_2);
        } else if (tempValue > SensorConstant.O2_2) {
            return mContext.getString(R.string.sensor_value_analyse_o2_3);
        } else {
            return mContext.getString(R.string.sensor_value_breakdown);
        }
    }

    /**
     * Returns the given solution text unless the reading is outside the range allowed for its
     * type, in which case it returns the sensor_state_fail label. Only 201, 202, 48, 216 and 221
     * are checked; any other code returns solution unchanged. There is no null or empty default
     * here, so "" or non-numeric text throws NumberFormatException.
     */
    public static String getSolution(Context mContext, int gasType, String value, String solution) {
        String volueStr = value;
        double valueDou =Double.valueOf(volueStr);
        // Truncation toward zero widens each range slightly: "-20.5" becomes -20 and "50.9"
        // becomes 50, so both pass the 201 check. Very large values clamp to Integer.MAX_VALUE and
        // fail.
        int volueInt = (int) valueDou;
        String sch = solution;
        switch (gasType) {
            case 201:
                if (volueInt < -20 || volueInt > 50) {
                    // Returns at once instead of assigning sch, which gives the same result as the
                    // other branches' assign-then-return.
                    return mContext.getString(R.string.sensor_state_fail);
                }
                break;
            case 202:
                if (volueInt < 0 || volueInt > 100) {
                    sch = mContext.getString(R.string.sensor_state_fail);
                }
                break;
            case 48:
                if (volueInt < 0 || volueInt > 5000) {
                    sch = mContext.getString(R.string.sensor_state_fail);
                }
                break;
            case 216:
                if (volueInt < 0 || volueInt > 1000) {
                    sch = mContext.getString(R.string.sensor_state_fail);
                }
                break;
            case 221:
                if (volueInt < 0 || volueInt > 1000) {
                    sch = mContext.getString(R.string.sensor_state_fail);
                }
                break;
        }
        return sch;
    }

    /**
     * Same 0 to 1000 range check as the 216 and 221 branches of getSolution, applied without a
     * type code.
     */
    public static String getPM25Solution(Context mContext, String value, String solution) {
        String volueStr = value;
        double valueDou =Double.valueOf(volueStr);
        int volueInt = (int) valueDou;
        String sch = solution;
        if (volueInt < 0 || volueInt > 1000) {
            sch = mContext.getString(R.string.sensor_state_fail);
        }
        return sch;
    }

    /**
     * Same 0 to 5000 check as getSolution's 48 branch. Double.parseDouble parses exactly as
     * Double.valueOf does, so both give the same result for the same string.
     */
    public static String getCo2Solution(Context mContext, String value, String solution) {
        String volueStr = value;
        int volueInt = (int) Double.parseDouble(volueStr);
        String sch = solution;
        if (volueInt < 0 || volueInt > 5000) {
            sch = mContext.getString(R.string.sensor_state_fail);
        }
        return sch;
    }
    /**
     * -20 to 50 after truncation, matching getSolution for 201: "50.9" passes, "51" fails.
     */
    public static String getTempSolution(Context mContext, String value, String solution) {
        String volueStr = value;
        int volueInt = (int) Double.parseDouble(volueStr);
        String sch = solution;
        if (volueInt < -20 || volueInt > 50) {
            sch = mContext.getString(R.string.sensor_state_fail);
        }
        return sch;
    }

    /**
     * 0 to 100 after truncation, matching getSolution for 202: "100.5" passes as 100.
     */
    public static String getHumSolution(Context mContext, String value, String solution) {
        String volueStr = value;
        int volueInt = (int) Double.parseDouble(volueStr);
        String sch = solution;
        if (volueInt < 0 || volueInt > 100) {
            sch = mContext.getString(R.string.sensor_state_fail);
        }
        return sch;
    }

    /**
     * 0 to 1000 after truncation, matching getSolution for 221 and getPM25Solution.
     */
    public static String getPM10Solution(Context mContext, String value, String solution) {
        String volueStr = value;
        int volueInt = (int) Double.parseDouble(volueStr);
        String sch = solution;
        if (volueInt < 0 || volueInt > 1000) {
            sch = mContext.getString(R.string.sensor_state_fail);
        }
        return sch;
    }

    /**
     * Sixteen direction labels for codes 0 to 15; any other code returns "". As in getSensorName,
     * resStr is "" before any call that can throw, so the logged-exception path also returns ""
     * rather than null.
     */
    public static String getWindDirection(Context mContext, int type) {
        String resStr = null;
        try {
            resStr = "";
            switch (type) {
                case 0:
                    resStr = mContext.getString(R.string.sensor_value_wind_direction_0);
                    break;
                case 1:
                    resStr = mContext.getString(R.string.sensor_value_wind_direction_1);
                    break;
                case 2:
                    resStr = mContext.getString(R.string.sensor_value_wind_direction_2);
                    break;
                case 3:
                    resStr = mContext.getString(R.string.sensor_value_wind_direction_3);
                    break;
                case 4:
                    resStr = mContext.getString(R.string.sensor_value_wind_direction_4);
                    break;
                case 5:
                    resStr = mContext.getString(R.string.sensor_value_wind_direction_5);
                    break;
                case 6:
                    resStr = mContext.getString(R.string.sensor_value_wind_direction_6);
                    break;
                case 7:
                    resStr = mContext.getString(R.string.sensor_value_wind_direction_7);
                    break;
                case 8:
                    resStr = mContext.getString(R.string.sensor_value_wind_direction_8);
                    break;
                case 9:
                    resStr = mContext.getString(R.string.sensor_value_wind_direction_9);
                    break;
                case 10:
                    resStr = mContext.getString(R.string.sensor_value_wind_direction_10);
                    break;
                case 11:
                    resStr = mContext.getString(R.string.sensor_value_wind_direction_11);
                    break;
                case 12:
                    resStr = mContext.getString(R.string.sensor_value_wind_direction_12);
                    break;
                case 13:
                    resStr = mContext.getString(R.string.sensor_value_wind_direction_13);
                    break;
                case 14:
                    resStr = mContext.getString(R.string.sensor_value_wind_direction_14);
                    break;
                case 15:
                    resStr = mContext.getString(R.string.sensor_value_wind_direction_15);
                    break;
            }
        } catch (Exception e) {
            Ln.e(e, "获取气体类型数据异常");
        }
        return resStr;
    }

    /**
     * Three bands, with WIND_SPEED_1 and WIND_SPEED_2 as inclusive upper bounds, matching the
     * three-entry wind-speed color table under 205. Only NaN reaches the trailing else.
     */
    public static int getWindSpeedState(String arg) {
        String tempStr = (arg == null || "".equals(arg)) ? "0" : arg;
        Float tempValue = Float.valueOf(tempStr);
        if (tempValue <= SensorConstant.WIND_SPEED_1) {
            return 0;
        } else if (tempValue > SensorConstant.WIND_SPEED_1 && tempValue <= SensorConstant.WIND_SPEED_2) {
            return 1;
        } else if (tempValue > SensorConstant.WIND_SPEED_2) {
            return 2;
        } else {
            return 1;
        }
    }

    /**
     * 压力状态分析
     */
    public static int getAirPressureState(String arg) {
        // Three bands, with AIR_PRESSURE_1 and AIR_PRESSURE_2 as inclusive upper bounds, matching
        // the three-entry pressure color table under 214. A non-numeric string throws to the
        // caller.
        String tempStr = (arg == null || "".equals(arg)) ? "0" : arg;
        Float tempValue = Float.valueOf(tempStr);
        if (tempValue <= SensorConstant.AIR_PRESSURE_1) {
            return 0;
        } else if (tempValue > SensorConstant.AIR_PRESSURE_1 && tempValue <= SensorConstant.AIR_PRESSURE_2) {
            return 1;
        } else if (tempValue > SensorConstant.AIR_PRESSURE_2) {
            return 2;
        } else {
            return 1;
        }
    }
}
