/*
 * Holds only static final constants, with no methods or mutable state, for sensor readings. These
 * include display keys, units and ordering ranks for home-page readings, ascending threshold
 * tables per pollutant or condition, numeric status levels, sensor type codes, string result codes
 * and Chinese label texts. Each primitive or String here is a compile-time constant, so Java
 * copies its value into every class that reads it. Changing a value means recompiling those
 * callers too, or they keep the old one.
 */
package com.wg.constant;

public class SensorConstant {
    /** 主页修改 **/
    public static final String HOME_UNIT_NULL = "";

    /**
     * The HOME_NAME_*_RANK values run from 1 for PM2.5 up to 10 for the O3 anion entry without
     * gaps. Keep that sequence contiguous when inserting an entry.
     */
    public static final String HOME_URL_PM25 = "pm25";
    public static final String HOME_UNIT_PM25 = "μg/m³" ;
    public static final int HOME_NAME_PM25_RANK = 1;

    public static final String HOME_URL_CO2 = "co2";
    public static final String HOME_UNIT_CO2 = "ppm" ;
    public static final int HOME_NAME_CO2_RANK = 2;

    public static final String HOME_URL_VOC = "voc";
    public static final String HOME_UNIT_VOC = "" ;
    public static final int HOME_NAME_VOC_RANK = 3;

    public static final String HOME_URL_CH2O = "ch2o";
    public static final String HOME_UNIT_CH2O = "mg/m³" ;
    public static final int HOME_NAME_CH2O_RANK = 4;

    /**
     * C6H6 has a key and a unit but no rank constant.
     */
    public static final String HOME_URL_C6H6 = "c6h6";
    public static final String HOME_UNIT_C6H6 = "μg/m³" ;

    /**
     * Noise and light have ranks but no key or unit constant.
     */
    public static final int HOME_NAME_NOISE_RANK = 5;

    public static final int HOME_NAME_LIGHT_RANK = 6;

    public static final String HOME_URL_TEMPERATURE = "temperature";
    public static final String HOME_UNIT_TEMPERATURE = "℃" ;
    public static final int HOME_NAME_TEMPERATURE_RANK = 7;

    public static final String HOME_URL_HUMIDITY = "humidity";
    public static final String HOME_UNIT_HUMIDITY = "RH%" ;

    public static final int HOME_NAME_HUMIDITY_RANK = 8;

    public static final String HOME_URL_CH4 = "ch4";
    public static final String HOME_UNIT_CH4 = "LEL" ;
    public static final int HOME_NAME_CH4_RANK = 9;

    public static final String HOME_URL_CO = "co";
    /**
     * CO has a key and a unit but, like C6H6, no rank.
     */
    public static final String HOME_UNIT_CO = "ppm" ;


    /** 主页修改 **/
    public static final int HOME_NAME_O3_ANION_RANK = 10;


    //噪音
    //噪音标准值
    public static final int NOISE_DAY_0 = 50;  //日间安静
    /**
     * The five daytime noise bounds rise in equal steps of 5, from 50 to 70.
     */
    public static final int NOISE_DAY_1 = 55;  //日间较安静
    public static final int NOISE_DAY_2 = 60;  //日间生活
    public static final int NOISE_DAY_3 = 65;  //日间较吵闹
    public static final int NOISE_DAY_4 = 70;  //日间吵闹

    /**
     * Each night bound sits below its daytime counterpart. The steps are 5 apart except the last,
     * which jumps from 55 to 65.
     */
    public static final int NOISE_NIGHT_0 = 40;  //夜间安静
    public static final int NOISE_NIGHT_1 = 45;  //夜间较安静
    public static final int NOISE_NIGHT_2 = 50;  //夜间生活
    public static final int NOISE_NIGHT_3 = 55;  //夜间较吵闹
    public static final int NOISE_NIGHT_4 = 65;  //夜间吵闹

    //光照
    //光照强度标准
    public static final int LIGHT_0 = 10;
    /**
     * The light bounds span four orders of magnitude, from 10 to 30000, and stay within int range.
     */
    public static final int LIGHT_1 = 50;
    public static final int LIGHT_2 = 3000;
    public static final int LIGHT_3 = 30000;


    //状态等级
    public static final int LOW = 0;
    /**
     * LOW through VERY_HIGH are 0 to 3. VERY_VERY_HIGH is 4, declared further down, and HIGH5 to
     * HIGH8 are 5 to 8. Together the non-fault levels cover 0 to 8 with no gap, and BREAKDOWN is
     * the only negative level.
     */
    public static final int NORMAL = 1;
    public static final int HIGH = 2;
    public static final int VERY_HIGH = 3;
    public static final int BREAKDOWN = -1; // 故障状态
    public static final int HIGH5 = 5;
    public static final int HIGH6 = 6;
    public static final int HIGH7 = 7;
    public static final int HIGH8 = 8;
    public static final int VERY_VERY_HIGH = 4;

    //AQI空气质量指数
    public static final int AQI_1 = 50;
    /**
     * There are six ascending AQI bounds, the last being 550.
     */
    public static final int AQI_2 = 100;
    public static final int AQI_3 = 150;
    public static final int AQI_4 = 200;
    public static final int AQI_5 = 300;
    public static final int AQI_6 = 550;

    //pm2.5空气质量标准
    public static final int PM25_1 = 35;
    /**
     * The six ascending PM2.5 bounds match, in count, the six PM2.5 labels SOLUTION_PM25_0 to _5.
     */
    public static final int PM25_2 = 75;
    public static final int PM25_3 = 115;
    public static final int PM25_4 = 150;
    public static final int PM25_5 = 250;
    public static final int PM25_6 = 500;

    //pm10空气质量标准
    public static final int PM10_1 = 50;
    public static final int PM10_2 = 150;
    public static final int PM10_3 = 250;
    public static final int PM10_4 = 350;
    public static final int PM10_5 = 420;
    public static final int PM10_6 = 600;

    //二氧化碳浓度标准
    public static final int CO2_1 = 484; //清新空气
    /**
     * There are six CO2 bounds but seven CO2 labels (SOLUTION_CO2_0 to _6). Each bound ends in 9,
     * so the next band starts at a round number: 800 is above CO2_2.
     */
    public static final int CO2_2 = 799; //通风空气
    public static final int CO2_3 = 999; //优良空气
    public static final int CO2_4 = 1499; //一般空气
    public static final int CO2_5 = 2419; //浑浊
    public static final int CO2_6 = 3499;

    //一氧化碳标准
    public static final int CO_THRESHOLD = 100;
    /**
     * The CO bounds are floats, while CO_THRESHOLD is an int. There are five bounds here and six
     * CO labels.
     */
    public static final float CO_1 = 5;
    public static final float CO_2 = 10;
    public static final float CO_3 = 35;
    public static final float CO_4 = 60;
    public static final float CO_5 = 90;

    //氧气
    public static final float O2_1 = 19.5f;
    /**
     * The two oxygen values bound a range of 19.5 to 23.5, not a ladder of levels.
     */
    public static final float O2_2 = 23.5f;

    //臭氧浓度标准
    public static final int O3_1 = 160;
    /**
     * There are five ozone bounds and six ozone labels.
     */
    public static final int O3_2 = 200;
    public static final int O3_3 = 300;
    public static final int O3_4 = 400;
    public static final int O3_5 = 800;

    //甲烷浓度标准
    public static final int CH4_THRESHOLD = 7;

    //硫化氢浓度标准
    public static final int H2S_0 = 1;
    /**
     * The four hydrogen sulfide bounds have no label set in this class.
     */
    public static final int H2S_1 = 5;
    public static final int H2S_2 = 10;
    public static final int H2S_3 = 100;

    //二氧化硫浓度标准
    public static final int SO2_1 = 150;
    /**
     * There are five sulfur dioxide bounds but only four SO2 labels.
     */
    public static final int SO2_2 = 500;
    public static final int SO2_3 = 650;
    public static final int SO2_4 = 800;
    public static final int SO2_5 = 1600;
    //二氧化氮
    public static final int NO2_1 = 100;
    /**
     * There are five nitrogen dioxide bounds and six NO2 labels.
     */
    public static final int NO2_2 = 200;
    public static final int NO2_3 = 700;
    public static final int NO2_4 = 1200;
    public static final int NO2_5 = 2340;

    //tvoc
    public static final float TVOC_NORMAL = 0.3f;
    /**
     * These float literals are not exact. For example, 0.3f widens to about 0.3000000119 as a
     * double, so a double reading of 0.3 tests as below TVOC_NORMAL. The naming changes from
     * NORMAL/MIDDLE to numbered levels 3 to 5.
     */
    public static final float TVOC_MIDDLE = 0.6f;
    public static final float TVOC_3 = 1.3f;
    public static final float TVOC_4 = 2.2f;
    public static final float TVOC_5 = 2.9f;

    //甲醛浓度标准
    public static final float CH2O_NORMAL = 0.04f;
    /**
     * The formaldehyde bounds follow the same float pattern as TVOC and are just as inexact.
     */
    public static final float CH2O_MIDDLE = 0.08f;
    public static final float CH2O_3 = 0.16f;
    public static final float CH2O_4 = 0.24f;
    public static final float CH2O_5 = 0.32f;

    //风速 级
    public static final float WIND_SPEED_1 = 5.4f;
    /**
     * There are two wind speed bounds, stored as floats.
     */
    public static final float WIND_SPEED_2 = 10.7f;

    //大气压强
    public static final int AIR_PRESSURE_1 = 5374;
    public static final int AIR_PRESSURE_2 = 1823850;

    //VOC
    //Voc 0-- 1-- 2--
    //    0-20    20-40   >40
    public static final int VOC_NORMAL = 20;
    /**
     * VOC_NORMAL equals VOC_1 and VOC_MIDDLE equals VOC_2. Changing one of a pair without the
     * other lets code using different names disagree.
     */
    public static final int VOC_MIDDLE = 40;
    public static final int VOC_1 = 20;
    public static final int VOC_2 = 40;

    //湿度
    //湿度 0-4
    //    0-20 21-44 45-65 65-80 >80
    public static final int HUM_1 = 20;
    /**
     * HUM_5 is 100, the top of a percentage scale. HUM_4 is 79, one below the 80 written in the
     * band comment above.
     */
    public static final int HUM_2 = 44;
    public static final int HUM_3 = 65;
    public static final int HUM_4 = 79;
    public static final int HUM_5 = 100;

    //温度
    //   -20  0  10   15  22   28   36   39
    public static final int TEMP_LOW = -100;
    public static final int TEMP_1 = -20;
    public static final int TEMP_2 = 0;
    public static final int TEMP_3 = 10;
    public static final int TEMP_4 = 15;
    public static final int TEMP_5 = 22;
    public static final int TEMP_6 = 28;
    public static final int TEMP_7 = 36;
    public static final int TEMP_8 = 39;

    public static final int ELEVATION_0 = 20;
    public static final int ELEVATION_1 = 60;

    //传感器种类
    public static final int SENSOR_TYPE_ERROR = 0;
    /**
     * The type codes 0 to 10 are distinct from one another.
     */
    public static final int SENSOR_TYPE_GAS = 1; //气象传感器
    public static final int SENSOR_TYPE_AIR = 2; //空气传感器
    public static final int SENSOR_TYPE_SOMKE = 3; //烟雾传感器
    public static final int SENSOR_TYPE_CTRL = 4; // 控制器
    public static final int SENSOR_TYPE_R1 = 5; //空气传感器
    public static final int SENSOR_TYPE_R2 = 6; // 气体
    public static final int SENSOR_TYPE_I2 = 7;
    public static final int SENSOR_TYPE_E_PRO = 8;
    public static final int SENSOR_TYPE_A1LITE = 9;
    public static final int SENSOR_TYPE_A2Y = 10;
    /**
     * These codes reuse the values 1 to 4 already taken by GAS, AIR, SOMKE and CTRL. An int alone
     * therefore cannot tell, for example, SENSOR_TYPE_A1 from SENSOR_TYPE_GAS.
     */
    public static final int SENSOR_TYPE_A1 = 1;
    public static final int SENSOR_TYPE_A1PLUS = 2;
    public static final int SENSOR_TYPE_A2G = 3;
    public static final int SENSOR_TYPE_A2SE = 4;

    //error IAQ数值
    public static final String SOLUTION_NULL = "999";
    /**
     * The result codes are Strings, not ints, so compare them with equals rather than ==.
     */
    public static final String SOLUTION_TVOC = "1226";
    public static final String SOLUTION_PM25 = "1216";
    public static final String SOLUTION_CO2 = "1048";
    public static final String SOLUTION_CO = "1004";
    public static final String SOLUTION_CH4 = "1001";
    public static final String SOLUTION_NO2 = "1044";
    public static final String SOLUTION_H2S = "1003";
    public static final String SOLUTION_SO2 = "1043";
    public static final String SOLUTION_TEMPERATURE = "1201";
    public static final String SOLUTION_WIND_SPEED = "1205";
    public static final String SOLUTION_AIR_PRESSURE = "1214";
    public static final String SOLUTION_HUMIDITY = "1202";
    public static final String SOLUTION_CH2O = "1023";
    public static final String SOLUTION_O3 = "1042";
    public static final String SOLUTION_PM10 = "1221";
    public static final String SOLUTION_NOISE = "1209";
    public static final String SOLUTION_LIGHT = "1208";
    public static final String SOLUTION_VOC = "1217";
    /**
     * SOLUTION_GAS is the only entry in this group that holds Chinese text instead of digits.
     */
    public static final String SOLUTION_GAS = "含量";
    public static final String SOLUTION_ELECTRIC_QUANTITY = "1218";

    //中文数值
    public static final String SOLUTION_STATUS_LOW_NAME = "低";
    /**
     * These are the generic status texts, shared across readings that lack their own label set.
     */
    public static final String SOLUTION_STATUS_NORMAL = "正常";
    public static final String SOLUTION_STATUS_MIDDLE_NAME = "中";
    public static final String SOLUTION_STATUS_HIGH_NAME = "高";
    public static final String SOLUTION_STATUS_HIGH3_NAME = "污染";
    public static final String SOLUTION_STATUS_HIGH4_NAME = "危险";
    public static final String SOLUTION_STATUS_MIDDLE2_NAME = "适宜";
    public static final String SOLUTION_STATUS_MIDDLE3_NAME = "轻微污染";
    public static final String SOLUTION_STATUS_MIDDLE4_NAME = "泄漏";

    //温度
    public static final String SOLUTION_TEM_0 = "极寒";
    /**
     * There are nine temperature labels, one for each band formed by the eight TEMP bounds.
     */
    public static final String SOLUTION_TEM_1 = "寒冷";
    public static final String SOLUTION_TEM_2 = "偏寒";
    public static final String SOLUTION_TEM_3 = "偏冷";
    public static final String SOLUTION_TEM_4 = "天凉";
    public static final String SOLUTION_TEM_5 = "舒适";
    public static final String SOLUTION_TEM_6 = "炎热";
    public static final String SOLUTION_TEM_7 = "高温";
    public static final String SOLUTION_TEM_8 = "炙热";

    //湿度
    public static final String SOLUTION_HUM_LOW = "干燥";
    /**
     * SOLUTION_HUM_MIDDLE has the same text as SOLUTION_TEM_5, so comparing the text cannot tell
     * which of the two produced it.
     */
    public static final String SOLUTION_HUM_MIDDLE = "舒适";
    public static final String SOLUTION_HUM_HIGH = "潮湿";

    //一氧化碳 并不是二氧化碳  CO
    public static final String SOLUTION_CO_0 = "优";
    /**
     * These are the CO labels, six of them.
     */
    public static final String SOLUTION_CO_1 = "良";
    public static final String SOLUTION_CO_2 = "轻度污染";
    public static final String SOLUTION_CO_3 = "中度污染";
    public static final String SOLUTION_CO_4 = "重度污染";
    public static final String SOLUTION_CO_5 = "严重污染";

    //二氧化碳
    public static final String SOLUTION_CO2_0 = "清新";
    /**
     * These are the seven CO2 labels, one more than the number of CO2 bounds.
     */
    public static final String SOLUTION_CO2_1 = "通风";
    public static final String SOLUTION_CO2_2 = "优良";
    public static final String SOLUTION_CO2_3 = "一般";
    public static final String SOLUTION_CO2_4 = "浑浊";
    public static final String SOLUTION_CO2_5 = "感觉头痛";
    public static final String SOLUTION_CO2_6 = "严重缺氧";

    //VOC
    public static final String SOLUTION_VOC_0 = "清爽";
    /**
     * There are four VOC labels but only two distinct VOC bound values.
     */
    public static final String SOLUTION_VOC_1 = "宜居";
    public static final String SOLUTION_VOC_2 = "有害";
    public static final String SOLUTION_VOC_3 = "危险";

    //甲醛
    public static final String SOLUTION_CH20_LOW = "正常";
    /**
     * Formaldehyde has two three-label sets, the CH20_* names and the CH2O_* names. Their texts
     * differ, so pick one set consistently.
     */
    public static final String SOLUTION_CH20_MIDDLE = "有害";
    public static final String SOLUTION_CH20_HIGH = "危险";

    public static final String SOLUTION_CH2O_0 = "安全";
    public static final String SOLUTION_CH2O_1 = "轻度污染";
    public static final String SOLUTION_CH2O_2 = "重度污染";

    //二氧化硫
    public static final String SOLUTION_SO2_0 = "正常";
    /**
     * These are the four SO2 labels.
     */
    public static final String SOLUTION_SO2_1 = "污染";
    public static final String SOLUTION_SO2_2 = "危险";
    public static final String SOLUTION_SO2_3 = "严重危险";

    //二氧化氮
    public static final String SOLUTION_NO2_0 = "优";
    /**
     * The NO2, PM2.5 and PM10 label sets use the same six texts in the same order.
     */
    public static final String SOLUTION_NO2_1 = "良";
    public static final String SOLUTION_NO2_2 = "轻度污染";
    public static final String SOLUTION_NO2_3 = "中度污染";
    public static final String SOLUTION_NO2_4 = "重度污染";
    public static final String SOLUTION_NO2_5 = "严重污染";

    //pm2.5
    public static final String SOLUTION_PM25_0 = "优";
    public static final String SOLUTION_PM25_1 = "良";
    public static final String SOLUTION_PM25_2 = "轻度污染";
    public static final String SOLUTION_PM25_3 = "中度污染";
    public static final String SOLUTION_PM25_4 = "重度污染";
    public static final String SOLUTION_PM25_5 = "严重污染";

    //pm10
    public static final String SOLUTION_PM10_0 = "优";
    public static final String SOLUTION_PM10_1 = "良";
    public static final String SOLUTION_PM10_2 = "轻度污染";
    public static final String SOLUTION_PM10_3 = "中度污染";
    public static final String SOLUTION_PM10_4 = "重度污染";
    public static final String SOLUTION_PM10_5 = "严重污染";

    //臭氧
    public static final String SOLUTION_O3_0 = "优";
    /**
     * The ozone label set starts like the others but shifts: its second label is already the
     * light-pollution text.
     */
    public static final String SOLUTION_O3_1 = "轻度污染";
    public static final String SOLUTION_O3_2 = "中度污染";
    public static final String SOLUTION_O3_3 = "重度污染";
    public static final String SOLUTION_O3_4 = "严重污染";
    public static final String SOLUTION_O3_5 = "生化灾难";

    /**
     * This is a String code, like the SOLUTION_* codes, and it pairs by name with
     * HOME_NAME_O3_ANION_RANK above.
     */
    public static final String OTHER_TYPE_O3_ANION = "219";
}
