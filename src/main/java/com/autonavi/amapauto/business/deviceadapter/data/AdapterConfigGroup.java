/*
 * Parses a '|'-separated raw config string into integer-keyed values that the ADAPTER_CONFIG
 * constants index. The first non-empty item fixes a layout for the whole instance. In that layout,
 * items containing '^' are read as explicit key^value pairs, and in every other layout each item
 * is stored under its position in the list. The raw text, the values map and decodeValue come from
 * ValueGroup, whose parse hook this class overrides. Malformed pairs are logged and skipped rather
 * than failing the whole parse.
 */
package com.autonavi.amapauto.business.deviceadapter.data;

import android.text.TextUtils;

import com.autonavi.amapauto.utils.Logger;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import unnamed.IntentLauncher;
import unnamed.ValueGroup;

/**
 * 车机配置信息组
 */
public class AdapterConfigGroup extends ValueGroup {
    // -1: not detected yet, 0: plain list, 1: "key^value" pairs, 2: "key=value" items
    private int format = -1;

    /**
     * Fills values from raw, and an empty or null raw string leaves values untouched. Because
     * format is a field that is set only while it is still -1, the layout detected here also holds
     * for later calls on the same instance.
     */
    @Override
    protected void parse() {
        if (TextUtils.isEmpty(getRaw())) {
            return;
        }

        // The -1 limit keeps trailing empty strings, so every item keeps its position: "a||c|"
        // splits into four entries and c lands at index 2, which the positional layouts rely on.
        String[] items = raw.split("\\|", -1);
        for (int i = 0; i < items.length; ++i) {
            // Empty items are skipped but still use up their index, so a blank slot just leaves
            // that key absent from values.
            if (items[i].length() > 0) {
                // Only the first non-empty item decides the layout, and the '^' check comes before
                // '=', so an item like "3^a=b" selects the pair layout. Later items are read with
                // the layout already chosen, whatever they contain.
                if (format == -1) {
                    if (items[i].contains("^")) {
                        format = 1;
                    } else if (items[i].contains("=")) {
                        format = 2;
                    } else {
                        format = 0;
                    }
                }
                // In the pair layout the key comes from the text, not the position, so "3^abc|7^x"
                // stores decoded "abc" under 3 and "x" under 7 whatever their order.
                if (format == 1) {
                    // Without a limit, split drops trailing empty pieces: "5^" gives one piece and
                    // "5^a^b" gives three, and both fail the length check below.
                    String[] keyValue = items[i].split("\\^");
                    if (keyValue.length != 2) {
                        Logger.d("AdapterConfigGroup", "error key-value form:{?}, raw:{?}", items[i], raw);
                    } else {
                        int key = IntentLauncher.parseIntOrDefault(keyValue[0], -1);
                        // Any key below zero, including the -1 default handed to
                        // parseIntOrDefault, is logged and its item dropped.
                        if (key >= 0) {
                            values.put(key, decodeValue(keyValue[1]));
                        } else {
                            Logger.d("AdapterConfigGroup", "key is not the integer:{?}, raw:{?}", items[i], raw);
                        }
                    }
                } else {
                    // Layouts 0 and 2 both reach this branch: the whole item, '=' included, is
                    // decoded and stored under its list position, so in "a|b" the value b gets key
                    // 1.
                    values.put(i, decodeValue(items[i]));
                }
            }
        }
    }

    /**
     * Source-only constants naming the integer keys of values. Each key is either a position in
     * the positional layout or the number before '^' in the pair layout. The numbers are not
     * declared in order, so check the whole list for a clash before adding one.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ADAPTER_CONFIG {
        /**
         * With a positional raw string, for example, GET_DYSMORPHISM_TOP reads the second item and
         * GET_DYSMORPHISM_RIGHT the third, since their keys are 1 and 2.
         */
        int GET_DYSMORPHISM_LEFT = 0;
        int GET_DYSMORPHISM_RIGHT = 2;
        int GET_DYSMORPHISM_TOP = 1;
        int GET_DYSMORPHISM_BOTTOM = 3;
        int GET_AUDIO_STREAM_TYPE = 4;
        int GET_XUNFEI_VOICE_LINE = 17;
        int IS_LOCATION_DECRYPTEDINTO_GCJ02 = 15;
        int IS_LOCATION_DECRYPTED_INTO_GCJ02 = 115;
        int GPS_TIME_OFFSET = 14;
        int IS_NEED_SHOW_TIME = 11;
        int SYSTEM_FONT_PATH = 12;
        int GET_THRESHOLD_VALUE = 112;
        int LOCATION_MODE = 13;
        int IS_HELP_ALL_USE_LOCAL_HTML = 116;
        int IS_USE_LOCAL_HTML = 70;
        int IS_NEED_KICK_OFF_AUTO_NAVI_ACCOUNT = 148;
        int IS_NEED_SHOW_INTERCONNECTION = 76;
        int GET_LOCATION_INTEVAL = 18;
        int IS_NEED_DATA_UPDATE_MESSAGE = 27;
        int GET_GPS_TIME_OUT = 118;
        int GET_MIX_MODE_DEFAULT_VALUE = 117;
        int MAPVIEWPARAM_TEXTSCALE = 38;
        int SIMULATE_SPEED_S = 39;
        int MAP_DATA_PATH = 34;
        int SHOW_HOMEPAGE_BTN = 36;
        int DIRECT_FEATURE_ENABLE = 43;
        int IS_NEED_COPY_SOFILE = 40;
        int IS_NEED_SERVICE_START_FOREGROUND = 41;
        int IS_SUPPORT_AR_NAVI = 67;
        int COMMON_ACTIVATION_MODE = 26;
        int SHOW_SEND2CAR = 25;
        int AUDIO_MODE = 24;
        int TTS_IS_HIGH_VERSION_AUDIO_API_NEEDED = 10;
        int TTS_IS_SAME_WITH_AMAP = 22;
        int TTS_PLAY_WITHOUT_FOCUS = 23;
        int TTS_IS_AUDIO_REQUEST_FOCUS = 8;
        int TTS_IS_AUDIO_STOP_NEEDED = 21;
        int TTS_IS_CONTINUE_AFTER_FOCUS_LOSS = 19;
        int TTS_IS_VOLUME_ZERO_PAUSE_BG_NOISES = 20;
        int TTS_IS_WARNING_SOUND_REQUEST_FOCUS = 9;
        int TTS_AUDIO_TRACK_BUFFER_SIZE = 7;
        int TTS_DELAY_AFTER_PLAY = 5;
        int TTS_DELAY_BEFORE_PLAY = 6;
        int IS_DOUBLE_CLICK_TO_BACKGROUND = 84;
        int AUDIO_PATH = 37;
        int IS_TRAFFIC_EVENT_REPORT_ENABLE = 122;
        int SHOW_QUIT_AUTO = 136;
        int SHOW_NET_SET = 109;
        int IS_NEED_SHOW_NET_WORK_TYPE = 107;
        int SHOW_GPS = 111;
        int IS_OPEN_AUTOMATIC_TRIP_RECORD = 113;
        int IS_NEED_WIFI_CONNECT_TIP = 108;
        int IS_BACKGROUND_CRUISE_VOICE_GUIDE = 106;
        int IS_EXT4_SO = 105;
        int IS_CHANAN_AGROUP = 103;
        int HOME_BTN_DISPLAY = 102;
        int IS_UNLOCK_MAP_ANGLE = 101;
        int TOUCH_KEY_BEEP = 100;
        int IS_NEED_VOICE_ROLE_CHANGE = 99;
        int IS_NEED_ROUTE_GROWTH_ANIMATION = 98;
        int COMMON_MAPNUM_TYPE = 97;
        int CACHE_CNT_FACTOR = 138;
        int GET_DEFAULT_VOLUM_NUM = 96;
        int DEFAULT_THEME_BACKGROUND_COLOR = 94;
        int IS_CHANGE_VOLUME_PLAY_CURRENT_VOLUME = 95;
        int IS_NEED_NOTIFY_TUNNEL_STATUS = 93;
        int IS_BACKGROUND_WIDGET_RENDER = 92;
        int HANDWRITING_STROKEWEIGHT = 91;
        int IS_BG_BIT_MAP_RUN = 90;
        int AUTO_NAVI_ROOT = 60;
        int IS_NEED_MIX_MODEL = 61;
        int DO_SURFACE_CLEAN = 62;
        int IS_DYNAMIC_STORAGE_PATH = 63;
        int GET_AR_CAMERA_TYPE = 66;
        int IS_NEED_ANIMATION = 65;
        int STATUS_BAR_SHOW_WIFI = 64;
        int IS_GPS_VIEW_CAN_ENTER = 68;
        int WARNING_EXIT_BTN = 69;
        int IS_TRANSFER_INFO_WHILE_SPEED_LIMIT_ENABLE = 88;
        int IS_NEED_MD5_CHECK = 89;
        int IS_NEED_HIDE_DATA_CONSUME_DIALOG = 86;
        int SWITCH_DAYNIGHT = 87;
        int START_NAVI_COUNT = 85;
        int START_NAVI_COUNT_CONFIG = 127;
        int IS_ENABLE_DISTANCE_LIMITATION_ON_CALCULATE = 80;
        int SET_FUNC_SHOW_ON_MENU = 79;
        int IS_ENABLE_SPEED_LIMITFUNC = 28;
        int HEARTBEAT_FREQUENCY = 29;
        int IS_SOCOL_ENABLE = 134;
        int IS_SUPPORT_ALINK_FUNCTION = 135;
        int IS_OPEN_NAVI_SETTING_AUTO_SCALE = 59;
        int IS_SHOW_MUTE_TOAST = 51;
        int PROJ_ID = 53;
        int SCREEN_SHOT_WIDTH = 52;
        int ANIMATION_FPSNEW = 56;
        int IS_AUTO_OPEN_LIGHT = 57;
        int STATUS_BAR_SHOW_TIME = 58;
        int STATUS_BAR_TIME_FORMAT = 131;
        int STATUS_PANEL_SHOW_TIME = 151;
        int REST_KEY = 48;
        int SEND_SATELLITE_INFO = 55;
        int SHOW_PHONE_CONNECT = 54;
        int IS_SHIELD_CAMERA_WORD = 50;
        int IS_NEED_PREVIEW_MAP_SHOW = 49;
        int ACTIVATE_SPECIFIED_PATH = 46;
        int STATUS_BAR_SHOW_GPS = 45;
        int IS_USE_SYSTEM_TOAST = 44;
        int IS_NEED_OPEN_ADAS = 35;
        int MAP_TEXT_RATIO = 189;
        int MAIN_MAP_OVERLAY_SCALE = 188;
        int MAIN_ICON_SCALE = 187;
        int IS_NEED_CONTINUE_SIMULATE_NAVI_FROM_BACKGROUND = 73;
        int IS_NEED_SHOW_NAVI_HOME_BUTTON = 72;
        int IS_NEED_SHOW_OFFLINE_DATA = 71;
        int IS_OPEN_OFFLINE_DATA_MESSAGE = 140;
        int IS_NEED_READ_OFFLINE_DATA = 147;
        int IS_SHOW_NO_DATA_NO_INTERNET_VIEW = 146;
        int GET_DEFAULT_FLOATING_WINDOW_VALUE = 145;
        int IS_NEED_SHOW_ROUTE_OVERVIEW_ANIMATION = 144;
        int GD_AR_CAMERA_SERVICE_ACTION_NAME = 143;
        int SEARCH_SAT_MODE = 137;
        int DEFAULT_NAVI_CAR_MODE = 142;
        int GD_AR_CAMERA_SERVICE_APP_PACKAGE = 32;
        int REST_SECURITY_CODE = 141;
        int IS_NEED_SHOW_FLOAT_WINDOW = 31;
        int MAX_VOLUME_PERCENT = 130;
        int SCREEN_SHOT_HEIGHT = 132;
        int IS_ENABLE_GO_HOME_OR_COMPANY_REMIND = 42;
        int WIDGET_TYPE = 128;
        int TRAFFIC_PWD = 129;
        int IS_NEED_SHOW_SYSTEM_BAR_SETTING = 30;
        int GET_TTS_INCREASE_DEFAULT_NUM = 180;
        int IS_NEED_GET_SYSTEM_VOLUME = 181;
        int SET_VOLUME_TO_ZERO_WHEN_MUTE = 183;
        int IS_IGNORE_ANDROID_VOLUME_BROADCAST = 182;
        int GESTURE_FPSNEW = 133;
        int IS_NEED_PROVIDE_MATCH_POSITION_INFO = 158;
        int IS_CHECK_PULL_USBPATH = 159;
        int DEFAULT_EDOG_TRAFFIC_STATE = 156;
        int IS_NEED_SHOW_WEATHER_INFO = 157;
        int IS_NEED_BIND_ACCOUNT = 155;
        int DEFAULT_EDOG_CARMERA_STATE = 160;
        int DEFAULT_SECURITY_REMINDER_STATE = 74;
        int GET_GPS_SPEED_REDRESS_MULTIPLE = 161;
        int IS_NEED_SHOW_WARNING_INTERFACE = 154;
        int GET_GPS_ADJUSTMENT_PARAMETER = 162;
        int AR_IS_USE_SYSTEM_CAMERA_CALIBRATION = 163;
        int AR_NAVI_MODE = 164;
        int AR_IS_SUPPORT_INSTRUMENT_SHOW_AR = 165;
        int AR_SENSOR_DATA_TYPE = 166;
        int AR_NAVI_FRAME = 168;
        int AR_RENDERING_FPS = 169;
        int OPEN_AGROUP_VOICE_COMM_FUNC = 172;
        int AR_TRACKING_RECOGNIZING_FPS = 176;
        int AR_SSD_RECOGNIZING_FPS = 174;
        int AR_SEG_RECOGNIZING_FPS = 175;
        int AR_SINGLE_MULTI_VEHICLE_RECOGNIZING = 173;
        int GET_AR_IMAGE_FORMAT = 75;
        int IS_AUDIO_STREAM_CUSTOM_SYNC = 179;
        int IS_PLAY_BY_AUDIO_TRACK = 178;
        int GET_AR_CAMERA_ID = 177;
        int AR_IS_SHOW_AR_NIGHT_DIALOGUE = 167;
        int IS_ENABLE_OIL_REMIND = 33;
        int AR_IMAGE_RECOGNIZING_FPS = 170;
        int IS_NEED_DISPLAY_ICON_FOLLOW_SERVER_RULE = 82;
        int GET_NEED_SHIELD_LAN_NAME = 126;
        int GET_IS_SPEAK_BY_TTS = 16;
        int STATUS_BAR_SHOW_VOLUMEBAR = 47;
        int IS_NEED_INPUT_METHOD_SETTING = 77;
        int USER_DATA_PATH = 78;
        int DEFAULT_LINE_WIDTH = 81;
        int IS_ENABLE_INIT_IFLYTEK = 83;
        int CRUISE_BACKGROUND_FUNC = 104;
        int IS_NAVI_COMPLETE_NEED_COUNT_DOWN = 110;
        int IS_OPEN_INPUT_METHOD_SWITCH = 114;
        int IS_NEED_SHOW_BRAND_CAR_LOGO = 119;
        int IS_NEED_REPLACE_WARN_CONTEN = 120;
        int TRAFFIC_ID = 121;
        int IS_NEED_SUPPORT_PLUG_AND_PLAY = 123;
        int IS_NEED_SCREENCAPTURE = 124;
        int IS_PLAY_WARN_SOUND = 125;
        int IS_REPLACE_KEYWORD = 139;
        int IS_NEED_SEND_LAST_MILE = 149;
        int IS_NEED_DISPLAY_GRID = 150;
        int IS_NEED_OPEN_AGROUP = 152;
        int IS_NEED_OPEN_FOREGROUND_SEND_TO_CAR = 153;
        int IS_NEED_PROTOCOL_ADAPTING = 171;
        int IS_NEED_PLAY_DESTINATION_VOICE = 184;
        int IS_REQUEST_DELAYED_NEED_PLAY = 185;
        int AUDIO_CONTENT_TYPE = 186;
        int EGMAP_PROFILE_NEW = 190;
    }

}
