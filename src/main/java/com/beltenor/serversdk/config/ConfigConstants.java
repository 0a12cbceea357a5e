/*
 * Holds the fixed values used to parse configuration data and read the codes inside it. Three tags
 * name the app, air-conditioning and whole-car configuration blocks, and each is paired with its
 * byte length of 12, 8 and 66. The vehicle block is a 14-byte slice that starts at offset 28 of
 * the car block, so it ends at offset 41, inside the 66 bytes. A broadcast action string marks
 * that configuration init succeeded, and nested classes give integer codes for car type, car ID,
 * voice, navigation and Tbox.
 */
package com.beltenor.serversdk.config;

/**
 * 配置解析常量定义及类型信息定义
 */
public class ConfigConstants {

    /** App配置 TAG */
    public static final String TAG_APP_CONFIG = "incall_tag_app_config";

    /** App配置 长度 */
    public static final int LENGTH_APP_CONFIG = 12;

    /** 空调配置 TAG */
    public static final String TAG_AIR_CONFIG = "incall_tag_air_config";

    /** 空调配置 长度 */
    public static final int LENGTH_AIR_CONFIG = 8;

    /** 整车配置 TAG */
    public static final String TAG_CAR_CONFIG = "incall_tag_car_config";

    /** 整车配置 长度 */
    public static final int LENGTH_CAR_CONFIG = 66;

    /** 车辆配置 在整车配置中的 index */
    public static final int INDEX_VEHICLE_CONFIG = 28;

    /** 车辆配置 长度 */
    public static final int LENGTH_VEHICLE_CONFIG = 14;

    /** Action - 配置初始化成功 */
    public static final String ACTION_CONFIG_INIT_SUCCESS = "com.beltenor.action.config.init.success";



    /** 车型类型 */
    public static final class CarType {
        /**
         * Codes run from 0 to 19 with no gaps, so TYPE_n is always n minus 1; for example TYPE_12
         * is 11.
         */
        public static final int TYPE_1 = 0;
        public static final int TYPE_2 = 1;
        public static final int TYPE_3 = 2;
        public static final int TYPE_4 = 3;
        public static final int TYPE_5 = 4;
        public static final int TYPE_6 = 5;
        public static final int TYPE_7 = 6;
        public static final int TYPE_8 = 7;
        public static final int TYPE_9 = 8;
        public static final int TYPE_10 = 9;
        public static final int TYPE_11 = 10;
        public static final int TYPE_12 = 11;
        public static final int TYPE_13 = 12;
        public static final int TYPE_14 = 13;
        public static final int TYPE_15 = 14;
        public static final int TYPE_16 = 15;
        public static final int TYPE_17 = 16;
        public static final int TYPE_18 = 17;
        public static final int TYPE_19 = 18;
        public static final int TYPE_20 = 19;
    }

    /** 车型ID */
    public static final class CarId {
        /**
         * IDs are neither in numeric order nor contiguous: the values used are -1 and 0 through 16
         * except 6, so match a code by its value, not by its position here.
         */
        public static final int S111 = 0;
        public static final int CD569 = 2;
        public static final int S111_CVT = 12;
        public static final int C281 = 4;
        public static final int C211 = 7;
        public static final int S311_PHEV = 13;
        public static final int S111_MCA = 11;

        public static final int S302_MCA = 9;
        public static final int S302_ICA = 8;

        public static final int S203 = 1;
        public static final int B328 = 3;

        /**
         * S202 is -1, the same value ConfigManager.getCarId returns when the service is
         * unavailable or the call fails, so a -1 result alone cannot tell the two apart.
         */
        public static final int S202 = -1;
        public static final int S202_DA= 10;

        public static final int S201_MCA = 5;
        public static final int S201_MCA1 = 14;

        public static final int S311_ICA = 15;
        public static final int S311_MCA = 16;
    }

    /** 语音类型 */
    public static final class VoiceType {
        /**
         * 0 means no voice provider; ConfigManager.getVoiceType returns -1, outside this range,
         * when it gets no answer.
         */
        public static final int NO = 0;
        public static final int IFLYTEK = 1;
        public static final int TENCENT = 2;
    }

    /** 导航类型 */
    public static final class NaviType {
        /**
         * As with voice, 0 means none, and -1 from ConfigManager.getNaviType means no answer was
         * obtained.
         */
        public static final int NO = 0;
        public static final int AUTO = 1;
        public static final int TENCENT = 2;
        public static final int AUTO_TX = 3;
    }

    /** Tbox类型 */
    public static final class Tbox {
        /**
         * 0 means no Tbox; -1 from ConfigManager.getTbox means no answer was obtained.
         */
        public static final int NO = 0;
        public static final int IN_4G = 1;
        public static final int OUT = 2;
    }
}
