/*
 * Groups integer identifiers as public static final int constants inside a nested holder class, so
 * callers refer to each value by name instead of by number. The names cover adapter messages,
 * icons, navigation widget texts and other widget texts. Because every field is a compile-time
 * constant, the compiler copies its value into any class that reads it. Changing a value here
 * therefore has no effect on already compiled users until they are recompiled as well.
 */
package unnamed;

public final class AppResources {
    /**
     * The outer class has no fields of its own, so creating an instance gives access to nothing
     * beyond the static nested constants.
     */
    public AppResources() {
    }

    /**
     * Values rise in the same order as the names and no two constants share a value. Most
     * neighbours differ by exactly one, but there are three gaps: one value is skipped between
     * ca_minute and custom_ac_layout_time, nine between park_distance and prediction_go_company,
     * and eight between route_meter and widget_cards_current_road_name_default.
     */
    public static final class ResourceIds {
        /**
         * The sequence starts here. The ten adapter_ constants run without a break from 2131296256
         * for adapter_city to 2131296265 for adapter_unsupport_route_refresh.
         */
        public static final int adapter_city = 2131296256;
        public static final int adapter_government = 2131296257;
        public static final int adapter_mylocation = 2131296258;
        public static final int adapter_no_result = 2131296259;
        public static final int adapter_search_along_way_atm = 2131296260;
        public static final int adapter_search_along_way_garage = 2131296261;
        public static final int adapter_search_along_way_repair = 2131296262;
        public static final int adapter_search_along_way_toilet = 2131296263;
        public static final int adapter_unsupport_alongsearch_type = 2131296264;
        public static final int adapter_unsupport_route_refresh = 2131296265;
        /**
         * Continues directly after the adapter_ block. add_oil is 2131296266, one more than
         * adapter_unsupport_route_refresh, and ca_minute ends this run at 2131296270.
         */
        public static final int add_oil = 2131296266;
        public static final int app_name = 2131296267;
        public static final int auto_destination_traffic_info = 2131296268;
        public static final int ca_hour = 2131296269;
        public static final int ca_minute = 2131296270;
        /**
         * This is the first break in the numbering. ca_minute is 2131296270 and this constant is
         * 2131296272, so 2131296271 belongs to no name here.
         */
        public static final int custom_ac_layout_time = 2131296272;
        public static final int go_company_about = 2131296273;
        public static final int go_home_about = 2131296274;
        /**
         * The icon_ block holds 148 constants with no gaps. It runs from 2131296275 for
         * icon_4sshop to 2131296422 for icon_write_back, and 2131296422 - 2131296275 + 1 = 148.
         */
        public static final int icon_4sshop = 2131296275;
        public static final int icon_accidents = 2131296276;
        public static final int icon_add = 2131296277;
        public static final int icon_address_occupancy = 2131296278;
        public static final int icon_airport = 2131296279;
        public static final int icon_alimitline = 2131296280;
        public static final int icon_atm = 2131296281;
        public static final int icon_back = 2131296282;
        public static final int icon_back_navi = 2131296283;
        public static final int icon_back_toccp = 2131296284;
        public static final int icon_backspace = 2131296285;
        public static final int icon_bank = 2131296286;
        public static final int icon_barvolume = 2131296287;
        public static final int icon_bathroom = 2131296288;
        public static final int icon_blue_tooth = 2131296289;
        public static final int icon_bus = 2131296290;
        public static final int icon_ca4sshop = 2131296291;
        public static final int icon_caps_lock = 2131296292;
        public static final int icon_caps_unlock = 2131296293;
        public static final int icon_car = 2131296294;
        public static final int icon_car_pho = 2131296295;
        public static final int icon_car_wechat = 2131296296;
        public static final int icon_carry_out = 2131296297;
        public static final int icon_charing_station = 2131296298;
        public static final int icon_close = 2131296299;
        public static final int icon_collect_off = 2131296300;
        public static final int icon_collected = 2131296301;
        public static final int icon_company = 2131296302;
        public static final int icon_company_collected = 2131296303;
        public static final int icon_company_setting = 2131296304;
        public static final int icon_construction = 2131296305;
        public static final int icon_continue = 2131296306;
        public static final int icon_default = 2131296307;
        public static final int icon_delete = 2131296308;
        public static final int icon_disconnect = 2131296309;
        public static final int icon_download = 2131296310;
        public static final int icon_driving_range = 2131296311;
        public static final int icon_edit = 2131296312;
        /**
         * Names that differ only by a trailing digit are separate constants with different values.
         * For example, icon_edit is 2131296312 and icon_edit1 is 2131296313.
         */
        public static final int icon_edit1 = 2131296313;
        public static final int icon_enlarge = 2131296314;
        public static final int icon_erroneousline = 2131296315;
        public static final int icon_exitnavi = 2131296316;
        public static final int icon_flatspeed = 2131296317;
        public static final int icon_forbidding = 2131296318;
        public static final int icon_gas_station = 2131296319;
        public static final int icon_gps = 2131296320;
        public static final int icon_help = 2131296321;
        public static final int icon_historicalroute = 2131296322;
        public static final int icon_history = 2131296323;
        public static final int icon_home = 2131296324;
        /**
         * icon_home1 is 2131296325 and icon_home is 2131296324, so a code path that picks one of
         * them reads a different number than the other.
         */
        public static final int icon_home1 = 2131296325;
        public static final int icon_home_collected = 2131296326;
        public static final int icon_home_setting = 2131296327;
        public static final int icon_hot_spot = 2131296328;
        public static final int icon_hotel = 2131296329;
        public static final int icon_identifying_code = 2131296330;
        public static final int icon_info = 2131296331;
        public static final int icon_intelligent = 2131296332;
        public static final int icon_intelligentparking = 2131296333;
        public static final int icon_itinerarysharing = 2131296334;
        public static final int icon_jl4sshop = 2131296335;
        public static final int icon_keyboard_retract = 2131296336;
        public static final int icon_left = 2131296337;
        public static final int icon_like = 2131296338;
        public static final int icon_liked = 2131296339;
        public static final int icon_link = 2131296340;
        public static final int icon_list_search = 2131296341;
        public static final int icon_loading = 2131296342;
        public static final int icon_location = 2131296343;
        public static final int icon_loginidentifying_code = 2131296344;
        public static final int icon_logout = 2131296345;
        public static final int icon_mainroad = 2131296346;
        public static final int icon_maintain = 2131296347;
        public static final int icon_maintenance = 2131296348;
        public static final int icon_map_selected_point = 2131296349;
        public static final int icon_mapsetting = 2131296350;
        public static final int icon_message = 2131296351;
        public static final int icon_more = 2131296352;
        public static final int icon_morefold = 2131296353;
        public static final int icon_my_location = 2131296354;
        public static final int icon_myjourney = 2131296355;
        public static final int icon_narrow = 2131296356;
        public static final int icon_navierror = 2131296357;
        public static final int icon_navisitting = 2131296358;
        public static final int icon_nearby = 2131296359;
        public static final int icon_no_connect = 2131296360;
        public static final int icon_no_gps = 2131296361;
        public static final int icon_no_traffic = 2131296362;
        public static final int icon_no_wif = 2131296363;
        public static final int icon_nodepoint = 2131296364;
        public static final int icon_off_line_data = 2131296365;
        public static final int icon_off_line_download = 2131296366;
        public static final int icon_onekey_navi = 2131296367;
        public static final int icon_organizeteam = 2131296368;
        public static final int icon_pack_up = 2131296369;
        public static final int icon_pagefolder = 2131296370;
        public static final int icon_parking = 2131296371;
        public static final int icon_pause = 2131296372;
        public static final int icon_phone = 2131296373;
        public static final int icon_phone_number = 2131296374;
        public static final int icon_plus = 2131296375;
        public static final int icon_pointline = 2131296376;
        public static final int icon_preference = 2131296377;
        public static final int icon_receiver_point = 2131296378;
        public static final int icon_reduce = 2131296379;
        public static final int icon_refresh = 2131296380;
        public static final int icon_refueling_stations = 2131296381;
        public static final int icon_renew = 2131296382;
        public static final int icon_reporting = 2131296383;
        public static final int icon_restareas = 2131296384;
        public static final int icon_restaurant = 2131296385;
        public static final int icon_retry = 2131296386;
        public static final int icon_right = 2131296387;
        public static final int icon_sdcard = 2131296388;
        public static final int icon_seachclose = 2131296389;
        public static final int icon_search = 2131296390;
        public static final int icon_searchhistory = 2131296391;
        public static final int icon_seleted = 2131296392;
        public static final int icon_setting = 2131296393;
        public static final int icon_share = 2131296394;
        public static final int icon_shopping = 2131296395;
        public static final int icon_sideroad = 2131296396;
        public static final int icon_simcard = 2131296397;
        public static final int icon_soundsetting = 2131296398;
        public static final int icon_spacebutton = 2131296399;
        public static final int icon_start = 2131296400;
        public static final int icon_subway = 2131296401;
        public static final int icon_switchinput = 2131296402;
        public static final int icon_switchinput_unfold = 2131296403;
        public static final int icon_theviewof = 2131296404;
        public static final int icon_toll_station = 2131296405;
        public static final int icon_toolbox = 2131296406;
        public static final int icon_u_disk = 2131296407;
        public static final int icon_upload = 2131296408;
        public static final int icon_vehicle_cleaning = 2131296409;
        public static final int icon_vehicle_interconnect = 2131296410;
        public static final int icon_voice = 2131296411;
        public static final int icon_volume = 2131296412;
        public static final int icon_volume_down = 2131296413;
        public static final int icon_volume_off = 2131296414;
        public static final int icon_water = 2131296415;
        public static final int icon_waypoint = 2131296416;
        /**
         * The four waypoint names, icon_waypoint through icon_waypoint3, take four consecutive
         * values from 2131296416 to 2131296419.
         */
        public static final int icon_waypoint1 = 2131296417;
        public static final int icon_waypoint2 = 2131296418;
        public static final int icon_waypoint3 = 2131296419;
        public static final int icon_weather = 2131296420;
        public static final int icon_wifi = 2131296421;
        public static final int icon_write_back = 2131296422;
        /**
         * Three plain names continue the count from 2131296423 to 2131296425 before the navigation
         * widget block begins.
         */
        public static final int km = 2131296423;
        public static final int leftbottom_tip_content = 2131296424;
        public static final int leftbottom_tip_title = 2131296425;
        /**
         * The navigation_widget_ block holds 24 consecutive values from 2131296426 to 2131296449
         * (449 - 426 + 1 = 24).
         */
        public static final int navigation_widget_common_text_speed = 2131296426;
        public static final int navigation_widget_common_text_unit = 2131296427;
        public static final int navigation_widget_four_first = 2131296428;
        public static final int navigation_widget_four_first_distance = 2131296429;
        public static final int navigation_widget_four_second = 2131296430;
        public static final int navigation_widget_four_second_distance = 2131296431;
        public static final int navigation_widget_limit_text_speed = 2131296432;
        public static final int navigation_widget_limit_text_unit = 2131296433;
        public static final int navigation_widget_one_distance = 2131296434;
        public static final int navigation_widget_one_first = 2131296435;
        public static final int navigation_widget_one_second = 2131296436;
        public static final int navigation_widget_street_name = 2131296437;
        public static final int navigation_widget_text_arrived = 2131296438;
        public static final int navigation_widget_text_distance = 2131296439;
        public static final int navigation_widget_text_distance_cn = 2131296440;
        public static final int navigation_widget_text_enter_into = 2131296441;
        public static final int navigation_widget_text_limit_speed = 2131296442;
        public static final int navigation_widget_text_loading = 2131296443;
        public static final int navigation_widget_text_meter = 2131296444;
        public static final int navigation_widget_text_next_location = 2131296445;
        public static final int navigation_widget_text_route_loading = 2131296446;
        public static final int navigation_widget_three_first = 2131296447;
        public static final int navigation_widget_two_distance = 2131296448;
        public static final int navigation_widget_two_first = 2131296449;
        /**
         * park_distance is 2131296450. The next constant, prediction_go_company, is 2131296460,
         * leaving nine values unused between them.
         */
        public static final int park_distance = 2131296450;
        /**
         * Five consecutive values, from 2131296460 to 2131296464, run up to route_meter.
         */
        public static final int prediction_go_company = 2131296460;
        public static final int prediction_go_home = 2131296461;
        public static final int resources = 2131296462;
        public static final int resources_portrait = 2131296463;
        public static final int route_meter = 2131296464;
        /**
         * After route_meter at 2131296464 the count resumes at 2131296473. The widget_ block then
         * holds 55 gapless values up to widget_zoom_out at 2131296527.
         */
        public static final int widget_cards_current_road_name_default = 2131296473;
        public static final int widget_cards_left_content_default = 2131296474;
        public static final int widget_cards_left_title_default = 2131296475;
        public static final int widget_cards_no_road_name = 2131296476;
        public static final int widget_channel_tip = 2131296477;
        public static final int widget_close_map = 2131296478;
        public static final int widget_current_road_name = 2131296479;
        public static final int widget_daohang_current_road_name = 2131296480;
        public static final int widget_daohang_enter = 2131296481;
        public static final int widget_daohang_gps_loading = 2131296482;
        public static final int widget_daohang_gps_loading_cn = 2131296483;
        public static final int widget_daohang_gps_loading_tip = 2131296484;
        public static final int widget_daohang_next_road_name = 2131296485;
        public static final int widget_daohang_no_tbt_loading = 2131296486;
        public static final int widget_daohang_total_distance = 2131296487;
        public static final int widget_daohang_total_distance_description_newui = 2131296488;
        public static final int widget_daohang_total_distance_unit = 2131296489;
        public static final int widget_daohang_total_time_day = 2131296490;
        public static final int widget_daohang_total_time_day_unit = 2131296491;
        public static final int widget_daohang_total_time_hour = 2131296492;
        public static final int widget_daohang_total_time_hour_unit = 2131296493;
        public static final int widget_daohang_total_time_min = 2131296494;
        public static final int widget_daohang_total_time_min_unit = 2131296495;
        public static final int widget_day = 2131296496;
        public static final int widget_fourxthree_name = 2131296497;
        public static final int widget_go_company = 2131296498;
        public static final int widget_go_home = 2131296499;
        public static final int widget_hour = 2131296500;
        public static final int widget_minute = 2131296501;
        public static final int widget_nearby = 2131296502;
        public static final int widget_next_road_distance_default = 2131296503;
        public static final int widget_next_road_distance_unit_description = 2131296504;
        public static final int widget_next_road_distance_unit_meter = 2131296505;
        public static final int widget_no_auto_app = 2131296506;
        public static final int widget_oil_distance = 2131296507;
        public static final int widget_on = 2131296508;
        public static final int widget_park = 2131296509;
        public static final int widget_rain = 2131296510;
        public static final int widget_range = 2131296511;
        public static final int widget_search_dest = 2131296512;
        public static final int widget_silence_logo = 2131296513;
        public static final int widget_snow = 2131296514;
        public static final int widget_state_cruise = 2131296515;
        public static final int widget_state_img = 2131296516;
        public static final int widget_state_nav = 2131296517;
        public static final int widget_sunny = 2131296518;
        public static final int widget_text_jingmo_title_logo = 2131296519;
        public static final int widget_text_set_destination_text = 2131296520;
        public static final int widget_to_company = 2131296521;
        public static final int widget_to_home = 2131296522;
        public static final int widget_twoxthree_name = 2131296523;
        public static final int widget_weather_temperature = 2131296524;
        public static final int widget_yin = 2131296525;
        /**
         * widget_zoom_in (2131296526) and the later zoom_in (2131296529) are distinct constants,
         * so code that reads one name does not get the other's value.
         */
        public static final int widget_zoom_in = 2131296526;
        public static final int widget_zoom_out = 2131296527;
        /**
         * The last three constants run from 2131296528 to 2131296530, so zoom_out holds the
         * highest value in the class.
         */
        public static final int xunhang_camera_distance = 2131296528;
        public static final int zoom_in = 2131296529;
        public static final int zoom_out = 2131296530;

        /**
         * The nested holder is used only through its static fields; an instance carries no state.
         */
        public ResourceIds() {
        }
    }
}
