/*
 * Drives a 2x3 home-screen widget. Every broadcast rebuilds a fresh RemoteViews from the layout,
 * applies visibilities configured in widgetDataMap and binds click intents. It then shows one of
 * three panels, daohang (guide), xunhang (cruise) or silce, and pushes the result to every
 * instance of this provider. The panel is chosen from the state in AutoWidgetManager and from
 * WidgetEnabler.enabled2x3. Content comes from static holders shared with other code (GlobalInfos,
 * DistanceInfo, HomeCompanyInfoHolder and the car-direction bitmaps), not from the intent. One
 * static HandlerThread hosts four background handlers: onEnabled starts them, onDisabled ends
 * them, and checkHandlerThread revives them on each broadcast.
 */
package com.autonavi.autowidget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import com.autonavi.amapauto.utils.Logger;
import com.autonavi.amapauto.widget.framework.WidgetConfig;
import com.autonavi.amapauto.widget.framework.adapter.AutoWidgetDataParseManager;
import com.autonavi.amapauto.widget.framework.adapter.WidgetData;
import com.autonavi.amapauto.widget.framework.constant.AutoWidgetAction;
import com.autonavi.amapauto.widget.framework.constant.WidgetGlobal;
import com.autonavi.amapauto.widget.framework.lifecycle.WidgetLifeCycleManager;
import com.autonavi.amapauto.widget.framework.mode.CameraInfo;
import com.autonavi.amapauto.widget.framework.mode.GlobalInfos;
import com.autonavi.amapauto.widget.framework.utils.AutoWidgetUtils;
import com.autonavi.amapauto.widget.jni.AndroidWidgetMap;
import com.autonavi.amapauto.widget.jni.AndroidWidgetNavi;
import com.autonavi.amapauto.widget.jni.NaviCamera;
import com.autonavi.amapauto.widget.jni.NaviInfo;
import com.autonavi.amapauto.widget.weather.WidgetWeatherInformation;
import com.autonavi.autofloat.dto.GuideInfoDTO;

import java.io.Serializable;
import java.util.HashMap;

import unnamed.AutoWidgetManager;
import unnamed.DistanceInfo;
import unnamed.HomeCompanyCheckHandler;
import unnamed.HomeCompanyInfoHolder;
import unnamed.ResourceIds;
import unnamed.SearchHandler;
import unnamed.WeatherBroadcaster;
import unnamed.WeatherUpdateHandler;
import unnamed.WidgetEnabler;
import unnamed.WidgetPoiReverserUpdateHandler;
import unnamed.WidgetState;
import unnamed.WidgetStatistics;

/**
 * 2X3小卡片
 */
public class AutoWidgetProviderTwoXThree extends AppWidgetProvider implements WidgetState {
    /**
     * Used both as the log tag and as the name of the worker HandlerThread, including threads
     * created later by checkHandlerThread and checkHomeCompany.
     */
    private final static String TAG = "Auto2X3WidgetProvider";
    /**
     * Configured items keyed by integer codes, each carrying an Android View visibility constant.
     * It is static, so it outlives the short-lived provider instances. onReceive fills it lazily
     * when it is null or empty. Each lookup in this class falls back to VISIBLE when a key is
     * missing (key 7 is the exception, see initSilentState).
     */
    public static HashMap<Integer, WidgetData> widgetDataMap;
    /**
     * Drawn by updateCarDirection while it is non-null and not recycled; otherwise the
     * navi_direction_outside drawable is used. It is assigned outside this class.
     */
    public static Bitmap carDirectionBitmap;
    /**
     * Recycled and set to null on every updateCarDirection call, so it never survives past the
     * next cruise-panel render.
     */
    public static Bitmap carDirectionCacheBitmap;

    /**
     * These four handlers are built during class initialisation. The first getHandlerThread call
     * initialises HandlerThreadHolder, which starts the thread, so getLooper has a live thread to
     * return a looper from. The fields are not final because checkHandlerThread and
     * checkHomeCompany replace them with handlers on a new looper.
     */
    public static SearchHandler searchHandler = new SearchHandler(getHandlerThread().getLooper());
    public static HomeCompanyCheckHandler homeCompanyCheckHandler = new HomeCompanyCheckHandler(getHandlerThread().getLooper());
    public static WeatherUpdateHandler weatherUpdateHandler = new WeatherUpdateHandler(getHandlerThread().getLooper());
    public static WidgetPoiReverserUpdateHandler poiReverserUpdateHandler = new WidgetPoiReverserUpdateHandler(getHandlerThread().getLooper());

    public static int refreshCounter = 0;

    /**
     * Holds the shared worker thread. The thread is created and started when this holder class is
     * first initialised, which happens through getHandlerThread. The field is non-final so the
     * restart paths can swap in a new thread.
     */
    static class HandlerThreadHolder {
        private static HandlerThread handlerThread = new HandlerThread(TAG);

        static {
            // HandlerThread.getLooper returns null for a thread that is not alive, so the thread
            // must start before the static handlers above take its looper.
            handlerThread.start();
        }
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // Marks the widget as present. onReceive calls super.onReceive, which dispatches to this
        // callback, and right afterwards overwrites the flag with a real AppWidgetManager query,
        // so this value only holds until that query.
        WidgetLifeCycleManager.isTwoXThreeWidgetAdded = true;
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        Logger.d(TAG, "Auto2X3WidgetProvider onUpdate");
    }

    @Override
    public void onEnabled(Context context) {
        // onEnabled and onDisabled mirror each other: flag, provider registration, the four
        // background loops and the native enable notification are each switched on here and off
        // there.
        WidgetLifeCycleManager.isTwoXThreeWidgetAdded = true;
        super.onEnabled(context);
        Logger.d(TAG, "Auto2X3WidgetProvider onEnabled");
        // Registers this provider instance with the lifecycle manager; onDisabled clears it by
        // passing null.
        WidgetLifeCycleManager.getInstance().setAutoWidgetProvider(this);

        // Starts every background loop on the shared worker thread; checkHandlerThread later
        // re-posts any loop whose message has gone missing.
        searchHandler.startAllSearch();
        homeCompanyCheckHandler.startCheck();
        weatherUpdateHandler.startUpdate();
        poiReverserUpdateHandler.startUpdate();

        // Sends a widget-type statistics event with the value 1 for this widget kind.
        WidgetStatistics.sendWidgetTypeStatistics(1, context);

        // Tells the native map layer that a widget is enabled; onDisabled sends false.
        AndroidWidgetMap.handleWidgetEnableNotify(true);
    }

    @Override
    public void onRestored(Context context, int[] oldWidgetIds, int[] newWidgetIds) {
        super.onRestored(context, oldWidgetIds, newWidgetIds);
    }

    @Override
    public void onDisabled(Context context) {
        // Cleared before super.onDisabled; as in onUpdate, onReceive re-queries the real state
        // right after dispatch.
        WidgetLifeCycleManager.isTwoXThreeWidgetAdded = false;
        super.onDisabled(context);
        Logger.d(TAG, "Auto2X3WidgetProvider onDisabled");
        WidgetLifeCycleManager.getInstance().setAutoWidgetProvider(null);

        // Ends the same four loops that onEnabled started, in the same order.
        searchHandler.endAllSearch();
        homeCompanyCheckHandler.endCheck();
        weatherUpdateHandler.endUpdate();
        poiReverserUpdateHandler.endUpdate();

        AndroidWidgetMap.handleWidgetEnableNotify(false);
    }

    /**
     * 更新截图
     */
    private void updateScreenShot(Context context, RemoteViews rv, Intent intent) {
        Logger.d(TAG, "Auto2X3WidgetProvider onReceive dealUpdateWidgetScreenShot");
        refreshGuideState(context, rv, WidgetEnabler.enabled2x3);
        Logger.d(TAG, "Auto2X3WidgetProvider onReceive action_auto_bitmap end");
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.d(TAG, "Auto2X3WidgetProvider onReceive super isWidgetAdded = " + WidgetLifeCycleManager.isTwoXThreeWidgetAdded);
        // The null check must come before super.onReceive, which reads the intent's action.
        if (context == null || intent == null) {
            Logger.d(TAG, "[onReceive] context== null || intent == null.");
            return;
        }
        super.onReceive(context, intent);

        // Re-queries whether any instance of this provider exists. This overrides whatever the
        // lifecycle callbacks dispatched by super.onReceive just set.
        WidgetLifeCycleManager.isTwoXThreeWidgetAdded = AutoWidgetUtils.isWidgetAddedUtils(context, AutoWidgetProviderTwoXThree.class);
        Logger.d(TAG, "Auto2X3WidgetProvider onReceive before reutrn isWidgetAdded = " + WidgetLifeCycleManager.isTwoXThreeWidgetAdded);
        // With no placed instance there is nothing to update, so the broadcast is ignored.
        if (WidgetLifeCycleManager.isTwoXThreeWidgetAdded==false) {
            Logger.d(TAG, "Auto2X3WidgetProvider onReceive reutrn !isWidgetAdded");
            return;
        }
        Logger.d(TAG, "Auto2X3WidgetProvider onReceive after reutrn");

        AppWidgetManager mWidgetManager = AppWidgetManager.getInstance(context);
        // Without a manager no push is possible, so the broadcast ends here.
        if (mWidgetManager == null) {
            Logger.e(TAG, "mWidgetManager is null  return！", new NullPointerException());
            return;
        }
        // A new RemoteViews on every broadcast: all visibilities, texts and click intents are set
        // again from static state below.
        RemoteViews rv = new RemoteViews(context.getPackageName(), ResourceIds.Layouts.auto_widget_gongban_twoxthree_layout);

        // Parses the item configuration only while the map is missing or empty; once it has
        // entries, later broadcasts reuse it.
        if (widgetDataMap == null || widgetDataMap.size() <= 0) {
            widgetDataMap = AutoWidgetDataParseManager.parseData(context, 4);
        }
        // Must run before the action handlers: initAllStates sets configured defaults that the
        // handlers then override, such as the cards containers that updateCards and
        // updateWeatherCards rewrite.
        initAllStates(rv);
        bindClickActions(context, rv);

        // When the widget flag is off, only the status action clears the shared data. Every
        // action, including that one, then pushes rv and returns without reaching the switch.
        if (!AutoWidgetManager.getInstance().getWidgetFlag()) {
            if ("AUTO_STATUS_FOR_INTERNAL_WIDGET".equals(intent.getAction())) {
                Logger.d(TAG, "Auto2X3WidgetProvider onReceive ACTION_BROADCAST_SATUS_FOR_INTERNAL_WIDGET  !isAutoServiceInited");
                // Blanks shared data. Zero distances make showSilceLayout hide both distance
                // labels, and the empty road name makes updateCards take its no-name branch.
                WeatherBroadcaster.weatherInfo = null;
                DistanceInfo.oilDistance = 0;
                DistanceInfo.parkDistance = 0;
                AutoWidgetManager.sRoadName = "";
                // showSilceLayout calls updateHomeCompanyViews, which shows the setted
                // home/company container whenever HomeCompanyInfoHolder.hasInfo is still true. The
                // two calls after it set the unset container last so that it wins.
                showSilceLayout(context, rv, false);

                //重置家/公司的默认显示
                rv.setViewVisibility(ResourceIds.Ids.widget_twoxthree_home_company_setted_container, View.GONE);
                rv.setViewVisibility(ResourceIds.Ids.widget_twoxthree_home_company_unset_container, View.VISIBLE);
            }
            try {
                // Pushes rv to all instances of this provider. A failure is logged and swallowed,
                // so the receiver still returns normally.
                mWidgetManager.updateAppWidget(new ComponentName(context, AutoWidgetProviderTwoXThree.class), rv);
            } catch (Exception e) {
                Logger.e(TAG, "mWidgetManager.updateAppWidget ocuur a Exception!!!", e);
            }
            return;
        }

        // Runs on each broadcast that passes the flag check: either rebuilds a dead worker thread
        // with its handlers or re-posts any loop whose message is missing.
        checkHandlerThread();

        // In this case the base rv, holding only the configured defaults and click bindings, is
        // pushed and no action handler runs.
        if (!AutoWidgetUtils.checkIsScreenShotEnable()) {// 遇到需要截屏  但是截屏不可用的状态 对UI进行初始化
            try {
                mWidgetManager.updateAppWidget(new ComponentName(context, AutoWidgetProviderTwoXThree.class), rv);
            } catch (Exception e) {
                Logger.e(TAG, "mWidgetManager.updateAppWidget ocuur a Exception!!!", e);
            }
            return;
        }

        Logger.d(TAG, "Auto2X3WidgetProvider onReceive intent.getAction()=" + intent.getAction());
        // Each case only mutates rv. A handler that returns early still leads to the single push
        // below, carrying the defaults from initAllStates plus whatever the handler had set.
        switch (intent.getAction()) {
            case "AUTO_STATUS_FOR_INTERNAL_WIDGET":
                handleAutoStatus(context, rv, intent);
                break;

            case "AUTO_GUIDE_INFO_FOR_INTERNAL_WIDGET":
                handleAutoGuideInfo(context, rv, intent);
                break;

            case "com.autonavi.amapauto.AUTO_WIDGET_UPDATE_OIL_DISTANCE":
                // Both distance actions just re-render. The silce panel reads
                // DistanceInfo.oilDistance and parkDistance directly inside showSilceLayout.
                refreshWidgetStateByInt(context, rv, DistanceInfo.oilDistance);
                break;

            case "com.autonavi.amapauto.AUTO_WIDGET_UPDATE_PARK_DISTANCE":
                refreshWidgetStateByEnabled(context, rv, DistanceInfo.parkDistance);
                break;

            case "com.autonavi.amapauto.AUTO_WIDGET_UPDATE_GPS_INFO":
                handleGpsInfo(context, rv, intent);
                break;

            case "com.autonavi.amapauto.AUTO_WIDGET_UPDATE_HOME_COMPANY_INFO":
                handleAutoWidgetUpdate(context, rv, intent);
                break;

            case "com.autonavi.amapauto.AUTO_WIDGET_UPDATE_WEATHER_INFO":
                updateWeatherCards(context, rv, intent);
                break;

            case "com.autonavi.amapauto.AUTO_WIDGET_UPDATE_SILENCE_ROADNAME_INFO":
                updateWeatherCardsWithIntent(context, rv, intent);
                break;

            case "com.autonavi.amapauto.AUTO_WIDGET_UPDATE_ROAD_NAME_INFO":
                handleRoadNameUpdate(context, rv, intent);
                break;

            case "action_internal_widget_auto_bitmap":
                updateScreenShot(context, rv, intent);
                break;

            case "com.autonavi.amapauto.AUTO_WIDGET_UPDATE_CAMERA_INFO":
                handleCameraInfo(context, rv, intent);
                break;

            case "com.autonavi.amapauto.AUTO_WIDGET_CONTROLL_SWITCH":
                closeSilenceMode(context, rv);
                break;

            case "com.autonavi.amapauto.AUTO_WIDGET_AUDIO_UI_SWITCH":
                updateMuteSwitch(rv);
                break;

            case "com.autonavi.amapauto.AUTO_WIDGET_UPDATE_CAR_DIRECTION":// 巡航
                handleCruiseRoadName(context, rv, intent);
                break;

            default:
                // Actions not listed, including the standard widget update already dispatched by
                // super.onReceive, push rv as built by initAllStates and bindClickActions.
                updateDefaultState(rv);
                break;
        }
        try {
            // The single push for all handled actions; ComponentName targets every placed instance
            // of this provider.
            mWidgetManager.updateAppWidget(new ComponentName(context, AutoWidgetProviderTwoXThree.class), rv);
            Logger.d(TAG, "mWidgetManager.updateAppWidget !!!");
        } catch (Exception e) {
            Logger.e(TAG, "mWidgetManager.updateAppWidget ocuur a Exception!!!", e);
        }
    }

    /**
     * The pending intents are attached again on every broadcast because rv is new each time. A
     * single try block wraps them, so an exception skips every binding after the failing one.
     */
    private void bindClickActions(Context context, RemoteViews rv) {
        try {
            rv.setOnClickPendingIntent(ResourceIds.Ids.widget_twoxthree_go_home_container, AutoWidgetAction.getGoHomeAction(context));
            rv.setOnClickPendingIntent(ResourceIds.Ids.widget_twoxthree_go_company_container, AutoWidgetAction.getGoCompanyAction(context));
            rv.setOnClickPendingIntent(ResourceIds.Ids.widget_twoxthree_home_company_setted_container, AutoWidgetAction.getGoHomeOrCompanyAction(context));
            rv.setOnClickPendingIntent(ResourceIds.Ids.widget_twoxthree_set_destination_container, AutoWidgetAction.getAutoWidgetSetDestinationPendingIntent(context));
            rv.setOnClickPendingIntent(ResourceIds.Ids.widget_twoxthree_oil_container, AutoWidgetAction.getAutoWidgetAddOilPendingIntent(context));
            rv.setOnClickPendingIntent(ResourceIds.Ids.widget_twoxthree_park_container, AutoWidgetAction.getAutoWidgetParkPendingIntent(context));
            rv.setOnClickPendingIntent(ResourceIds.Ids.widget_twoxthree_mute_switch, AutoWidgetAction.getAutoWigetdAudio(context));
            // The image, the whole container and the silce container all open the main map, so a
            // tap outside the dedicated buttons still opens it.
            rv.setOnClickPendingIntent(ResourceIds.Ids.widget_twoxthree_image, AutoWidgetAction.getEnterMainMapAction(context));
            rv.setOnClickPendingIntent(ResourceIds.Ids.widget_twoxthree_container, AutoWidgetAction.getEnterMainMapAction(context));
            rv.setOnClickPendingIntent(ResourceIds.Ids.widget_twoxthree_silce_container, AutoWidgetAction.getEnterMainMapAction(context));
        } catch (Exception e) {
            Logger.e(TAG, "occur a exception when AutoWidgetAction.getXXXAction", e);
        }
    }

    /**
     * 初始化所有控件状态
     */
    private void initAllStates(RemoteViews rv) {
        initSilentState(rv);
        updateRoadLineVisibility(rv);
        updateTrafficVisibility(rv);
    }

    /**
     * Applies config keys 1 to 7. Keys 1 to 5 set single containers directly, and a missing entry
     * means VISIBLE. Group parents are hidden only when every child is configured GONE. The cards
     * pair follows key 7.
     */
    private void initSilentState(RemoteViews rv) {
        Logger.d(TAG, "initJingmoAdapter 初始化静默态");
        WidgetData data1 = widgetDataMap.get(1);
        rv.setViewVisibility(ResourceIds.Ids.widget_twoxthree_set_destination_container_parent
                , data1 != null ? data1.visibility : View.VISIBLE);
        WidgetData data2 = widgetDataMap.get(2);
        rv.setViewVisibility(ResourceIds.Ids.widget_twoxthree_park_container
                , data2 != null ? data2.visibility : View.VISIBLE);

        WidgetData data3 = widgetDataMap.get(3);
        rv.setViewVisibility(ResourceIds.Ids.widget_twoxthree_oil_container
                , data3 != null ? data3.visibility : View.VISIBLE);

        // The park/oil parent is hidden only when both keys 2 and 3 exist and are GONE. There is
        // no else branch, so otherwise the parent keeps the visibility the layout gives it.
        if (data2 != null && data2.visibility == View.GONE && data3 != null && data3.visibility == View.GONE) {
            rv.setViewVisibility(ResourceIds.Ids.widget_twoxthree_park_oil_container_parent, View.GONE);
        }

        WidgetData data4 = widgetDataMap.get(4);
        rv.setViewVisibility(ResourceIds.Ids.widget_twoxthree_go_home_container, data4 != null ? data4.visibility : View.VISIBLE);
        WidgetData data5 = widgetDataMap.get(5);
        rv.setViewVisibility(ResourceIds.Ids.widget_twoxthree_go_company_container, data5 != null ? data5.visibility : View.VISIBLE);
        WidgetData data6 = widgetDataMap.get(6);
        if (data4 != null && data4.visibility == View.GONE && data5 != null && data5.visibility == View.GONE) {//平级视图都不显示  整体不显示
            // Java binds && tighter than ||, so this reads: key 6 is GONE, or key 6 is VISIBLE and
            // no home/company result exists. Example: keys 4 and 5 GONE, key 6 VISIBLE, hasInfo
            // false hides the parent; with hasInfo true, or key 6 missing or INVISIBLE, the parent
            // is left untouched.
            if (data6 != null && (data6.visibility == View.GONE || data6.visibility == View.VISIBLE && !HomeCompanyInfoHolder.hasInfo)) {//结果项不显示或者显示但是没有结果隐藏
                rv.setViewVisibility(ResourceIds.Ids.widget_twoxthree_gohome_gocompany_container_parent, View.GONE);
            }
        } else {
            rv.setViewVisibility(ResourceIds.Ids.widget_twoxthree_gohome_gocompany_container_parent, View.VISIBLE);
        }

        // Key 7 set to GONE shows the setted cards container; any other value, or no entry, shows
        // the unset one.
        WidgetData data7 = widgetDataMap.get(7);
        if (data7 != null && data7.visibility == View.GONE) {
            rv.setViewVisibility(ResourceIds.Ids.widget_twoxthree_cards_setted_container, View.VISIBLE);
            rv.setViewVisibility(ResourceIds.Ids.widget_twoxthree_cards_unset_container, View.GONE);
        } else {
            rv.setViewVisibility(ResourceIds.Ids.widget_twoxthree_cards_setted_container, View.GONE);
            rv.setViewVisibility(ResourceIds.Ids.widget_twoxthree_cards_unset_container, View.VISIBLE);
        }
    }

    /**
     * 更新rv 道路信息显隐
     */
    private void updateRoadLineVisibility(RemoteViews rv) {
        // Key 102 sets the default for the xunhang road line. showCruiseLayout later sets this
        // view again through updateNaviRoadLine, based only on whether a usable road-line bitmap
        // exists.
        WidgetData data = widgetDataMap.get(102);
        rv.setViewVisibility(ResourceIds.Ids.widget_twoxthree_xunhang_road_line, data != null ? data.visibility : View.VISIBLE);
    }

    /**
     * 更新rv 路况和ETA显隐
     */
    private void updateTrafficVisibility(RemoteViews rv) {
        // Key 205 drives the daohang traffic container and key 204 the ETA container, each VISIBLE
        // when missing.
        WidgetData trafficData = widgetDataMap.get(205);
        rv.setViewVisibility(ResourceIds.Ids.widget_twoxthree_daohang_traffic_container, trafficData != null ? trafficData.visibility : View.VISIBLE);
        WidgetData etaData = widgetDataMap.get(204);
        rv.setViewVisibility(ResourceIds.Ids.widget_twoxthree_eta_container, etaData != null ? etaData.visibility : View.VISIBLE);

        // The mute switch is hidden on every rebuild, before any action handler runs.
        rv.setViewVisibility(ResourceIds.Ids.widget_twoxthree_mute_switch, View.GONE);
    }

    /**
     * 更新静音状态
     *
     * @param rv
     */
    private void updateMuteSwitch(RemoteViews rv) {
        // Picks the mute or unmuted day selector drawable from AutoWidgetManager's current mute
        // state.
        boolean isMuted = AutoWidgetManager.getInstance().isMute();
        Logger.d(TAG, "Auto2X3WidgetProvider onReceive isMuted=" + isMuted);
        rv.setImageViewResource(
                ResourceIds.Ids.audio_widget_mute_switch,
                isMuted ? ResourceIds.Drawables.auto_widget_audio_mute_btn_day_selector : ResourceIds.Drawables.auto_widget_audio_btn_day_selector
        );
    }

    /**
     * 处理巡航  更新道路
     *
     * @param context
     * @param rv
     * @param intent
     */
    private void handleCruiseRoadName(Context context, RemoteViews rv, Intent intent) {
        // The cruise panel is shown only when cruising and the 2x3 widget is enabled. During
        // navigation the handler returns without choosing a panel. Otherwise the silce panel is
        // shown. handleRoadNameUpdate and handleCameraInfo branch the same way.
        if (AutoWidgetManager.getInstance().isCruise() && WidgetEnabler.enabled2x3) {
            Logger.d(TAG, "dealRoadNameInfo isCruise");
            showCruiseLayout(context, rv, null);
        } else {
            if (AutoWidgetManager.getInstance().isInNavi()) {
                return;
            }
            showSilceLayout(context, rv, WidgetEnabler.enabled2x3);
        }
    }

    /**
     * 切换巡航道路名称方向标等
     *
     * @param context
     * @param rv
     * @param cameraInfo 摄像头信息，可为null。可以为null时取界面保存的
     */
    private void showCruiseLayout(Context context, RemoteViews rv, CameraInfo cameraInfo) {
        // Does nothing while enabled2x3 is false, leaving the panel containers as rv had them. The
        // content steps run before the container toggles, so the xunhang panel is shown already
        // filled.
        if (WidgetEnabler.enabled2x3) {
            updateCruiseCameraInfo(context, rv, cameraInfo);
            updateRoadName(context, rv);
            updateCarDirection(rv);
            updateNaviRoadLine(rv);
            rv.setViewVisibility(ResourceIds.Ids.widget_twoxthree_xunhang_container, View.VISIBLE);
            rv.setViewVisibility(ResourceIds.Ids.widget_twoxthree_daohang_container, View.GONE);
            rv.setViewVisibility(ResourceIds.Ids.widget_twoxthree_silce_container, View.GONE);
        }
    }

    /**
     * 切换默认界面，非巡航非导航
     *
     * @param context
     * @param rv
     * @param isSilenceMode
     */
    private void showSilceLayout(Context context, RemoteViews rv, boolean isSilenceMode) {
        // Shows each distance only when it is positive, formatted by convertMeterToKilometer. A
        // distance of 0, as after the status reset in onReceive, hides its label. It then
        // refreshes the home/company and cards areas from static holders and shows only the silce
        // container.
        if (DistanceInfo.oilDistance > 0) {
            rv.setViewVisibility(ResourceIds.Ids.widget_twoxthree_oil_distance, View.VISIBLE);
            rv.setTextViewText(ResourceIds.Ids.widget_twoxthree_oil_distance, AutoWidgetUtils.convertMeterToKilometer(DistanceInfo.oilDistance));
        } else {
            rv.setViewVisibility(ResourceIds.Ids.widget_twoxthree_oil_distance, View.GONE);
        }
        if (DistanceInfo.parkDistance > 0) {
            rv.setViewVisibility(ResourceIds.Ids.widget_twoxthree_park_distance, View.VISIBLE);
            rv.setTextViewText(ResourceIds.Ids.widget_twoxthree_park_distance, AutoWidgetUtils.convertMeterToKilometer(DistanceInfo.parkDistance));
        } else {
            rv.setViewVisibility(ResourceIds.Ids.widget_twoxthree_park_distance, View.GONE);
        }

        updateHomeCompanyViews(context, rv);
        updateCards(context, rv, null);

        rv.setViewVisibility(ResourceIds.Ids.widget_twoxthree_xunhang_container, View.GONE);
        rv.setViewVisibility(ResourceIds.Ids.widget_twoxthree_daohang_container, View.GONE);
        rv.setViewVisibility(ResourceIds.Ids.widget_twoxthree_silce_container, View.VISIBLE);
    }

    /**
     * 更新车标方向
     *
     * @param rv
     */
    private void updateCarDirection(RemoteViews rv) {
        // A recycled bitmap cannot be drawn, so it falls back to the default direction drawable.
        if (carDirectionBitmap != null && !carDirectionBitmap.isRecycled()) {
            rv.setImageViewBitmap(ResourceIds.Ids.widget_twoxthree_xunhang_car_direction_icon, carDirectionBitmap);
        } else {
            rv.setImageViewResource(ResourceIds.Ids.widget_twoxthree_xunhang_car_direction_icon, ResourceIds.Drawables.navi_direction_outside);
        }
        // The cache bitmap is recycled and cleared on every call, whichever of the two images was
        // set above.
        if ((carDirectionCacheBitmap != null && !carDirectionCacheBitmap.isRecycled())) {
            carDirectionCacheBitmap.recycle();
            carDirectionCacheBitmap = null;
        }
    }

    /**
     * 更新微件中的天气信息
     *
     * @param context
     * @param rv
     * @param intent
     */
    private void updateWeatherCards(Context context, RemoteViews rv, Intent intent) {
        // Builds the cards from the parcel in the intent, then re-renders through
        // refreshGuideState. When that reaches the silce panel, showSilceLayout calls updateCards,
        // which rewrites the cards from AutoWidgetManager.getWeatherInfo(). The parcel's
        // temperature therefore stays in rv only on the guide or cruise paths.
        Bundle eat = intent.getExtras();
        // Sets the class loader so the Bundle can unmarshal WidgetWeatherInformation, an
        // application Parcelable, when getParcelable reads it.
        eat.setClassLoader(getClass().getClassLoader());
        WidgetWeatherInformation weatherInformation = (WidgetWeatherInformation) eat.getParcelable("WEATHER_INFO_KEY");
        if (weatherInformation != null) {
            Logger.d(TAG, "widgetWeatherInformation!=null");
            // With weather present, a non-empty road name selects the setted cards layout with
            // name and temperature, and an empty name shows the temperature alone in the unset
            // layout.
            String dest = AutoWidgetManager.getInstance().getRoadName();
            if (!TextUtils.isEmpty(dest)) {
                rv.setTextViewText(ResourceIds.Ids.widget_twoxthree_cards_left_title, dest);
                // The temperature gets a degree sign appended.
                String tmp = weatherInformation.temperature + "°";
                rv.setTextViewText(ResourceIds.Ids.widget_twoxthree_cards_rigth_title, tmp);
                rv.setViewVisibility(ResourceIds.Ids.widget_twoxthree_cards_container_parent, View.VISIBLE);
                rv.setViewVisibility(ResourceIds.Ids.widget_twoxthree_cards_setted_container, View.VISIBLE);
                rv.setViewVisibility(ResourceIds.Ids.widget_twoxthree_cards_unset_container, View.GONE);
                rv.setViewVisibility(ResourceIds.Ids.widget_twoxthree_cards_right_container, View.VISIBLE);
            } else {
                String tmp = weatherInformation.temperature + "°";
                rv.setTextViewText(ResourceIds.Ids.widget_twoxthree_cards_unset_left_title, tmp);
                rv.setViewVisibility(ResourceIds.Ids.widget_twoxthree_cards_container_parent, View.VISIBLE);
                rv.setViewVisibility(ResourceIds.Ids.widget_twoxthree_cards_setted_container, View.GONE);
                rv.setViewVisibility(ResourceIds.Ids.widget_twoxthree_cards_unset_container, View.VISIBLE);
            }
        } else {
            Logger.d(TAG, "widgetWeatherInformation == null");
            // Without weather, a road name still shows the setted layout with its right container
            // hidden; with no name either, the whole cards parent is hidden.
            String dest = AutoWidgetManager.getInstance().getRoadName();
            if (!TextUtils.isEmpty(dest)) {
                rv.setViewVisibility(ResourceIds.Ids.widget_twoxthree_cards_container_parent, View.VISIBLE);
                rv.setViewVisibility(ResourceIds.Ids.widget_twoxthree_cards_setted_container, View.VISIBLE);
                rv.setViewVisibility(ResourceIds.Ids.widget_twoxthree_cards_unset_container, View.GONE);
                rv.setViewVisibility(ResourceIds.Ids.widget_twoxthree_cards_right_container, View.GONE);
                rv.setTextViewText(ResourceIds.Ids.widget_twoxthree_cards_left_title, dest);
            } else {
                rv.setViewVisibility(ResourceIds.Ids.widget_twoxthree_cards_container_parent, View.GONE);
            }
        }
        refreshGuideState(context, rv, WidgetEnabler.enabled2x3);
    }


    @Override
    public boolean isReady() {
        return true;
    }

    @Override
    public double getScale() {
        return -1;
    }

    /**
     * 更新巡航时路名
     */
    private void updateRoadName(Context context, RemoteViews rv) {
        String currentRoadName = AutoWidgetManager.getInstance().getRoadNameListener().getCruiseRoadName();
        WidgetData data = widgetDataMap.get(103);
        if (!TextUtils.isEmpty(currentRoadName)) {
            Logger.d(TAG, "dealRoadNameInfo isCruise !TextUtils.isEmpty(currentRoadName) currentRoadName=" + currentRoadName);
            rv.setViewVisibility(ResourceIds.Ids.widget_twoxthree_xunhang_current_road_name, (data != null && data.visibility != View.VISIBLE) ? View.INVISIBLE : View.VISIBLE);
            if (AutoWidgetManager.getInstance().hasValidGps()) {
                //更新文字
                rv.setTextViewText(ResourceIds.Ids.widget_twoxthree_xunhang_current_road_name, currentRoadName);
            } else {
                rv.setTextViewText(ResourceIds.Ids.widget_twoxthree_xunhang_current_road_name, context.getString(ResourceIds.Strings.widget_daohang_gps_loading));
            }
        } else {
            Logger.d(TAG, "dealRoadNameInfo isCruise TextUtils.isEmpty(currentRoadName)");
            rv.setViewVisibility(ResourceIds.Ids.widget_twoxthree_xunhang_current_road_name, View.INVISIBLE);
            if (!AutoWidgetManager.getInstance().hasValidGps()) {
                // When key 103 hides the label, the INVISIBLE set above is kept and the loading
                // text is skipped.
                if (data != null && data.visibility != View.VISIBLE) {
                    //不显示
                    return;
                }
                rv.setViewVisibility(ResourceIds.Ids.widget_twoxthree_xunhang_current_road_name, View.VISIBLE);
                rv.setTextViewText(ResourceIds.Ids.widget_twoxthree_xunhang_current_road_name, context.getString(ResourceIds.Strings.widget_daohang_gps_loading));
            }
        }
    }

    /**
     * 更新道路名称
     *
     * @param context
     * @param rv
     * @param intent
     */
    private void handleRoadNameUpdate(Context context, RemoteViews rv, Intent intent) {
        // Same branching as handleCruiseRoadName: cruise panel when cruising and enabled, nothing
        // during navigation, silce panel otherwise.
        Logger.d(TAG, "dealRoadNameInfo");
        if (AutoWidgetManager.getInstance().isCruise() && WidgetEnabler.enabled2x3) {
            Logger.d(TAG, "dealRoadNameInfo isCruise");
            showCruiseLayout(context, rv, null);
        } else {
            if (AutoWidgetManager.getInstance().isInNavi()) {
                return;
            }
            showSilceLayout(context, rv, WidgetEnabler.enabled2x3);
        }
    }

    /**
     * 更新天气静默态
     *
     * @param context
     * @param rv
     * @param intent
     */
    private void updateWeatherCardsWithIntent(Context context, RemoteViews rv, Intent intent) {
        String dest = AutoWidgetManager.getInstance().getRoadName();
        if (!TextUtils.isEmpty(dest)) {
            rv.setViewVisibility(ResourceIds.Ids.widget_twoxthree_cards_container_parent, View.VISIBLE);
            rv.setViewVisibility(ResourceIds.Ids.widget_twoxthree_cards_setted_container, View.VISIBLE);
            rv.setViewVisibility(ResourceIds.Ids.widget_twoxthree_cards_unset_container, View.GONE);
            rv.setTextViewText(ResourceIds.Ids.widget_twoxthree_cards_left_title, dest);
            WidgetWeatherInformation info = AutoWidgetManager.getInstance().getWeatherInfo();
            if (info == null) {
                rv.setViewVisibility(ResourceIds.Ids.widget_twoxthree_cards_right_container, View.GONE);
            } else {
                rv.setViewVisibility(ResourceIds.Ids.widget_twoxthree_cards_right_container, View.VISIBLE);
                String tmp = info.temperature + "°";
                rv.setTextViewText(ResourceIds.Ids.widget_twoxthree_cards_rigth_title, tmp);
            }
        } else {
            WidgetWeatherInformation info = AutoWidgetManager.getInstance().getWeatherInfo();
            if (info == null) {
                rv.setViewVisibility(ResourceIds.Ids.widget_twoxthree_cards_container_parent, View.GONE);
            } else {
                rv.setViewVisibility(ResourceIds.Ids.widget_twoxthree_cards_container_parent, View.VISIBLE);
                rv.setViewVisibility(ResourceIds.Ids.widget_twoxthree_cards_setted_container, View.GONE);
                rv.setViewVisibility(ResourceIds.Ids.widget_twoxthree_cards_unset_container, View.VISIBLE);
                String tmp = info.temperature + "°";
                rv.setTextViewText(ResourceIds.Ids.widget_twoxthree_cards_unset_left_title, tmp);
            }
        }
        refreshGuideState(context, rv, WidgetEnabler.enabled2x3);
    }

    /**
     * 处理摄像头静默态
     *
     * @param context
     * @param rv
     * @param intent
     */
    private void handleCameraInfo(Context context, RemoteViews rv, Intent intent) {
        Logger.d(TAG, "dealCameraInfo");
        if (AutoWidgetManager.getInstance().isCruise() && WidgetEnabler.enabled2x3) {
            Logger.d(TAG, "dealCameraInfo isCruise");
            showCruiseLayout(context, rv, (CameraInfo) intent.getParcelableExtra("CAMERA_INFO_KEY"));
        } else {
            if (AutoWidgetManager.getInstance().isInNavi()) {
                return;
            }
            showSilceLayout(context, rv, WidgetEnabler.enabled2x3);
        }
    }

    /**
     * 关闭静默切换界面
     *
     * @param context
     * @param rv
     */
    private void closeSilenceMode(Context context, RemoteViews rv) {
        // Clears enabled2x3 first, so later broadcasts also route to the silce panel through
        // refreshGuideState. It then shows that panel and closes screenshots through WidgetConfig.
        Logger.d(TAG, "Auto2X3WidgetProvider onReceive dealSilenceModeCloseButton");
        Logger.d(TAG, "WidgetEnabler.is2x3WidgetEnabled=" + WidgetEnabler.enabled2x3);
        WidgetEnabler.enabled2x3 = false;
        showSilceLayout(context, rv, false);
        WidgetConfig.closeScreenShot();
    }


    /**
     * 停车距离更新，刷新界面
     *
     * @param context
     * @param rv
     * @param distance
     */
    private void refreshWidgetStateByEnabled(Context context, RemoteViews rv, int distance) {
        // Re-renders the current panel; the park distance reaches the view because showSilceLayout
        // reads DistanceInfo.parkDistance itself.
        refreshGuideState(context, rv, WidgetEnabler.enabled2x3);
    }

    /**
     * 加油距离更新，刷新界面
     *
     * @param context
     * @param rv
     * @param distance
     */
    private void refreshWidgetStateByInt(Context context, RemoteViews rv, int distance) {
        // Re-renders the current panel; the oil distance reaches the view because showSilceLayout
        // reads DistanceInfo.oilDistance itself.
        refreshGuideState(context, rv, WidgetEnabler.enabled2x3);
    }

    /**
     * 刷新导航，巡航的界面
     *
     * @param context
     * @param rv
     */
    private void refreshGuideState(Context context, RemoteViews rv, boolean enabled) {
        // Priority is guide, then cruise, then silce. The first two tests read the static
        // WidgetEnabler.enabled2x3; the enabled argument is only passed on to showSilceLayout.
        // Example: enabled2x3 false during navigation gives the silce panel.
        if (WidgetEnabler.enabled2x3 && AutoWidgetManager.getInstance().isInNavi()) {
            //刷新导航界面
            showGuideLayout(context, rv);
        } else {
            if (AutoWidgetManager.getInstance().isCruise() && WidgetEnabler.enabled2x3) {
                showCruiseLayout(context, rv, null);
            } else {
                showSilceLayout(context, rv, enabled);
            }
        }
    }

    /**
     * 处理引导信息更新
     */
    private void handleAutoGuideInfo(Context context, RemoteViews rv, Intent intent) {
        // Shows the guide panel directly when enabled and navigating; any other state goes through
        // refreshGuideState.
        Logger.d(TAG, "Auto2X3WidgetProvider onReceive action_auto_guide_info");
        Logger.d(TAG, "WidgetEnabler.is2x3WidgetEnabled=" + WidgetEnabler.enabled2x3);
        if (WidgetEnabler.enabled2x3 && AutoWidgetManager.getInstance().isInNavi()) {
            showGuideLayout(context, rv);
            return;
        }
        refreshGuideState(context, rv, WidgetEnabler.enabled2x3);
    }

    private void handleGpsInfo(Context context, RemoteViews rv, Intent intent) {
        Logger.d(TAG, "dealGpsInfo");
        // Simulated navigation is excluded here, so a GPS update during simulation falls through
        // to the cruise or silce check.
        if (WidgetEnabler.enabled2x3 && AutoWidgetManager.getInstance().isInNavi() && !AutoWidgetManager.getInstance().isInSimulateNavi()) {
            Logger.d(TAG, "dealGpsInfo isInNavi");
            showGuideLayout(context, rv);
        } else {
            if (AutoWidgetManager.getInstance().isCruise() && WidgetEnabler.enabled2x3) {
                Logger.d(TAG, "dealGpsInfo isCruise");
                showCruiseLayout(context, rv, null);
            } else {
                showSilceLayout(context, rv, WidgetEnabler.enabled2x3);
            }
        }
    }

    /**
     * Fills guide text, camera and traffic first, then shows only the daohang container.
     */
    private void showGuideLayout(Context context, RemoteViews rv) {
        updateGuideInfo(context, rv);
        updateGuideTraffic(rv);
        rv.setViewVisibility(ResourceIds.Ids.widget_twoxthree_xunhang_container, View.GONE);
        rv.setViewVisibility(ResourceIds.Ids.widget_twoxthree_daohang_container, View.VISIBLE);
        rv.setViewVisibility(ResourceIds.Ids.widget_twoxthree_silce_container, View.GONE);
    }

    /**
     * 更新巡航时的电子眼信息
     */
    private void updateCruiseCameraInfo(Context context, RemoteViews rv, CameraInfo cameraInfo) {
        // Fills the xunhang camera area only while cruising. A null argument falls back to the
        // camera info kept in GlobalInfos. With no info at all, the camera container is hidden.
        Logger.d(TAG, "updateCruiseCameraInfo");
        if (!AutoWidgetManager.getInstance().isCruise()) {
            return;
        }
        Logger.d(TAG, "updateCruiseCameraInfo isCruise");
        if (cameraInfo == null) {
            Logger.d(TAG, "updateCruiseCameraInfo isCruise cameraInfo == null getCameraInfo()");
            cameraInfo = GlobalInfos.sCruiseCameraInfo;
        }

        if (cameraInfo != null) {
            Logger.d(TAG, "updateCruiseCameraInfo isCruise cameraInfo!=null cameraInfo=" + cameraInfo.toString());

            WidgetData data = widgetDataMap.get(101);
            // Configured key 101 not VISIBLE hides the camera container, but its contents are
            // still filled below.
            rv.setViewVisibility(ResourceIds.Ids.widget_twoxthree_xunhang_camera_container, (data != null && data.visibility != View.VISIBLE) ? View.GONE : View.VISIBLE);
            // Type 4 shows the limit speed as text instead of an icon; other types show an icon
            // looked up from WidgetGlobal.mTrafficResID.
            if (cameraInfo.type == 4) {
                rv.setViewVisibility(ResourceIds.Ids.widget_twoxthree_xunhang_camera_speed, View.VISIBLE);
                rv.setViewVisibility(ResourceIds.Ids.widget_twoxthree_xunhang_camera, View.GONE);
                rv.setTextViewText(ResourceIds.Ids.widget_twoxthree_xunhang_camera_speed, cameraInfo.limitSpeed + "");
            } else {
                rv.setViewVisibility(ResourceIds.Ids.widget_twoxthree_xunhang_camera_speed, View.GONE);
                rv.setViewVisibility(ResourceIds.Ids.widget_twoxthree_xunhang_camera, View.VISIBLE);
                if (WidgetGlobal.isCurrentCameraInContainer(cameraInfo.type)) {
                    int resId = WidgetGlobal.mTrafficResID.get(cameraInfo.type);
                    // A non-positive resource id sets no image, although the icon view has already
                    // been made visible.
                    if (resId > 0) {
                        rv.setImageViewResource(ResourceIds.Ids.widget_twoxthree_xunhang_camera, resId);
                    }
                }
            }
        } else {
            Logger.d(TAG, "dealCameraInfo isCruise cameraInfo==null");
            rv.setViewVisibility(ResourceIds.Ids.widget_twoxthree_xunhang_camera_container, View.GONE);
        }
    }

    /**
     * Reads the status extra as an Integer, defaulting to 0 when it is absent. A failed read logs
     * and returns, and onReceive still pushes the base rv. When disabled, the panel follows
     * refreshGuideState. When enabled, status 3 forces the silce fallback flag to true, statuses 9
     * and 12 show the silce panel outside native navigation, and the rest use refreshGuideState.
     * Status 2 then disables the widget.
     */
    private void handleAutoStatus(Context context, RemoteViews rv, Intent intent) {
        Logger.d(TAG, "Auto2X3WidgetProvider onReceive AUTO_STATUS_FOR_INTERNAL_WIDGET");
        Logger.d(TAG, "WidgetEnabler.is2x3WidgetEnabled=" + WidgetEnabler.enabled2x3);
        int status = 0;
        try {
            if (intent != null) {
                Serializable state = intent.getSerializableExtra("extra_auto_state");
                if (state != null) {
                    // Unboxing through an Integer cast; any other Serializable throws
                    // ClassCastException, which the catch below handles.
                    status = (Integer) state;
                }
            }
        } catch (Exception e) {
            Logger.e(TAG, "dealAutoStatusChange occur a error", e);
            return;
        }
        Logger.d(TAG, "status=" + status);
        if (!WidgetEnabler.enabled2x3) {
            refreshGuideState(context, rv, WidgetEnabler.enabled2x3);
        } else {//WidgetEnabler.is2x3WidgetEnabled==true
            if (status == 3) {
                refreshGuideState(context, rv, true);
            } else if (status == 9 || status == 12) {
                // Checks the navigation flag of the native AndroidWidgetNavi layer, not
                // AutoWidgetManager; while it is set, neither the screenshot rect nor the panel
                // changes.
                if (AndroidWidgetNavi.isInNavi()) {
                    return;
                }
                if (!isReady()) {
                    WidgetConfig.changeScreenShotRect(false);
                } else {
                    WidgetConfig.changeScreenShotRect(true);
                }
                showSilceLayout(context, rv, true);
            } else {
                refreshGuideState(context, rv, WidgetEnabler.enabled2x3);
            }
        }
        // Runs after the branches above. Example: enabled with status 2 first renders through
        // refreshGuideState, then clears enabled2x3 and overwrites the panel with silce.
        if (status == 2) {
            WidgetEnabler.enabled2x3 = false;
            showSilceLayout(context, rv, false);
        }
    }

    /**
     * Updates home/company views, then re-renders; on the silce path showSilceLayout runs
     * updateHomeCompanyViews a second time from the same holder data.
     */
    private void handleAutoWidgetUpdate(Context context, RemoteViews rv, Intent intent) {
        updateHomeCompanyViews(context, rv);
        refreshGuideState(context, rv, WidgetEnabler.enabled2x3);
    }

    /**
     * 更新经常目的地
     */
    private void updateHomeCompanyViews(Context context, RemoteViews rv) {
        // Result text is filled only when a result exists; visibility is applied in both cases
        // from the same hasInfo flag.
        if (HomeCompanyInfoHolder.hasInfo) {
            updateHomeCompanyResult(rv, HomeCompanyInfoHolder.goType, HomeCompanyInfoHolder.etaText, HomeCompanyInfoHolder.mainRoadInfo, HomeCompanyInfoHolder.trafficBar);
        }
        updateHomeCompanyVisibility(rv, HomeCompanyInfoHolder.hasInfo);
    }

    /**
     * 更新经常目的地显隐
     */
    private void updateHomeCompanyVisibility(RemoteViews rv, boolean hasInfo) {
        if (hasInfo) {
            rv.setViewVisibility(ResourceIds.Ids.widget_twoxthree_gohome_gocompany_container_parent, View.VISIBLE);
            rv.setViewVisibility(ResourceIds.Ids.widget_twoxthree_home_company_setted_container, View.VISIBLE);
            rv.setViewVisibility(ResourceIds.Ids.widget_twoxthree_home_company_unset_container, View.GONE);
        } else {
            WidgetData data4 = widgetDataMap.get(4);
            WidgetData data5 = widgetDataMap.get(5);
            WidgetData data6 = widgetDataMap.get(6);
            if (data4 != null && data4.visibility == View.GONE && data5 != null && data5.visibility == View.GONE) {//平级视图都不显示  整体不显示
                // hasInfo is false in this branch, so the test reduces to key 6 being GONE or
                // VISIBLE; key 6 INVISIBLE or missing leaves the parent untouched.
                if (data6 != null && (data6.visibility == View.GONE || data6.visibility == View.VISIBLE && !hasInfo)) {//结果项不显示或者显示但是没有结果隐藏
                    rv.setViewVisibility(ResourceIds.Ids.widget_twoxthree_gohome_gocompany_container_parent, View.GONE);
                }
            } else {
                rv.setViewVisibility(ResourceIds.Ids.widget_twoxthree_gohome_gocompany_container_parent, View.VISIBLE);
            }
            rv.setViewVisibility(ResourceIds.Ids.widget_twoxthree_home_company_unset_container, View.VISIBLE);
            rv.setViewVisibility(ResourceIds.Ids.widget_twoxthree_home_company_setted_container, View.GONE);
        }

    }

    /**
     * 显示刷新完后的家/公司信息
     *
     * @param rv
     */
    private void updateHomeCompanyResult(RemoteViews rv, int goType, String etaText, String homeRoadList, Bitmap trafficBar) {
        rv.setViewVisibility(ResourceIds.Ids.widget_twoxthree_home_company_setted_container, View.VISIBLE);
        rv.setViewVisibility(ResourceIds.Ids.widget_twoxthree_home_company_unset_container, View.GONE);
        switch (goType) {
            case 0:
                rv.setTextViewText(ResourceIds.Ids.widget_twoxthree_home_company_setted_resultTip_title, etaText + "到家");
                break;

            case 1:
                rv.setTextViewText(ResourceIds.Ids.widget_twoxthree_home_company_setted_resultTip_title, etaText + "到公司");
                break;

            default:
                break;
        }

        if (TextUtils.isEmpty(homeRoadList)) {
            rv.setViewVisibility(ResourceIds.Ids.widget_twoxthree_home_company_setted_resultTip_content, View.GONE);
        } else {
            rv.setViewVisibility(ResourceIds.Ids.widget_twoxthree_home_company_setted_resultTip_content, View.VISIBLE);
            rv.setTextViewText(ResourceIds.Ids.widget_twoxthree_home_company_setted_resultTip_content, "途径:" + homeRoadList);
        }

        if (trafficBar != null && !trafficBar.isRecycled()) {
            rv.setImageViewBitmap(ResourceIds.Ids.widget_twoxthree_home_company_setted_resultTip_icon, trafficBar);
        }
    }

    /**
     * 更新静默态卡片中的名称和天气
     *
     * @param context
     * @param rv
     */
    private void updateCards(Context context, RemoteViews rv, Intent intent) {
        String dest = AutoWidgetManager.getInstance().getRoadName();
        if (!TextUtils.isEmpty(dest)) {
            rv.setViewVisibility(ResourceIds.Ids.widget_twoxthree_cards_container_parent, View.VISIBLE);
            rv.setViewVisibility(ResourceIds.Ids.widget_twoxthree_cards_setted_container, View.VISIBLE);
            rv.setViewVisibility(ResourceIds.Ids.widget_twoxthree_cards_unset_container, View.GONE);
            rv.setTextViewText(ResourceIds.Ids.widget_twoxthree_cards_left_title, dest);
            WidgetWeatherInformation info = AutoWidgetManager.getInstance().getWeatherInfo();
            if (info == null) {
                rv.setViewVisibility(ResourceIds.Ids.widget_twoxthree_cards_right_container, View.GONE);
            } else {
                rv.setViewVisibility(ResourceIds.Ids.widget_twoxthree_cards_right_container, View.VISIBLE);
                String tmp = info.temperature + "°";
                rv.setTextViewText(ResourceIds.Ids.widget_twoxthree_cards_rigth_title, tmp);
            }
        } else {
            WidgetWeatherInformation info = AutoWidgetManager.getInstance().getWeatherInfo();
            if (info == null) {
                rv.setViewVisibility(ResourceIds.Ids.widget_twoxthree_cards_container_parent, View.GONE);
            } else {
                rv.setViewVisibility(ResourceIds.Ids.widget_twoxthree_cards_container_parent, View.VISIBLE);
                rv.setViewVisibility(ResourceIds.Ids.widget_twoxthree_cards_setted_container, View.GONE);
                rv.setViewVisibility(ResourceIds.Ids.widget_twoxthree_cards_unset_container, View.VISIBLE);
                String tmp = info.temperature + "°";
                rv.setTextViewText(ResourceIds.Ids.widget_twoxthree_cards_unset_left_title, tmp);
            }
        }
    }

    /**
     * Fills the daohang panel from the first NaviInfo and the guide protocol data. With no
     * NaviInfo it shows the nogps container instead. An online turn icon with invalid size returns
     * before remaining distance, time, camera and the final visibility toggle are set on this
     * pass.
     */
    private void updateGuideInfo(Context context, RemoteViews rv) {
        if (GlobalInfos.sNaviInfos == null || GlobalInfos.sNaviInfos.size() == 0) {
            Logger.d(TAG, "updateGuideInfoToUI(). naviInfo null");
            updateGuideInfoVisibility(rv, false);
            return;
        }
        NaviInfo naviInfo = GlobalInfos.sNaviInfos.get(0);

        // NaviInfoFlag selects which NaviInfoData entry is current.
        String segmentRemainDistAuto = naviInfo.NaviInfoData.get(naviInfo.NaviInfoFlag).segmentRemainDistAuto;
        if (!TextUtils.isEmpty(segmentRemainDistAuto)) {
            // 把原始 segmentRemainDistAuto 变成这个样子的：1.2公里，因此需要单独设置单位
            if (segmentRemainDistAuto.contains(context.getString(ResourceIds.Strings.km))) {
                rv.setTextViewText(ResourceIds.Ids.widget_twoxthree_next_road_distance_tv,
                        segmentRemainDistAuto.replace(context.getString(ResourceIds.Strings.km), ""));
                rv.setViewVisibility(ResourceIds.Ids.widget_twoxthree_next_road_distance_unit_tv, View.VISIBLE);
                rv.setTextViewText(ResourceIds.Ids.widget_twoxthree_next_road_distance_unit_tv, context.getString(ResourceIds.Strings.km));

            } else if (segmentRemainDistAuto.contains(context.getString(ResourceIds.Strings.route_meter))) {
                rv.setTextViewText(ResourceIds.Ids.widget_twoxthree_next_road_distance_tv,
                        segmentRemainDistAuto.replace(context.getString(ResourceIds.Strings.route_meter), ""));
                rv.setViewVisibility(ResourceIds.Ids.widget_twoxthree_next_road_distance_unit_tv, View.VISIBLE);
                rv.setTextViewText(ResourceIds.Ids.widget_twoxthree_next_road_distance_unit_tv, context.getString(ResourceIds.Strings.route_meter));

            } else {
                rv.setTextViewText(ResourceIds.Ids.widget_twoxthree_next_road_distance_tv, segmentRemainDistAuto);
                rv.setViewVisibility(ResourceIds.Ids.widget_twoxthree_next_road_distance_unit_tv, View.GONE);
            }
        }

        String nextRouteName = naviInfo.NaviInfoData.get(naviInfo.NaviInfoFlag).nextRouteName;
        rv.setTextViewText(ResourceIds.Ids.widget_twoxthree_next_road_name_tv, nextRouteName);

        GuideInfoDTO guideInfoDTO = GuideInfoDTO.of(GlobalInfos.sGuideProtocolData);
        if (guideInfoDTO != null) {
            Bitmap bitmap = null;
            // Offline guidance renders the turn icon and roundabout count through
            // getRoadSignBitmap. Online guidance converts the icon bytes to int pixels and builds
            // an ARGB_4444 bitmap of the reported width and height.
            if (guideInfoDTO.getOnlineIcon() == null) {// 离线导航转向信息
                bitmap = AutoWidgetUtils.getRoadSignBitmap(
                        guideInfoDTO.getTurnIcon(), guideInfoDTO.getRoundAboutNum(), false, true);
                Logger.d(TAG, "online:{?} 转向信息： icon:{?} roundNum:{?}",
                        false, guideInfoDTO.getTurnIcon(), guideInfoDTO.getRoundAboutNum());
            } else {// 在线导航转向信息
                int[] pixels = AutoWidgetUtils.byte2int(guideInfoDTO.getOnlineIcon());
                int width = guideInfoDTO.getOnlineIconWidth();
                int height = guideInfoDTO.getOnlineIconHeight();
                if (width <= 0 || height <= 0) {// 在线导航转向信息非法
                    Logger.e(TAG, "online:{?} 转向信息： icon:{?} roundNum:{?} bitmapWidth:{?} bitmapHeight:{?}",
                            new IllegalArgumentException("width、height must be > 0"),
                            true, guideInfoDTO.getTurnIcon(), guideInfoDTO.getRoundAboutNum(), width, height);
                    return;
                }
                // A null or empty pixel array leaves bitmap null, so no turn image is set.
                if (pixels != null && pixels.length > 0) {
                    bitmap = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_4444);
                }
                Logger.d(TAG, "online:{?} 转向信息： icon:{?} roundNum:{?} bitmapWidth:{?} bitmapHeight:{?}",
                        true, guideInfoDTO.getTurnIcon(), guideInfoDTO.getRoundAboutNum(),
                        guideInfoDTO.getOnlineIconWidth(), guideInfoDTO.getOnlineIconHeight());
            }
            if (bitmap != null && !bitmap.isRecycled()) {
                rv.setImageViewBitmap(ResourceIds.Ids.widget_twoxthree_turn_info_iv, bitmap);
            }
        }

        // The cast truncates routeRemainTime to int seconds before it is split into days, hours
        // and minutes.
        AutoWidgetUtils.AutoWidgetDay day = AutoWidgetUtils.SwitchFromSecond((int) naviInfo.routeRemainTime);

        // Only hours decide the layout. Example: remaining time with days but zero hours keeps the
        // total_distance layout, while any positive hour switches to the twdistance variant and
        // hides widget_bottom_internal.
        boolean hasHour = day.hour > 0;
        String routeRemainDistAuto = naviInfo.routeRemainDistAuto;
        if (!TextUtils.isEmpty(routeRemainDistAuto)) {
            if (hasHour) {
                rv.setViewVisibility(ResourceIds.Ids.widget_twoxthree_total_distance_container, View.GONE);
                rv.setViewVisibility(ResourceIds.Ids.widget_bottom_internal, View.GONE);
                rv.setViewVisibility(ResourceIds.Ids.widget_twoxthree_total_twdistance_container, View.VISIBLE);
            } else {
                rv.setViewVisibility(ResourceIds.Ids.widget_twoxthree_total_distance_container, View.VISIBLE);
                rv.setViewVisibility(ResourceIds.Ids.widget_bottom_internal, View.VISIBLE);
                rv.setViewVisibility(ResourceIds.Ids.widget_twoxthree_total_twdistance_container, View.GONE);
            }

            // The remaining distance is split into number and unit with the same km-then-meter
            // test as the segment distance. A string with neither unit sets no distance text.
            if (routeRemainDistAuto.contains(context.getString(ResourceIds.Strings.km))) {
                rv.setTextViewText(hasHour ? ResourceIds.Ids.widget_twoxthree_twtotal_distance : ResourceIds.Ids.widget_twoxthree_total_distance,
                        routeRemainDistAuto.replace(context.getString(ResourceIds.Strings.km), ""));
                rv.setTextViewText(
                        hasHour ? ResourceIds.Ids.widget_twoxthree_twtotal_distance_unit : ResourceIds.Ids.widget_twoxthree_total_distance_unit,
                        context.getString(ResourceIds.Strings.km));

            } else if (routeRemainDistAuto.contains(context.getString(ResourceIds.Strings.route_meter))) {
                rv.setTextViewText(hasHour ? ResourceIds.Ids.widget_twoxthree_twtotal_distance : ResourceIds.Ids.widget_twoxthree_total_distance,
                        routeRemainDistAuto.replace(context.getString(ResourceIds.Strings.route_meter), ""));
                rv.setTextViewText(
                        hasHour ? ResourceIds.Ids.widget_twoxthree_twtotal_distance_unit : ResourceIds.Ids.widget_twoxthree_total_distance_unit,
                        context.getString(ResourceIds.Strings.route_meter));
            }
        }

        if (day != null) {
            boolean hasDayData = false;
            boolean hasHourData = false;
            if (day.day > 0) {
                rv.setTextViewText(ResourceIds.Ids.widget_twoxthree_total_time_day, day.day + "");
                rv.setViewVisibility(ResourceIds.Ids.widget_twoxthree_total_time_day, View.VISIBLE);
                rv.setViewVisibility(ResourceIds.Ids.widget_twoxthree_total_time_day_unit, View.VISIBLE);

                hasDayData = true;
            } else {
                rv.setViewVisibility(ResourceIds.Ids.widget_twoxthree_total_time_day, View.GONE);
                rv.setViewVisibility(ResourceIds.Ids.widget_twoxthree_total_time_day_unit, View.GONE);
            }
            if (day.hour > 0) {
                rv.setTextViewText(ResourceIds.Ids.widget_twoxthree_total_time_hour, day.hour + "");
                rv.setViewVisibility(ResourceIds.Ids.widget_twoxthree_total_time_hour, View.VISIBLE);
                rv.setViewVisibility(ResourceIds.Ids.widget_twoxthree_total_time_hour_unit, View.VISIBLE);

                hasHourData = true;
            } else {
                rv.setViewVisibility(ResourceIds.Ids.widget_twoxthree_total_time_hour, View.GONE);
                rv.setViewVisibility(ResourceIds.Ids.widget_twoxthree_total_time_hour_unit, View.GONE);
            }
            // When day, hour and minute are all zero, the minute slot shows <1 with its unit; when
            // days or hours exist, a zero minute is hidden.
            if (day.minute > 0) {
                rv.setTextViewText(ResourceIds.Ids.widget_twoxthree_total_time_min, day.minute + "");
                rv.setViewVisibility(ResourceIds.Ids.widget_twoxthree_total_time_min, View.VISIBLE);
                rv.setViewVisibility(ResourceIds.Ids.widget_twoxthree_total_time_min_unit, View.VISIBLE);
            } else {
                if (hasDayData || hasHourData) {//天或时有数值  不再显示<1
                    rv.setViewVisibility(ResourceIds.Ids.widget_twoxthree_total_time_min, View.GONE);
                    rv.setViewVisibility(ResourceIds.Ids.widget_twoxthree_total_time_min_unit, View.GONE);
                } else {
                    rv.setTextViewText(ResourceIds.Ids.widget_twoxthree_total_time_min, "<1");
                    rv.setViewVisibility(ResourceIds.Ids.widget_twoxthree_total_time_min, View.VISIBLE);
                    rv.setViewVisibility(ResourceIds.Ids.widget_twoxthree_total_time_min_unit, View.VISIBLE);
                }
            }
        }

        updateGuideCamera(context, rv);

        // Called only on the full path; the early returns above never reach it.
        updateGuideInfoVisibility(rv, true);
    }

    /**
     * Uses only the first camera and its first speed value. Type 0 shows the speed as text when it
     * is positive and not 255, and otherwise a loading drawable. Types accepted by
     * WidgetGlobal.isCurrentCameraInContainer show an icon from mNaviTrafficResID. Anything else,
     * including -1 when there is no camera, goes through that container check and otherwise hides
     * the container as INVISIBLE.
     */
    private void updateGuideCamera(Context context, RemoteViews rv) {
        if (GlobalInfos.sNaviInfos == null || GlobalInfos.sNaviInfos.size() == 0) {
            Logger.d(TAG, "updateGuideInfoCameraUI(). naviInfo null");
            rv.setViewVisibility(ResourceIds.Ids.widget_twoxthree_daohang_camera_icon_container, View.INVISIBLE);
            return;
        }

        // 初始化摄像头UI显示
        int cameraT = -1;
        int cameraS = 0;
        NaviCamera camera = null;
        if (GlobalInfos.sNaviCameras != null && GlobalInfos.sNaviCameras.size() > 0) {
            camera = GlobalInfos.sNaviCameras.get(0);
        }
        if (camera != null) {
            cameraT = camera.type;
            // 只取第一个限速值
            if (camera.speed != null && camera.speed.length > 0) {
                cameraS = camera.speed[0];
            }
        }

        if (cameraT == 0) {
            if (cameraS > 0 && cameraS != 255) {
                rv.setViewVisibility(ResourceIds.Ids.widget_twoxthree_daohang_camera_speed, View.VISIBLE);
                rv.setViewVisibility(ResourceIds.Ids.widget_twoxthree_daohang_camera, View.GONE);
                rv.setTextViewText(ResourceIds.Ids.widget_twoxthree_daohang_camera_speed, String.valueOf(cameraS));
            } else {
                rv.setImageViewResource(ResourceIds.Ids.widget_twoxthree_daohang_camera, ResourceIds.Drawables.widget_drawable_auto_ic_edog_measure_speed_loading);
                rv.setViewVisibility(ResourceIds.Ids.widget_twoxthree_daohang_camera_speed, View.GONE);
                rv.setViewVisibility(ResourceIds.Ids.widget_twoxthree_daohang_camera, View.VISIBLE);
            }
            rv.setViewVisibility(ResourceIds.Ids.widget_twoxthree_daohang_camera_icon_container, View.VISIBLE);
        } else if (WidgetGlobal.isCurrentCameraInContainer(cameraT)) {
            rv.setViewVisibility(ResourceIds.Ids.widget_twoxthree_daohang_camera_speed, View.GONE);
            rv.setViewVisibility(ResourceIds.Ids.widget_twoxthree_daohang_camera, View.VISIBLE);
            int resId = WidgetGlobal.mNaviTrafficResID.get(cameraT);
            if (resId > 0) {
                rv.setImageViewResource(ResourceIds.Ids.widget_twoxthree_daohang_camera, resId);
            }
            rv.setViewVisibility(ResourceIds.Ids.widget_twoxthree_daohang_camera_icon_container, View.VISIBLE);
        } else {
            rv.setViewVisibility(ResourceIds.Ids.widget_twoxthree_daohang_camera_icon_container, View.INVISIBLE);
        }
    }

    private void updateGuideTraffic(RemoteViews rv) {
        // A traffic bar last updated more than 5000 ms ago is dropped through
        // destroyGuideTrafficBitmap before the field is read below.
        if (System.currentTimeMillis() - GlobalInfos.tmcLastUpdateTime > 5000) {
            GlobalInfos.destroyGuideTrafficBitmap();
        }
        Bitmap gt = GlobalInfos.guideTrafficBitmap;
        // The traffic image and its right-hand parent are shown only for a usable bitmap;
        // otherwise both are hidden.
        if (gt != null && !gt.isRecycled()) {

            rv.setViewVisibility(ResourceIds.Ids.widget_twoxthree_daohang_traffic, View.VISIBLE);
            rv.setImageViewBitmap(ResourceIds.Ids.widget_twoxthree_daohang_traffic, gt);
            rv.setViewVisibility(ResourceIds.Ids.widget_twoxthree_daohang_right_container_parent, View.VISIBLE);
            GlobalInfos.destroyGuideRecyleTrafficBitmap();
        } else {
            rv.setViewVisibility(ResourceIds.Ids.widget_twoxthree_daohang_right_container_parent, View.GONE);
            rv.setViewVisibility(ResourceIds.Ids.widget_twoxthree_daohang_traffic, View.GONE);
        }
    }

    /**
     * Switches between the guide-info and nogps containers; true shows guide info.
     */
    private void updateGuideInfoVisibility(RemoteViews rv, boolean flag) {
        if (flag) {
            rv.setViewVisibility(ResourceIds.Ids.widget_twoxthree_daohang_guideinfo_container, View.VISIBLE);
            rv.setViewVisibility(ResourceIds.Ids.widget_twoxthree_daohang_nogps_container, View.GONE);
        } else {
            rv.setViewVisibility(ResourceIds.Ids.widget_twoxthree_daohang_guideinfo_container, View.GONE);
            rv.setViewVisibility(ResourceIds.Ids.widget_twoxthree_daohang_nogps_container, View.VISIBLE);
        }
    }

    /**
     * Shows the road-line bitmap when usable and hides the view otherwise, overriding the key 102
     * visibility that initAllStates applied.
     */
    private void updateNaviRoadLine(RemoteViews rv) {
        Bitmap bitmap = GlobalInfos.naviRoadLineBitmap;
        if (bitmap != null && !bitmap.isRecycled()) {

            rv.setViewVisibility(ResourceIds.Ids.widget_twoxthree_xunhang_road_line, View.VISIBLE);
            rv.setImageViewBitmap(ResourceIds.Ids.widget_twoxthree_xunhang_road_line, bitmap);
            GlobalInfos.destroyNaviRecyleRoadLineBitmap();
        } else {
            rv.setViewVisibility(ResourceIds.Ids.widget_twoxthree_xunhang_road_line, View.GONE);
        }
    }

    private void reserveViews(RemoteViews rv) {
    }

    /**
     * reserveViews sets nothing, so the default action pushes rv as built by initAllStates and
     * bindClickActions.
     */
    private void updateDefaultState(RemoteViews rv) {
        reserveViews(rv);
    }

    /**
     * 检查工作线程，必要时重启线程并恢复各个消息
     */
    public static void checkHandlerThread() {
        Logger.d(TAG, "checkHandlerThread");
        boolean isThreadAlive = (getHandlerThread() != null && getHandlerThread().isAlive() && !getHandlerThread().isInterrupted());
        if (!isThreadAlive) {
            Logger.d(TAG, "checkHandlerThread handlerThread.isAlive() = " + (getHandlerThread() != null ? getHandlerThread().isAlive() : "false(null)")
                    + " handlerThread.isInterrupted() = " + (HandlerThreadHolder.handlerThread != null ? HandlerThreadHolder.handlerThread.isInterrupted() : "true(null)"));
            // The old thread is quit first. The new one is started before the handlers are built,
            // because getLooper needs a live thread.
            getHandlerThread().quit();
            HandlerThreadHolder.handlerThread = new HandlerThread(TAG);
            getHandlerThread().start();

            // Rebuilding is needed because a Handler stays bound to the looper it was built with;
            // the new static fields replace the handlers tied to the old thread.
            searchHandler = new SearchHandler(getHandlerThread().getLooper());
            homeCompanyCheckHandler = new HomeCompanyCheckHandler(getHandlerThread().getLooper());
            weatherUpdateHandler = new WeatherUpdateHandler(getHandlerThread().getLooper());
            poiReverserUpdateHandler = new WidgetPoiReverserUpdateHandler(getHandlerThread().getLooper());

            searchHandler.startAllSearch();
            homeCompanyCheckHandler.startCheck();
            weatherUpdateHandler.startUpdate();
            poiReverserUpdateHandler.startUpdate();
        } else {
            Logger.d(TAG, "checkHandlerThread restart messages");
            // Oil and park searches are checked separately, so only the missing one is restarted.
            if (searchHandler != null) {
                Logger.d(TAG, "checkHandlerThread restart messages searchHandler!=null");
                if (!searchHandler.hasOilMessage()) {
                    Logger.d(TAG, "checkHandlerThread restart messages searchHandler!=null !searchHandler.hasOilMessage()");
                    searchHandler.startOilSearch();
                }
                if (!searchHandler.hasParkMessage()) {
                    Logger.d(TAG, "checkHandlerThread restart messages searchHandler!=null !searchHandler.hasParkMessage()");
                    searchHandler.startParkSearch();
                }
            }
            if (homeCompanyCheckHandler != null && !homeCompanyCheckHandler.hasCheckMessage()) {
                Logger.d(TAG, "checkHandlerThread restart messages !widgetHomeCompanyCheckHandler.hasHomeCompanyMessage()");
                homeCompanyCheckHandler.startCheck();
            }
            if (weatherUpdateHandler != null && !weatherUpdateHandler.hasPendingUpdate()) {
                Logger.d(TAG, "checkHandlerThread restart messages !widgetWeatherUpdateHandler.hasWeatherMessage()");
                weatherUpdateHandler.startUpdate();
            }

            if (poiReverserUpdateHandler != null && !poiReverserUpdateHandler.hasPendingUpdate()) {
                Logger.d(TAG, "checkHandlerThread restart messages !widgetPoiReverserUpdateHandler.hasPoiReverserMessage()");
                poiReverserUpdateHandler.startUpdate();
            }
        }
    }

    /**
     * The first call initialises HandlerThreadHolder, which creates and starts the thread; restart
     * paths replace the thread this returns.
     */
    public static HandlerThread getHandlerThread() {
        return HandlerThreadHolder.handlerThread;
    }

    /**
     * Uses the same liveness test as checkHandlerThread but replaces only the home/company check
     * handler, on a new thread, and starts its check. A live thread gets its check re-posted only
     * when no check message is pending.
     */
    public static void checkHomeCompany() {
        Logger.d(TAG, "checkHomeCompany");
        boolean isThreadAlive = (getHandlerThread() != null && getHandlerThread().isAlive() && !getHandlerThread().isInterrupted());
        if (!isThreadAlive) {
            Logger.d(TAG, "checkHomeCompany handlerThread.isAlive() = " + (getHandlerThread() != null ? getHandlerThread().isAlive() : "false(null)")
                    + " handlerThread.isInterrupted() = " + (getHandlerThread() != null ? getHandlerThread().isInterrupted() : "true(null)"));
            HandlerThreadHolder.handlerThread = new HandlerThread(TAG);
            getHandlerThread().start();
            homeCompanyCheckHandler = new HomeCompanyCheckHandler(getHandlerThread().getLooper());
            homeCompanyCheckHandler.startCheck();
        } else {
            Logger.d(TAG, "checkHomeCompany restart messages");
            if (homeCompanyCheckHandler != null && !homeCompanyCheckHandler.hasCheckMessage()) {
                Logger.d(TAG, "checkHomeCompany restart messages !widgetHomeCompanyCheckHandler.hasHomeCompanyMessage()");
                homeCompanyCheckHandler.startCheck();
            }
        }
    }

    /**
     * Empty body; a call still triggers class initialisation on first use, which creates and
     * starts the worker thread and the four static handlers.
     */
    public static void doNothing() {
    }
}
