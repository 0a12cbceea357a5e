/*
 * Renders a 4x3 home-screen widget that switches between three panels: silce_container from
 * showDefaultLayout, xunhang_container from showCruiseLayout and daohang_container from
 * showNaviLayout. A broadcast that passes the added-widget check in onReceive builds a fresh
 * RemoteViews, applies per-element visibility from widgetDataMap, binds click intents, lets one
 * action handler fill in data from shared statics such as GlobalInfos, DistanceInfo and
 * HomeCompanyInfoHolder, and then pushes the views with updateAppWidget. Page choice goes through
 * changePageByStatus, which opens both live pages only while WidgetEnabler.enabled4x3 is set.
 * Background work runs on one shared HandlerThread; its four handlers start in onEnabled, are
 * revived by checkHandlerThreads and stop in onDisabled.
 */
package com.autonavi.autowidget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.util.Log;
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
import com.autonavi.amapauto.widget.framework.queue.BitmapQueue;
import com.autonavi.amapauto.widget.framework.utils.AutoWidgetUtils;
import com.autonavi.amapauto.widget.jni.AndroidWidgetMap;
import com.autonavi.amapauto.widget.jni.AndroidWidgetNavi;
import com.autonavi.amapauto.widget.jni.NaviInfo;
import com.autonavi.amapauto.widget.weather.WidgetWeatherInformation;
import com.autonavi.autofloat.dto.GuideInfoDTO;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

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
 * Implements WidgetState with constant answers: isReady is always true and getScale is always 1.0.
 * Both are read again inside this class to pick screenshot targets and rectangles. All mutable
 * state is static, so it outlives the provider instance that handles any one broadcast.
 */
public class AutoWidgetProvider extends AppWidgetProvider implements WidgetState {
    private static final String TAG = "AutoWidgetProvider";
    /**
     * Per-element visibility settings keyed by integer ids; each WidgetData carries a visibility
     * value. The map is filled lazily in onReceive. Every layout method calls get on it without a
     * null check, so it must be populated before any of them runs.
     */
    public static HashMap<Integer, WidgetData> widgetDataMap;
    /**
     * The screenshot currently shown on the widget. It is replaced only by updateScreenShotImage,
     * which recycles the old bitmap first, and it is cleared by recycleScreenShot.
     */
    public static Bitmap screenShotBitmap;
    /**
     * True while a valid screenshot is on display. The init layout methods read it to show or hide
     * the two close buttons, so a fresh RemoteViews keeps the result of the last screenshot
     * update.
     */
    private static volatile boolean hasShotMap = false;

    /**
     * Four handlers that share the looper of handlerThread. They are replaced, not reused,
     * whenever that thread is found dead or interrupted.
     */
    public static SearchHandler searchHandler;
    public static HomeCompanyCheckHandler homeCompanyCheckHandler;
    public static WeatherUpdateHandler weatherUpdateHandler;
    public static WidgetPoiReverserUpdateHandler poiReverserUpdateHandler;
    public static int counter;
    /**
     * Volatile so that the double-checked creation in getHandlerThread publishes a started thread
     * to other threads.
     */
    private static volatile HandlerThread handlerThread;

    /**
     * Lazily creates and starts the shared thread under the class lock, so at most one thread is
     * created at a time. It never returns null, because a missing thread is always recreated
     * before being returned.
     */
    public static HandlerThread getHandlerThread() {
        if (null == handlerThread) {
            synchronized (AutoWidgetProvider.class) {
                if (null == handlerThread) {
                    handlerThread = new HandlerThread("AutoWidgetProvider");
                    handlerThread.start();
                }
            }
        }
        return handlerThread;
    }

    static {
        // Runs at class load. HandlerThread.getLooper blocks until the new thread has prepared its
        // looper, so each handler is bound to a live looper. The handlers are only constructed
        // here; their work begins in onEnabled or checkHandlerThreads.
        searchHandler = new SearchHandler(getHandlerThread().getLooper());
        homeCompanyCheckHandler = new HomeCompanyCheckHandler(getHandlerThread().getLooper());
        weatherUpdateHandler = new WeatherUpdateHandler(getHandlerThread().getLooper());
        poiReverserUpdateHandler = new WidgetPoiReverserUpdateHandler(getHandlerThread().getLooper());
        counter = 0;
    }

    /**
     * Always ready in this class. updateScreenShotImage therefore targets jingmo_widget_image
     * outside navigation and cruise, and dealAutoStatusChange passes true to changeScreenShotRect.
     */
    @Override
    public boolean isReady() {
        return true;
    }

    /**
     * A positive scale makes updateScreenShotImage draw the navigation screenshot into
     * daohang_widget_image rather than widget_image.
     */
    @Override
    public double getScale() {
        return 1.0;
    }

    /**
     * Called when the first instance of this widget is added. It marks the widget present before
     * super runs, registers this instance with the lifecycle manager, starts all four background
     * handlers and notifies the native map side. onDisabled reverses each of these steps.
     */
    @Override
    public void onEnabled(Context context) {

        Logger.d(TAG, "AutoWidgetProvider onEnabled super");
        WidgetLifeCycleManager.isFourXThreeWidgetAdded = true;
        super.onEnabled(context);
        Logger.d(TAG, "AutoWidgetProvider onEnabled");
        WidgetLifeCycleManager.getInstance().setAutoWidgetProvider(this);
        searchHandler.startAllSearch();
        homeCompanyCheckHandler.startCheck();
        weatherUpdateHandler.startUpdate();
        poiReverserUpdateHandler.startUpdate();
        WidgetStatistics.sendWidgetTypeStatistics(0, context);
        AndroidWidgetMap.handleWidgetEnableNotify(true);
    }

    /**
     * Only marks the widget present. The content itself is built and pushed from onReceive, not
     * from here.
     */
    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager,
                         int[] appWidgetIds) {
        Logger.d(TAG, "AutoWidgetProvider onUpdate super");
        WidgetLifeCycleManager.isFourXThreeWidgetAdded = true;
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        Logger.d(TAG, "AutoWidgetProvider onUpdate");
    }

    /**
     * Single entry for every broadcast. The steps are: verify that the widget exists, build the
     * views, apply layout settings and click intents, short-circuit while the widget flag is off,
     * revive the background handlers, then dispatch on the action and push. The RemoteViews is
     * rebuilt from scratch each time, so any view a handler does not touch keeps the value set by
     * the init methods or the layout XML.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        if (context == null || intent == null) {
            Logger.d(TAG, "[onReceive] context== null || intent == null.");
            return;
        }

        // AppWidgetProvider.onReceive dispatches the standard widget actions to onEnabled,
        // onUpdate, onDisabled and the other callbacks, so those run before the added-widget check
        // below.
        super.onReceive(context, intent);
        Logger.d(TAG, "AutoWidgetProvider onReceive intent.getAction()=" + intent.getAction());
        // Recomputed on every broadcast from the real widget state, so the flag set in onEnabled
        // or onUpdate is corrected if the widget has since gone away.
        WidgetLifeCycleManager.isFourXThreeWidgetAdded = AutoWidgetUtils.isWidgetAddedUtils(context, AutoWidgetProvider.class);
        if (!WidgetLifeCycleManager.isFourXThreeWidgetAdded) {
            Logger.d(TAG, "AutoWidgetProvider onReceive reutrn !isWidgetAdded");
            return;
        }
        AppWidgetManager mWidgetManager = AppWidgetManager.getInstance(context);
        if (mWidgetManager == null) {
            Logger.e(TAG, "mWidgetManager is null " + " return！", new NullPointerException());
            return;
        }

        // A new RemoteViews each time, so nothing carries over from the previous push except the
        // static state that the helpers read.
        RemoteViews rViews = new RemoteViews(context.getPackageName(),
            ResourceIds.Layouts.auto_widget_gongban_fourxthree_layout);

        // The parse runs under the class lock and only while the map is null or empty. Concurrent
        // broadcasts therefore parse at most once, and an empty result is parsed again on the next
        // broadcast.
        synchronized (AutoWidgetProvider.class) {
            if (null == widgetDataMap || widgetDataMap.size() <= 0) {
                widgetDataMap = AutoWidgetDataParseManager.parseData(context, 4);
            }
        }

        // Layout settings and click intents go on before any data handler runs, so later
        // setViewVisibility calls on the same ids override these defaults.
        initAllLayouts(rViews);
        bindClickIntents(context, rViews);

        // While the widget flag is off, no action handler runs and the views are pushed as
        // initialised. Only the switch and status actions also wipe the cached weather, distances
        // and road name and force the default page with an empty home/company section.
        if (!AutoWidgetManager.getInstance().getWidgetFlag()) {
            if ("com.autonavi.amapauto.AUTO_WIDGET_CONTROLL_SWITCH".equals(intent
                .getAction()) || "AUTO_STATUS_FOR_INTERNAL_WIDGET".equals(intent
                .getAction())) {
                // These resets happen before showDefaultLayout, so its oil and park checks see 0
                // and hide both distance views.
                WeatherBroadcaster.weatherInfo=null;
                DistanceInfo.oilDistance = 0;
                DistanceInfo.parkDistance = 0;
                AutoWidgetManager.sRoadName = "";
                showDefaultLayout(context,rViews,false);
                resetScreenShotDefault(rViews);
                rViews.setViewVisibility(ResourceIds.Ids.home_company_setted_container, View.GONE);
                rViews.setViewVisibility(ResourceIds.Ids.home_company_unset_container, View.VISIBLE);
            }
            // A failed push is logged and the broadcast ends. The next broadcast builds a complete
            // new set of views anyway.
            try {
                mWidgetManager.updateAppWidget(new ComponentName(context,
                    AutoWidgetProvider.class), rViews);
            } catch (Exception e) {
                Logger.e(TAG, "mWidgetManager.updateAppWidget ocuur a Exception!!!", e);
            }
            return;
        }

        // Re-registered on every active broadcast, so the lifecycle manager refers to the instance
        // that handled the latest one.
        WidgetLifeCycleManager.getInstance().setAutoWidgetProvider(this);

        // Every active broadcast also checks that the background thread is alive and re-posts any
        // periodic work that has no pending message.
        checkHandlerThreads();

        // Sets only the mute or zoom icons for the current mode. The panel itself is chosen later
        // by the action handler.
        initWidgetByStatus(rViews);

        // With screenshots disabled, no action-specific handler runs: the initialised layout with
        // its mode icons is pushed and the broadcast ends.
        if (!AutoWidgetUtils.checkIsScreenShotEnable()) {
            try {
                mWidgetManager.updateAppWidget(new ComponentName(context,
                    AutoWidgetProvider.class), rViews);

            } catch (Exception e) {
                Logger.e(TAG, "mWidgetManager.updateAppWidget ocuur a Exception!!!", e);
            }
            return;
        }

        // A broadcast without an action cannot reach a case label. Any action not listed falls to
        // the default branch, which only refreshes the screenshot.
        String action = intent.getAction();
        boolean reUpdateWidget = false;
        switch (action) {
            case "action_internal_widget_auto_bitmap":
                dealUpdateScreenShot(context, rViews, intent);
                break;
            case "AUTO_STATUS_FOR_INTERNAL_WIDGET":
                dealAutoStatusChange(context, rViews, intent);
                break;
            case "com.autonavi.amapauto.AUTO_WIDGET_UPDATE_OIL_DISTANCE":
                refreshOilDistance(context, rViews, DistanceInfo.oilDistance);
                break;
            case "com.autonavi.amapauto.AUTO_WIDGET_UPDATE_PARK_DISTANCE":
                refreshParkDistance(context, rViews, DistanceInfo.parkDistance);
                break;
            case "com.autonavi.amapauto.AUTO_WIDGET_UPDATE_GPS_INFO":
                dealGpsInfo(context, rViews, intent);
                break;
            case "AUTO_GUIDE_INFO_FOR_INTERNAL_WIDGET":
                dealAutoGuideInfo(context, rViews, intent);
                break;
            case "com.autonavi.amapauto.AUTO_WIDGET_CONTROLL_SWITCH":
                // The switch action is the only one that sets reUpdateWidget, so these views are
                // pushed even when the stored screenshot is found recycled below.
                dealSilenceModeClose(context, rViews);
                reUpdateWidget = true;
                break;
            case "com.autonavi.amapauto.AUTO_WIDGET_AUDIO_UI_SWITCH":
                dealAudioSwitch(rViews, AutoWidgetManager.getInstance().isMute());
                break;
            case "com.autonavi.amapauto.AUTO_WIDGET_UPDATE_HOME_COMPANY_INFO":
                refreshDefaultPage(context, rViews, intent);
                break;
            case "com.autonavi.amapauto.AUTO_WIDGET_UPDATE_WEATHER_INFO":
                dealWeatherInfo(context, rViews, intent);
                break;
            case "com.autonavi.amapauto.AUTO_WIDGET_UPDATE_SILENCE_ROADNAME_INFO":
                updateCardsRoadName(context, rViews, intent);
                break;
            case "com.autonavi.amapauto.AUTO_WIDGET_UPDATE_ROAD_NAME_INFO":
                dealRoadNameInfo(context, rViews, intent);
                break;
            case "com.autonavi.amapauto.AUTO_WIDGET_UPDATE_CAMERA_INFO":
                dealCameraInfo(context, rViews, intent);
                break;
            default:
                updateScreenShotIfEnabled(context, rViews);
                break;
        }

        // A stored screenshot that has already been recycled blocks the update, unless it must be forced
        if (!reUpdateWidget && null != screenShotBitmap && (screenShotBitmap == null || screenShotBitmap.isRecycled())) {
            return;
        }

        // Every action path that gets this far pushes the whole RemoteViews for the provider
        // component, which updates all of its instances at once.
        try {
            mWidgetManager.updateAppWidget(
                new ComponentName(context, AutoWidgetProvider.class), rViews);
            Logger.d(TAG, "mWidgetManager.updateAppWidget !!!");
        } catch (Exception e) {
            Logger.e(TAG, "mWidgetManager.updateAppWidget ocuur a Exception!!!", e);
        }

    }

    /**
     * Thin wrapper over changeMuteIcon; the night-mode flag is passed through.
     */
    private void updateMuteIcon(RemoteViews rViews, boolean isNightMode) {
        changeMuteIcon(rViews, isNightMode);
    }

    /**
     * Thin wrapper over updateZoomButtons; the night-mode flag is passed through.
     */
    private void updateZoomStatus(RemoteViews rViews, boolean isNightMode) {
        updateZoomButtons(rViews, isNightMode);
    }

    /**
     * The distance argument is not read. showDefaultLayout reads DistanceInfo.oilDistance itself
     * when the page ends up on the default panel.
     */
    private void refreshOilDistance(Context context, RemoteViews rViews, int oilDistance) {
        changePageByStatus(context, rViews, WidgetEnabler.enabled4x3);
    }

    /**
     * Same as refreshOilDistance: the page is re-chosen, and the park value is read from
     * DistanceInfo inside showDefaultLayout.
     */
    private void refreshParkDistance(Context context, RemoteViews rViews, int parkDistance) {
        changePageByStatus(context, rViews, WidgetEnabler.enabled4x3);
    }

    /**
     * Does nothing while the 4x3 widget is disabled, and then leaves the panel containers as
     * initialised. Otherwise it fills camera, road name and road line before making
     * xunhang_container the only visible panel.
     */
    private void showCruiseLayout(Context context, RemoteViews rViews, CameraInfo cameraInfo) {
        if (WidgetEnabler.enabled4x3) {
            updateCruiseCameraInfo(context, rViews, cameraInfo);
            updateRoadName(context, rViews);
            updateCruiseRoadLine(context, rViews);

            rViews.setViewVisibility(ResourceIds.Ids.xunhang_container, View.VISIBLE);
            rViews.setViewVisibility(ResourceIds.Ids.daohang_container, View.GONE);
            rViews.setViewVisibility(ResourceIds.Ids.silce_container, View.GONE);
        }
    }

    /**
     * Guide updates show the navigation page only when the widget is enabled and the manager
     * reports navigation. In every other case the page is chosen by the usual navi, cruise,
     * default order.
     */
    private void dealAutoGuideInfo(Context context, RemoteViews rViews,
        Intent intent) {
        Logger.d(TAG, "AutoWidgetProvider onReceive action_auto_guide_info");
        Logger.d(TAG, "WidgetEnabler.is4x3WidgetEnabled="
            + WidgetEnabler.enabled4x3);
        if (WidgetEnabler.enabled4x3 && AutoWidgetManager.getInstance().isInNavi()) {
            showNaviLayout(context, rViews);
        } else {
            changePageByStatus(context, rViews, WidgetEnabler.enabled4x3);
        }
    }

    /**
     * Acts only while cruising. A null argument falls back to the cached
     * GlobalInfos.sCruiseCameraInfo; if both are null the camera container is hidden.
     */
    private void updateCruiseCameraInfo(Context context, RemoteViews rViews, CameraInfo cameraInfo) {
        Logger.d(TAG, "updateCruiseCameraInfo");
        if (AutoWidgetManager.getInstance().isCruise()) {
            Logger.d(TAG, "updateCruiseCameraInfo isCruise");
            CameraInfo finalInfo = cameraInfo;
            if (null == finalInfo) {
                Logger.d(TAG, "updateCruiseCameraInfo isCruise cameraInfo == null getCameraInfo()");
                finalInfo = GlobalInfos.sCruiseCameraInfo;
            }
            if (finalInfo != null) {
                Logger.d(TAG, "updateCruiseCameraInfo isCruise cameraInfo!=null cameraInfo="
                    + finalInfo.toString());
                // The camera container is hidden only when entry 101 exists and is not VISIBLE; a
                // missing entry leaves it visible.
                WidgetData parentWidget = widgetDataMap.get(101);
                if (parentWidget != null && parentWidget.visibility != View.VISIBLE) {
                    rViews.setViewVisibility(ResourceIds.Ids.xunhang_camera_container, View.GONE);
                } else {
                    rViews.setViewVisibility(ResourceIds.Ids.xunhang_camera_container, View.VISIBLE);
                }

                // Type 4 shows limitSpeed as text in place of an icon, for example 60 is shown as
                // "60". Any other type looks up its drawable in WidgetGlobal.mTrafficResID by the
                // type value.
                if (finalInfo.type == 4) {
                    int limitSpeed = finalInfo.limitSpeed;
                    rViews.setViewVisibility(ResourceIds.Ids.xunhang_camera_speed, View.VISIBLE);
                    rViews.setViewVisibility(ResourceIds.Ids.xunhang_camera, View.GONE);
                    rViews.setTextViewText(ResourceIds.Ids.xunhang_camera_speed, limitSpeed + "");
                } else {
                    rViews.setViewVisibility(ResourceIds.Ids.xunhang_camera_speed, View.GONE);
                    rViews.setViewVisibility(ResourceIds.Ids.xunhang_camera, View.VISIBLE);
                    rViews.setImageViewResource(ResourceIds.Ids.xunhang_camera,
                        WidgetGlobal.mTrafficResID.get(finalInfo.type));
                }
            } else {
                Logger.d(TAG, "dealCameraInfo isCruise cameraInfo==null");
                rViews.setViewVisibility(ResourceIds.Ids.xunhang_camera_container, View.GONE);
            }
        }
    }

    /**
     * Camera broadcasts refresh the cruise page only when cruising with the widget enabled. The
     * camera comes from the CAMERA_INFO_KEY parcelable extra, and may be null, which makes
     * updateCruiseCameraInfo use the cached one.
     */
    private void dealCameraInfo(Context context, RemoteViews rViews,
        Intent intent) {
        Logger.d(TAG, "dealCameraInfo");
        if (AutoWidgetManager.getInstance().isCruise() && WidgetEnabler.enabled4x3) {
            Logger.d(TAG, "dealCameraInfo isCruise");
            CameraInfo cameraInfo = intent
                    .getParcelableExtra("CAMERA_INFO_KEY");
            showCruiseLayout(context, rViews, cameraInfo);
        } else if (AutoWidgetManager.getInstance().isInNavi()) {
            // During navigation no panel is chosen, so the pushed views carry only the initial
            // layout setup and icons.
            return;
        } else {
            showDefaultLayout(context, rViews, WidgetEnabler.enabled4x3);
        }
    }

    /**
     * Shows the shared GlobalInfos road-line bitmap on the cruise page. A null or recycled bitmap
     * hides road_line instead of leaving a stale image in place.
     */
    private void updateCruiseRoadLine(Context context, RemoteViews rViews) {
        if (GlobalInfos.naviRoadLineBitmap == null || GlobalInfos.naviRoadLineBitmap.isRecycled()) {
            Logger.d(TAG, "updateCruiseRoadLine(). invalid bitmap");
            rViews.setViewVisibility(ResourceIds.Ids.road_line, View.GONE);
            return;
        }
        Logger.d(TAG, "updateCruiseRoadLine(). suc");
        rViews.setImageViewBitmap(ResourceIds.Ids.road_line, GlobalInfos.naviRoadLineBitmap);
        rViews.setViewVisibility(ResourceIds.Ids.road_line, View.VISIBLE);
        // The bitmap has already been handed to the views; the global is then passed to
        // destroyNaviRecyleRoadLineBitmap, so each road-line image is placed once.
        GlobalInfos.destroyNaviRecyleRoadLineBitmap();
    }

    /**
     * Road name for the cruise page, taken from the road-name listener rather than from
     * getRoadName, which the weather cards use.
     */
    private void updateRoadName(Context context, RemoteViews views) {
        String currentRoadName = AutoWidgetManager.getInstance().getRoadNameListener()
            .getCruiseRoadName();
        WidgetData parentWidget = widgetDataMap.get(103);
        if (!TextUtils.isEmpty(currentRoadName)) {
            Logger.d(TAG, "dealRoadNameInfo isCruise !TextUtils.isEmpty(currentRoadName) currentRoadName=" + currentRoadName);

            if ( parentWidget != null && parentWidget.visibility != View.VISIBLE) {
                views.setViewVisibility(ResourceIds.Ids.current_road_name, View.GONE);
            } else {
                views.setViewVisibility(ResourceIds.Ids.current_road_name, View.VISIBLE);
            }

            // Without a valid GPS fix the loading string replaces a known road name, but the
            // view's visibility still follows entry 103.
            if (AutoWidgetManager.getInstance().hasValidGps()) {
                views.setTextViewText(ResourceIds.Ids.current_road_name, currentRoadName);
            } else {
                views.setTextViewText(ResourceIds.Ids.current_road_name,
                    context.getString(ResourceIds.Strings.widget_daohang_gps_loading));
            }
        } else {
            Logger.d(TAG, "dealRoadNameInfo isCruise TextUtils.isEmpty(currentRoadName)");
            views.setViewVisibility(ResourceIds.Ids.current_road_name, View.GONE);
            // With no road name, the view stays hidden unless GPS is not valid and entry 103 is
            // absent or VISIBLE. In that case the loading string is shown.
            if (!AutoWidgetManager.getInstance().hasValidGps() && (parentWidget == null || widgetDataMap.get(103).visibility == View.VISIBLE)) {
                views.setViewVisibility(ResourceIds.Ids.current_road_name, View.VISIBLE);
                views.setTextViewText(ResourceIds.Ids.current_road_name,
                    context.getString(ResourceIds.Strings.widget_daohang_gps_loading));
            }
        }
    }

    /**
     * Picks the muted or unmuted day selector from the flag passed in. The call site passes
     * AutoWidgetManager's current mute state.
     */
    private void dealAudioSwitch(RemoteViews rViews, boolean isMuted) {
        Logger.d(TAG, "AutoWidgetProvider onReceive dealAudioSwitch isMuted="
            + isMuted);
        int drawableId = 0;

        if (isMuted) {
            drawableId = ResourceIds.Drawables.auto_widget_audio_mute_btn_day_selector;
        } else {
            drawableId = ResourceIds.Drawables.auto_widget_audio_btn_day_selector;
        }
        rViews.setImageViewResource(ResourceIds.Ids.audio_widget_mute_switch,
            drawableId);
    }

    /**
     * Handles the close switch. It records the close click for the cruise or silence statistics
     * and turns the 4x3 widget off. It then shows the default page without its right container,
     * restores the plain backgrounds and stops screenshots through WidgetConfig.
     */
    private void dealSilenceModeClose(Context context, RemoteViews rViews) {
        Logger.d(TAG, "AutoWidgetProvider onReceive dealSilenceModeCloseButton");
        Logger.d(TAG, "WidgetEnabler.is4x3WidgetEnabled="
            + WidgetEnabler.enabled4x3);

        if (AutoWidgetManager.getInstance().isCruise()) {
            WidgetStatistics.onCruiseCloseClicked(context);
        } else {
            WidgetStatistics.onSilenceCloseClicked(context);
        }
        // Cleared before the default page is drawn. From now on changePageByStatus and every
        // enabled check route later broadcasts to the default panel until something sets the flag
        // again.
        WidgetEnabler.enabled4x3 = false;
        showDefaultLayout(context, rViews, WidgetEnabler.enabled4x3);
        resetScreenShotDefault(rViews);
        WidgetConfig.closeScreenShot();
    }

    /**
     * The type and string extras are only logged. The screenshot itself comes from BitmapQueue,
     * and only while the widget is enabled; the page is then re-chosen.
     */
    private void dealUpdateScreenShot(Context context, RemoteViews rViews, Intent intent) {
        Logger.d(TAG,
                "AutoWidgetProvider onReceive dealUpdateWidgetScreenShot");

        int bitMapType = intent.getIntExtra(
                "extra_auto_bitmap_type", 0);
        String bitMapString = intent.getStringExtra("extra_auto_bitmap");
        Logger.d(TAG, "action_auto_bitmap bitmapType=" + bitMapType + " bitmapString="
            + bitMapString);
        Logger.d(TAG, "WidgetEnabler.is4x3WidgetEnabled="
            + WidgetEnabler.enabled4x3 + " isInCruise=" + AutoWidgetManager.getInstance().isCruise());
        if (WidgetEnabler.enabled4x3) {
            updateScreenShotImage(context, rViews);
        }
        changePageByStatus(context, rViews, WidgetEnabler.enabled4x3);
        Logger.d(TAG, "AutoWidgetProvider onReceive action_auto_bitmap end");
    }

    /**
     * Simulated navigation is excluded from the navi branch, so a GPS update during simulation
     * goes to cruise, if cruising, or to the default page.
     */
    private void dealGpsInfo(Context context, RemoteViews rViews, Intent intent) {

        Logger.d(TAG, "dealGpsInfo");
        if (WidgetEnabler.enabled4x3 && AutoWidgetManager.getInstance().isInNavi() && !AutoWidgetManager.getInstance().isInSimulateNavi()) {
            Logger.d(TAG, "dealGpsInfo isInNavi");
            showNaviLayout(context, rViews);
        } else if (AutoWidgetManager.getInstance().isCruise() && WidgetEnabler.enabled4x3) {
            Logger.d(TAG, "dealGpsInfo isCruise");
            showCruiseLayout(context, rViews, null);
        } else {
            showDefaultLayout(context, rViews, WidgetEnabler.enabled4x3);
        }
    }

    /**
     * Applies a status code from the extra_auto_state extra. A missing extra leaves status at 0. A
     * value that is not an Integer throws, is caught, and returns before any page change.
     */
    private void dealAutoStatusChange(Context context, RemoteViews rViews,
        Intent intent) {
        Logger.d(TAG,
            "AutoWidgetProvider onReceive AUTO_STATUS_FOR_INTERNAL_WIDGET");
        Logger.d(TAG, "WidgetEnabler.is4x3WidgetEnabled="
            + WidgetEnabler.enabled4x3);

        int status = 0;
        if (intent != null) {
            try {
                Serializable stateExtra = intent.getSerializableExtra("extra_auto_state");
                if (stateExtra != null) {
                    status = (Integer) stateExtra;
                }
            } catch (Exception e) {
                Logger.e(TAG, "dealAutoStatusChange occur a error",
                    e);
                return;
            }
        }

        Logger.d(TAG, "status=" + status);
        // While disabled, every status only re-chooses the page, and the page resolves to default
        // because both live branches need the flag. Status 2 still runs its block at the end.
        if (!WidgetEnabler.enabled4x3) {
            changePageByStatus(context, rViews, WidgetEnabler.enabled4x3);
        }else if(status == 3){
            // app came to the foreground
            changePageByStatus(context, rViews, true);
            Logger.d(TAG,
                    "updateWidgetScreenShotBackgroundImageDefault FOREGROUND ----");
            // Order matters in the foreground case: queued bitmaps are discarded, the current
            // screenshot is recycled and the background flag is cleared before the default images
            // are set. The early return skips the status 2 block.
            BitmapQueue.destroyBitmapQueue();
            recycleScreenShot();
            BitmapQueue.sInBackground.compareAndSet(true, false);
            resetScreenShotDefault(rViews);
            return;
        }else {
            if(status == 4){
                // app went to the background
                BitmapQueue.sInBackground.compareAndSet(false, true);
                Logger.d(TAG,
                        "updateWidgetScreenShotBackgroundImageDefault BACKGROUND ----");
            }

            // Statuses 9 and 12 force the default page with its right container, except during
            // native navigation, where the method returns with no page chosen.
            if (status == 9
                    || status == 12) {
                if (AndroidWidgetNavi.isInNavi()) {
                    return;
                }

                // isReady is constant true in this class, so the screenshot rectangle is always
                // switched with true here.
                if (isReady()) {
                    WidgetConfig.changeScreenShotRect(true);
                } else {
                    WidgetConfig.changeScreenShotRect(false);
                }
                showDefaultLayout(context, rViews, true);

            } else {
                changePageByStatus(context, rViews,WidgetEnabler.enabled4x3);
            }

        }
        // Runs for status 2 from either the disabled branch or the general branch. It turns the
        // widget off and draws the default page over whatever page was chosen above; later
        // RemoteViews actions on the same ids win.
        if (status == 2) {
            WidgetEnabler.enabled4x3 = false;
            showDefaultLayout(context, rViews, false);
            resetScreenShotDefault(rViews);
        }
    }

    /**
     * Fills guide text, traffic and road line first, then makes daohang_container the only visible
     * panel.
     */
    private void showNaviLayout(Context context, RemoteViews rViews) {
        updateGuideInfoToUI(context, rViews);
        updateGuideTraffic(context, rViews);
        updateNaviRoadLine(context, rViews);
        rViews.setViewVisibility(ResourceIds.Ids.xunhang_container,
            View.GONE);
        rViews.setViewVisibility(ResourceIds.Ids.daohang_container,
            View.VISIBLE);
        rViews.setViewVisibility(ResourceIds.Ids.silce_container,
            View.GONE);
    }

    /**
     * Same consume-once pattern as updateCruiseRoadLine, but it targets the navigation road-line
     * view.
     */
    private void updateNaviRoadLine(Context context, RemoteViews views) {
        if (GlobalInfos.naviRoadLineBitmap == null || GlobalInfos.naviRoadLineBitmap.isRecycled()) {
            views.setViewVisibility(ResourceIds.Ids.widget_daohang_road_line, View.GONE);
            return;
        }
        views.setImageViewBitmap(ResourceIds.Ids.widget_daohang_road_line, GlobalInfos.naviRoadLineBitmap);
        views.setViewVisibility(ResourceIds.Ids.widget_daohang_road_line, View.VISIBLE);
        GlobalInfos.destroyNaviRecyleRoadLineBitmap();
    }

    /**
     * Shows the guide traffic bitmap. If the last TMC update is older than 5000 ms, the bitmap is
     * first handed to destroyGuideTrafficBitmap and a stack trace is logged. For example, an
     * update 6000 ms old takes that path, while one 3000 ms old goes straight to the check.
     */
    private void updateGuideTraffic(Context context, RemoteViews views) {

        if (System.currentTimeMillis() - GlobalInfos.tmcLastUpdateTime > 5000L) {
            GlobalInfos.destroyGuideTrafficBitmap();
            String stackTraceString = Log.getStackTraceString(new RuntimeException());
            Logger.d(TAG, "updateGuideTraffic trace :{?}", stackTraceString);
        }

        // A missing or recycled traffic bitmap hides the traffic view. A valid one is set and then
        // passed to destroyGuideRecyleTrafficBitmap.
        if (GlobalInfos.guideTrafficBitmap == null || GlobalInfos.guideTrafficBitmap.isRecycled()) {
            views.setViewVisibility(ResourceIds.Ids.widget_daohang_traffic, View.GONE);
            return;
        }

        views.setImageViewBitmap(ResourceIds.Ids.widget_daohang_traffic, GlobalInfos.guideTrafficBitmap);
        views.setViewVisibility(ResourceIds.Ids.widget_daohang_traffic, View.VISIBLE);
        GlobalInfos.destroyGuideRecyleTrafficBitmap();

    }

    /**
     * True shows the guide and ETA containers and hides the no-GPS container; false does the
     * reverse, so exactly one of the two groups is visible.
     */
    private void updateGuideInfoVisibility(RemoteViews rViews, boolean flag) {
        if (flag) {
            rViews.setViewVisibility(
                ResourceIds.Ids.widget_daohang_guideinfo_container,
                View.VISIBLE);
            rViews.setViewVisibility(ResourceIds.Ids.widget_daohang_guideinfo_eta_container,
                    View.VISIBLE);
            rViews.setViewVisibility(ResourceIds.Ids.widget_daohang_nogps_container, View.GONE);
        } else {
            rViews.setViewVisibility(
                ResourceIds.Ids.widget_daohang_guideinfo_container,
                View.GONE);
            rViews.setViewVisibility(ResourceIds.Ids.widget_daohang_guideinfo_eta_container,
                    View.GONE);
            rViews.setViewVisibility(ResourceIds.Ids.widget_daohang_nogps_container, View.VISIBLE);
        }
    }

    /**
     * Fills the navigation page from the first NaviInfo in GlobalInfos.sNaviInfos. A null or empty
     * list shows the no-GPS container instead.
     */
    private void updateGuideInfoToUI(Context context, RemoteViews rViews) {

        List<NaviInfo> naviInfos = GlobalInfos.sNaviInfos;
        if (null != naviInfos && naviInfos.size() != 0) {
            Logger.d(TAG, "updateGuideInfoToUI(). naviInfo  not null");
            NaviInfo naviInfo = naviInfos.get(0);
            // Segment data is taken from NaviInfoData at the index NaviInfoFlag of the first
            // entry.
            String segmentRemainDistAuto = naviInfo.NaviInfoData.get(naviInfo.NaviInfoFlag).segmentRemainDistAuto;
            if (!TextUtils.isEmpty(segmentRemainDistAuto)) {
                // The unit string is split off the distance. A value such as 1.2 followed by the
                // km string shows 1.2 in the distance view and the km string in the unit view. A
                // value with neither unit is shown whole with both unit views hidden.
                if (segmentRemainDistAuto.contains(context.getString(ResourceIds.Strings.km))) {
                    rViews.setTextViewText(ResourceIds.Ids.auto_widget_next_road_distance_tv, segmentRemainDistAuto.replace(context.getString(ResourceIds.Strings.km), ""));
                    rViews.setViewVisibility(ResourceIds.Ids.auto_widget_next_road_distance_unit_tv, View.VISIBLE);
                    rViews.setTextViewText(ResourceIds.Ids.auto_widget_next_road_distance_unit_tv, context.getString(ResourceIds.Strings.km));
                    rViews.setViewVisibility(ResourceIds.Ids.auto_widget_next_road_distance_unit_description_tv, View.VISIBLE);
                    rViews.setViewVisibility(ResourceIds.Ids.auto_widget_next_road_name_tv, View.VISIBLE);
                    rViews.setTextViewText(ResourceIds.Ids.auto_widget_next_road_name_tv, naviInfo.NaviInfoData.get(naviInfo.NaviInfoFlag).nextRouteName);
                } else if (segmentRemainDistAuto.contains(context.getString(ResourceIds.Strings.route_meter))) {
                    rViews.setTextViewText(ResourceIds.Ids.auto_widget_next_road_distance_tv, segmentRemainDistAuto.replace(context.getString(ResourceIds.Strings.route_meter), ""));
                    rViews.setViewVisibility(ResourceIds.Ids.auto_widget_next_road_distance_unit_tv, View.VISIBLE);
                    rViews.setTextViewText(ResourceIds.Ids.auto_widget_next_road_distance_unit_tv, context.getString(ResourceIds.Strings.route_meter));
                    rViews.setViewVisibility(ResourceIds.Ids.auto_widget_next_road_distance_unit_description_tv, View.VISIBLE);
                    rViews.setViewVisibility(ResourceIds.Ids.auto_widget_next_road_name_tv, View.VISIBLE);
                    rViews.setTextViewText(ResourceIds.Ids.auto_widget_next_road_name_tv, naviInfo.NaviInfoData.get(naviInfo.NaviInfoFlag).nextRouteName);
                } else {
                    rViews.setTextViewText(ResourceIds.Ids.auto_widget_next_road_distance_tv, segmentRemainDistAuto);
                    rViews.setViewVisibility(ResourceIds.Ids.auto_widget_next_road_distance_unit_tv, View.GONE);
                    rViews.setViewVisibility(ResourceIds.Ids.auto_widget_next_road_distance_unit_description_tv, View.GONE);
                    rViews.setViewVisibility(ResourceIds.Ids.auto_widget_next_road_name_tv, View.VISIBLE);
                    rViews.setTextViewText(ResourceIds.Ids.auto_widget_next_road_name_tv, naviInfo.NaviInfoData.get(naviInfo.NaviInfoFlag).nextRouteName);
                }

            }


            // Entry 203 controls the current road name's visibility; a missing entry shows it.
            rViews.setViewVisibility(ResourceIds.Ids.daohang_current_road_name,
                widgetDataMap.get(203) != null ? widgetDataMap.get(203).visibility :
                    View.VISIBLE);
            String roadName = naviInfo.curRouteName;
            // An empty name, or one equal to the no-road-name string, is replaced by the default
            // road-name string.
            if (TextUtils.isEmpty(roadName)) {
                roadName = context
                    .getString(ResourceIds.Strings.widget_cards_current_road_name_default);
            } else if (context.getString(ResourceIds.Strings.widget_cards_no_road_name).equals(
                roadName)) {
                roadName = context
                    .getString(ResourceIds.Strings.widget_cards_current_road_name_default);
            }

            // Without a valid GPS fix the loading string is shown in place of any road name.
            if (!AutoWidgetManager.getInstance().hasValidGps()) {
                rViews.setTextViewText(ResourceIds.Ids.daohang_current_road_name,
                    context.getString(ResourceIds.Strings.widget_daohang_gps_loading));
            } else {
                rViews.setTextViewText(ResourceIds.Ids.daohang_current_road_name, roadName);
            }

            // The turn icon is built from the guide protocol data. Without an online icon it comes
            // from getRoadSignBitmap using the turn icon and roundabout number; with one, the
            // bytes are converted to pixels.
            GuideInfoDTO dto = GuideInfoDTO.of(GlobalInfos.sGuideProtocolData);
            if (dto != null) {

                Bitmap bitmap;
                if (dto.getOnlineIcon() == null) {
                    bitmap = AutoWidgetUtils.getRoadSignBitmap(dto.getTurnIcon(),
                            dto.getRoundAboutNum(), false, true);
                    Logger.d(TAG, "online:{?} 转向信息： icon:{?} roundNum:{?}",
                            false, dto.getTurnIcon(), dto.getRoundAboutNum());
                } else {
                    int[] pixels = AutoWidgetUtils.byte2int(dto.getOnlineIcon());
                    int iconWidth = dto.getOnlineIconWidth();
                    int iconHeight = dto.getOnlineIconHeight();
                    // A zero or negative width or height logs an error and returns, which leaves
                    // total distance, ETA and updateGuideInfoVisibility untouched for this push.
                    if (iconWidth <= 0 || iconHeight <= 0) {
                        Logger.e(TAG, "online:{?} 转向信息： icon:{?} roundNum:{?} bitmapWidth:{?} bitmapHeight:{?}",
                                new IllegalArgumentException("width、height must be > 0"), true, dto.getTurnIcon(),
                                dto.getRoundAboutNum(), iconWidth, iconHeight);
                        return;
                    }
                    if (pixels != null && pixels.length > 0) {
                        // ARGB_4444 expects width times height pixels in the array, for example
                        // 2,500 for a 50 by 50 icon. An empty pixel array leaves the turn image
                        // unchanged.
                        bitmap = Bitmap.createBitmap(pixels, iconWidth, iconHeight, Bitmap.Config.ARGB_4444);
                    } else {
                        bitmap = null;
                    }
                    Logger.d(TAG, "online:{?} 转向信息： icon:{?} roundNum:{?} bitmapWidth:{?} bitmapHeight:{?}",
                            true, dto.getTurnIcon(), dto.getRoundAboutNum(),
                            dto.getOnlineIconWidth(), dto.getOnlineIconHeight());
                }

                if (bitmap != null && !bitmap.isRecycled()) {
                    rViews.setImageViewBitmap(
                            ResourceIds.Ids.auto_widget_turn_info_iv,
                            bitmap);
                }
            }

            // The total remaining distance is split the same way as the segment distance. A string
            // containing neither unit leaves both total views as they were.
            String routeRemainDistAuto = naviInfo.routeRemainDistAuto;
            if (!TextUtils.isEmpty(routeRemainDistAuto)) {

                if (routeRemainDistAuto.contains(context.getString(ResourceIds.Strings.km))) {
                    rViews.setTextViewText(ResourceIds.Ids.widget_total_distance,
                        routeRemainDistAuto.replace(context.getString(ResourceIds.Strings.km), ""));
                    rViews.setTextViewText(ResourceIds.Ids.widget_total_distance_unit, context.getString(ResourceIds.Strings.km));
                }
                else if (routeRemainDistAuto.contains(context.getString(ResourceIds.Strings.route_meter))) {
                    rViews.setTextViewText(ResourceIds.Ids.widget_total_distance,
                        routeRemainDistAuto.replace(context.getString(ResourceIds.Strings.route_meter), ""));
                    rViews.setTextViewText(ResourceIds.Ids.widget_total_distance_unit, context.getString(ResourceIds.Strings.route_meter));
                }
            }


            // The remaining time is cast to int seconds before being split into days, hours and
            // minutes.
            AutoWidgetUtils.AutoWidgetDay day = AutoWidgetUtils.SwitchFromSecond((int) naviInfo.routeRemainTime);
            if (day != null) {
                boolean hasDay = false;
                boolean hasHour = false;

                if (day.day > 0) {
                    hasDay = true;
                    rViews.setTextViewText(ResourceIds.Ids.widget_total_time_day, day.day + "");
                    rViews.setViewVisibility(ResourceIds.Ids.widget_total_time_day,
                        View.VISIBLE);
                    rViews.setViewVisibility(ResourceIds.Ids.widget_total_time_day_unit, View.VISIBLE);
                } else {
                    hasDay = false;
                    rViews.setViewVisibility(ResourceIds.Ids.widget_total_time_day,
                        View.GONE);
                    rViews.setViewVisibility(ResourceIds.Ids.widget_total_time_day_unit, View.GONE);
                }

                if (day.hour > 0) {
                    hasHour = true;
                    rViews.setTextViewText(ResourceIds.Ids.widget_total_time_hour, day.hour + "");
                    rViews.setViewVisibility(ResourceIds.Ids.widget_total_time_hour,
                        View.VISIBLE);
                    rViews.setViewVisibility(ResourceIds.Ids.widget_total_time_hour_unit, View.VISIBLE);
                } else {
                    hasHour = false;
                    rViews.setViewVisibility(ResourceIds.Ids.widget_total_time_hour,
                        View.GONE);
                    rViews.setViewVisibility(ResourceIds.Ids.widget_total_time_hour_unit, View.GONE);
                }

                if (day.minute > 0) {
                    rViews.setTextViewText(ResourceIds.Ids.widget_total_time_min, day.minute + "");
                    rViews.setViewVisibility(ResourceIds.Ids.widget_total_time_min,
                        View.VISIBLE);
                    rViews.setViewVisibility(ResourceIds.Ids.widget_total_time_min_unit, View.VISIBLE);
                } else {
                    // Zero minutes are hidden when a day or hour is shown. For example, day 0,
                    // hour 2, minute 0 shows only 2 hours. With day, hour and minute all zero, the
                    // minute view shows "<1" instead.
                    if (hasDay || hasHour) {
                        rViews.setViewVisibility(ResourceIds.Ids.widget_total_time_min,
                            View.GONE);
                        rViews.setViewVisibility(ResourceIds.Ids.widget_total_time_min_unit, View.GONE);
                    } else {
                        rViews.setTextViewText(ResourceIds.Ids.widget_total_time_min, "<1");
                        rViews.setViewVisibility(ResourceIds.Ids.widget_total_time_min,
                            View.VISIBLE);
                        rViews.setViewVisibility(ResourceIds.Ids.widget_total_time_min_unit, View.VISIBLE);
                    }
                }
            }

            updateGuideInfoVisibility(rViews, true);

        } else {
            Logger.d(TAG, "updateGuideInfoToUI(). naviInfo null");
            updateGuideInfoVisibility(rViews, false);
        }
    }

    /**
     * Road-name broadcasts refresh only the cruise page, or the default page outside navigation.
     * During navigation no panel is chosen and only the initial setup is pushed.
     */
    private void dealRoadNameInfo(Context context, RemoteViews rViews,
        Intent intent) {
        Logger.d(TAG, "dealRoadNameInfo");
        if (AutoWidgetManager.getInstance().isCruise() && WidgetEnabler.enabled4x3) {
            Logger.d(TAG, "dealRoadNameInfo isCruise");
            showCruiseLayout(context, rViews, null);
        } else if (AutoWidgetManager.getInstance().isInNavi()) {
            return;
        } else {
            showDefaultLayout(context, rViews, WidgetEnabler.enabled4x3);
        }
    }

    /**
     * Reads the weather parcelable from the intent and fills the cards from it plus the manager's
     * road name, then re-chooses the page.
     */
    private void dealWeatherInfo(Context context, RemoteViews rViews,
        Intent intent) {
        Bundle bundle = intent.getExtras();
        // The class loader must be set on the bundle before getParcelable, or the
        // WidgetWeatherInformation class may not be found during unmarshalling.
        bundle.setClassLoader(this.getClass().getClassLoader());
        WidgetWeatherInformation widgetWeatherInformation = (WidgetWeatherInformation) bundle
                .getParcelable("WEATHER_INFO_KEY");
        Logger.d(TAG, "dealWeatherInfoUI info={?}", widgetWeatherInformation);

        if (null != widgetWeatherInformation) {
            String roadName = AutoWidgetManager.getInstance().getRoadName();
            Logger.d(TAG, "widgetWeatherInformation!=null roadname={?}", roadName);
            // With a road name, the name goes in the left title and the temperature with "°" goes
            // on the right, for example 25 becomes "25°". Without a road name, the temperature
            // goes in the unset card's left title.
            if (!TextUtils.isEmpty(roadName)) {
                rViews.setTextViewText(ResourceIds.Ids.cards_left_title, roadName);
                String temperature = widgetWeatherInformation.temperature + "°";
                rViews.setTextViewText(ResourceIds.Ids.cards_rigth_title, temperature);
                rViews.setViewVisibility(ResourceIds.Ids.widget_cards_container_parent,
                    View.VISIBLE);
                rViews.setViewVisibility(ResourceIds.Ids.cards_setted_container, View.VISIBLE);
                rViews.setViewVisibility(ResourceIds.Ids.cards_unset_container, View.GONE);
                rViews.setViewVisibility(ResourceIds.Ids.cards_right_container, View.VISIBLE);
            } else {
                String temperature = widgetWeatherInformation.temperature + "°";
                rViews.setTextViewText(ResourceIds.Ids.cards_unset_left_title, temperature);
                rViews.setViewVisibility(ResourceIds.Ids.widget_cards_container_parent,
                    View.VISIBLE);
                rViews.setViewVisibility(ResourceIds.Ids.cards_setted_container, View.GONE);
                rViews.setViewVisibility(ResourceIds.Ids.cards_unset_container, View.VISIBLE);
            }
        } else {
            Logger.d(TAG, "widgetWeatherInformation == null");
            String roadName = AutoWidgetManager.getInstance().getRoadName();
            if (!TextUtils.isEmpty(roadName)) {
                rViews.setViewVisibility(ResourceIds.Ids.widget_cards_container_parent,
                    View.VISIBLE);
                rViews.setViewVisibility(ResourceIds.Ids.cards_setted_container,
                    View.VISIBLE);
                rViews.setViewVisibility(ResourceIds.Ids.cards_unset_container,
                    View.GONE);

                rViews.setViewVisibility(ResourceIds.Ids.cards_right_container,
                    View.GONE);

                rViews.setTextViewText(ResourceIds.Ids.cards_left_title, roadName);
            } else {
                rViews.setViewVisibility(ResourceIds.Ids.widget_cards_container_parent,
                    View.GONE);
            }
        }
        // When this ends on the default page, updateWeatherCards fills the same card views again
        // from AutoWidgetManager's stored weather, and those later actions take effect over the
        // values set above.
        changePageByStatus(context, rViews, WidgetEnabler.enabled4x3);
    }

    /**
     * Same four cases as updateWeatherCards: name plus weather, name only, weather only, or
     * neither, in which case the card parent is hidden. The page is then re-chosen.
     */
    private void updateCardsRoadName(Context context, RemoteViews rViews, Intent intent) {
        String roadName = AutoWidgetManager.getInstance().getRoadName();
        if (!TextUtils.isEmpty(roadName)) {
            rViews.setViewVisibility(ResourceIds.Ids.widget_cards_container_parent,
                View.VISIBLE);
            rViews.setViewVisibility(ResourceIds.Ids.cards_setted_container,
                View.VISIBLE);
            rViews.setViewVisibility(ResourceIds.Ids.cards_unset_container,
                View.GONE);

            rViews.setTextViewText(ResourceIds.Ids.cards_left_title, roadName);

            WidgetWeatherInformation weatherInfo = AutoWidgetManager.getInstance().getWeatherInfo();
            if (null != weatherInfo) {
                rViews.setViewVisibility(ResourceIds.Ids.cards_right_container,
                    View.VISIBLE);
                String temperature = weatherInfo.temperature + "°";
                rViews.setTextViewText(ResourceIds.Ids.cards_rigth_title,
                    temperature);
            } else {
                rViews.setViewVisibility(ResourceIds.Ids.cards_right_container,
                    View.GONE);
            }

        } else {
            WidgetWeatherInformation weatherInfo = AutoWidgetManager.getInstance().getWeatherInfo();
            if (null != weatherInfo) {
                rViews.setViewVisibility(ResourceIds.Ids.widget_cards_container_parent,
                    View.VISIBLE);
                rViews.setViewVisibility(ResourceIds.Ids.cards_setted_container,
                    View.GONE);
                rViews.setViewVisibility(ResourceIds.Ids.cards_unset_container,
                    View.VISIBLE);
                String temperature = weatherInfo.temperature + "°";
                rViews.setTextViewText(ResourceIds.Ids.cards_unset_left_title,
                    temperature);

            } else {
                rViews.setViewVisibility(ResourceIds.Ids.widget_cards_container_parent,
                    View.GONE);
            }
        }
        changePageByStatus(context, rViews, WidgetEnabler.enabled4x3);
    }

    /**
     * Applies the map entries for the default page. Each missing entry defaults to VISIBLE.
     */
    private void initJingmoLayout(RemoteViews rViews) {
        Logger.d(TAG, "initJingmoAdapter 初始化静默态");

        WidgetData searchDestinationData = widgetDataMap.get(1);
        rViews.setViewVisibility(
            ResourceIds.Ids.widget_set_destination_container_parent,
            searchDestinationData != null ? searchDestinationData.visibility : View.VISIBLE );

        WidgetData parkParent = widgetDataMap.get(2);
        rViews.setViewVisibility(ResourceIds.Ids.park_container,
            parkParent != null ? parkParent.visibility : View.VISIBLE );
        WidgetData oilParent = widgetDataMap.get(3);
        rViews.setViewVisibility(ResourceIds.Ids.oil_container,
            oilParent != null ? oilParent.visibility : View.VISIBLE );
        // The park and oil parent is hidden only when both entries exist and are GONE; otherwise
        // it keeps its layout default.
        if (parkParent != null && parkParent.visibility == View.GONE
            && oilParent != null && oilParent.visibility == View.GONE) {
            rViews.setViewVisibility(ResourceIds.Ids.widget_park_oil_container_parent,
                View.GONE);
        }

        WidgetData goHomeParent = widgetDataMap.get(4);
        rViews.setViewVisibility(ResourceIds.Ids.go_home_container,
            goHomeParent != null ? goHomeParent.visibility : View.VISIBLE );

        WidgetData goCompanyParent = widgetDataMap.get(5);
        rViews.setViewVisibility(ResourceIds.Ids.go_company_container,
            goCompanyParent != null ? goCompanyParent.visibility : View.VISIBLE );

        WidgetData goHomeOrCompanyParent = widgetDataMap.get(6);
        // When both home and company entries are GONE, the parent is hidden only if entry 6 is
        // GONE, or is VISIBLE with no stored home/company info. In other cases it keeps its layout
        // default. If either entry is shown, the parent is shown.
        if (goHomeParent != null && goHomeParent.visibility == View.GONE
            && goCompanyParent != null && goCompanyParent.visibility == View.GONE) {
            if (goHomeOrCompanyParent != null && (goHomeOrCompanyParent.visibility == View.GONE
                || (goHomeOrCompanyParent.visibility == View.VISIBLE && !HomeCompanyInfoHolder.hasInfo))) {
                rViews.setViewVisibility(ResourceIds.Ids.widget_gohome_gocompany_container_parent, View.GONE);
            }
        } else {
            rViews.setViewVisibility(ResourceIds.Ids.widget_gohome_gocompany_container_parent, View.VISIBLE);
        }

        WidgetData weather = widgetDataMap.get(7);
        // Entry 7 set to GONE shows the set card container; any other state, including a missing
        // entry, shows the unset one.
        if (weather != null && weather.visibility == View.GONE) {
            rViews.setViewVisibility(ResourceIds.Ids.cards_setted_container, View.VISIBLE);
            rViews.setViewVisibility(ResourceIds.Ids.cards_unset_container, View.GONE);
        } else {
            rViews.setViewVisibility(ResourceIds.Ids.cards_setted_container, View.GONE);
            rViews.setViewVisibility(ResourceIds.Ids.cards_unset_container, View.VISIBLE);
        }
        WidgetData jingmoCloseButton = widgetDataMap.get(9);

        // The close button follows hasShotMap, so it appears only after a valid screenshot has
        // been displayed.
        rViews.setViewVisibility(ResourceIds.Ids.widget_silence_close, hasShotMap? View.VISIBLE: View.GONE);

        Logger.d(TAG, "initJingmoAdapter hasShotMap:{?}", hasShotMap);
    }

    /**
     * Applies map entries for the cruise page; missing entries default to VISIBLE, and the close
     * button again follows hasShotMap.
     */
    private void initXunhangLayout(RemoteViews rViews) {
        WidgetData roadLinePair = widgetDataMap.get(102);
        rViews.setViewVisibility(ResourceIds.Ids.road_line_container,
            roadLinePair != null ? roadLinePair.visibility : View.VISIBLE );

        WidgetData closneBtn = widgetDataMap.get(104);

        rViews.setViewVisibility(ResourceIds.Ids.widget_xunhang_close, hasShotMap? View.VISIBLE: View.GONE);
        Logger.d(TAG, "initXunhangAdapter hasShotMap:{?}", hasShotMap);

        WidgetData zoomBtn = widgetDataMap.get(105);
        rViews.setViewVisibility(ResourceIds.Ids.widget_zoomlayout_container_parent,
            zoomBtn != null ? zoomBtn.visibility : View.VISIBLE );
    }

    /**
     * Applies map entries for the navigation page: traffic, current road name, ETA, mute switch
     * and road-line containers. Each missing entry defaults to VISIBLE.
     */
    private void initDaohangLayout(RemoteViews rViews) {
        WidgetData trafficParent = widgetDataMap.get(205);
        rViews.setViewVisibility(
            ResourceIds.Ids.widget_daohang_traffic_container,
            trafficParent != null ? trafficParent.visibility : View.VISIBLE );

        WidgetData roadNameParent = widgetDataMap.get(203);
        rViews.setViewVisibility(
            ResourceIds.Ids.daohang_current_road_name,
            roadNameParent != null ? roadNameParent.visibility
                : View.VISIBLE);

        WidgetData timeInfoParent = widgetDataMap.get(204);
        rViews.setViewVisibility(
            ResourceIds.Ids.widget_eta_container,
            timeInfoParent != null ? timeInfoParent.visibility
                : View.VISIBLE);

        WidgetData audioSwitchButton = widgetDataMap.get(206);
        rViews.setViewVisibility(
            ResourceIds.Ids.audio_widget_mute_switch,
            audioSwitchButton != null ? audioSwitchButton.visibility
                : View.VISIBLE);

        WidgetData roadLineContainer = widgetDataMap.get(202);
        rViews.setViewVisibility(
            ResourceIds.Ids.widget_daohang_road_line_container,
            roadLineContainer != null ? roadLineContainer.visibility
                : View.VISIBLE);
    }

    /**
     * The flag only controls gongban_right_container. Distances, home/company and weather are
     * always refreshed before silce_container becomes the only visible panel.
     */
    private void showDefaultLayout(Context context, RemoteViews rViews, boolean isNeedRightOnSilenceMode) {
        if (isNeedRightOnSilenceMode) {
            rViews.setViewVisibility(
                ResourceIds.Ids.gongban_right_container, View.VISIBLE);
        } else {
            rViews.setViewVisibility(
                ResourceIds.Ids.gongban_right_container, View.GONE);
        }

        // A distance of 0 or less hides its view. A positive value is shown through
        // convertMeterToKilometer, with the conversion done in that helper.
        if (DistanceInfo.oilDistance > 0) {
            rViews.setViewVisibility(ResourceIds.Ids.oil_distance,
                View.VISIBLE);
            rViews.setTextViewText(ResourceIds.Ids.oil_distance, AutoWidgetUtils
                .convertMeterToKilometer(DistanceInfo.oilDistance));
        } else {
            rViews.setViewVisibility(ResourceIds.Ids.oil_distance, View.GONE);
        }

        if (DistanceInfo.parkDistance > 0) {
            rViews.setViewVisibility(ResourceIds.Ids.park_distance,
                View.VISIBLE);
            rViews.setTextViewText(ResourceIds.Ids.park_distance,
                AutoWidgetUtils.convertMeterToKilometer(DistanceInfo.parkDistance));
        } else {
            rViews.setViewVisibility(ResourceIds.Ids.park_distance, View.GONE);
        }

        // Weather cards are rebuilt from AutoWidgetManager's state; the intent argument is null
        // and is not read.
        updateHomeCompany(context, rViews);
        updateWeatherCards(context, rViews, null);

        rViews.setViewVisibility(ResourceIds.Ids.xunhang_container,
            View.GONE);
        rViews.setViewVisibility(ResourceIds.Ids.daohang_container,
            View.GONE);
        rViews.setViewVisibility(ResourceIds.Ids.silce_container,
            View.VISIBLE);
    }

    /**
     * Builds the cards from the manager's road name and stored weather. The four cases are: name
     * and weather fill both sides; name only hides the right container; weather only uses the
     * unset card; neither hides the card parent.
     */
    private void updateWeatherCards(Context context, RemoteViews rViews, Intent intent) {

        String roadName = AutoWidgetManager.getInstance().getRoadName();
        if (!TextUtils.isEmpty(roadName)) {
            rViews.setViewVisibility(ResourceIds.Ids.widget_cards_container_parent,
                View.VISIBLE);
            rViews.setViewVisibility(ResourceIds.Ids.cards_setted_container,
                View.VISIBLE);
            rViews.setViewVisibility(ResourceIds.Ids.cards_unset_container,
                View.GONE);

            rViews.setTextViewText(ResourceIds.Ids.cards_left_title, roadName);

            WidgetWeatherInformation weatherInfo = AutoWidgetManager.getInstance().getWeatherInfo();
            if (null != weatherInfo) {
                rViews.setViewVisibility(ResourceIds.Ids.cards_right_container,
                    View.VISIBLE);
                String temperature = weatherInfo.temperature + "°";
                rViews.setTextViewText(ResourceIds.Ids.cards_rigth_title, temperature);
            } else {
                rViews.setViewVisibility(ResourceIds.Ids.cards_right_container,
                    View.GONE);
            }
        } else {
            WidgetWeatherInformation weatherInfo = AutoWidgetManager.getInstance().getWeatherInfo();
            if (null != weatherInfo) {
                rViews.setViewVisibility(ResourceIds.Ids.widget_cards_container_parent,
                    View.VISIBLE);
                rViews.setViewVisibility(ResourceIds.Ids.cards_setted_container,
                    View.GONE);
                rViews.setViewVisibility(ResourceIds.Ids.cards_unset_container,
                    View.VISIBLE);
                String temperature = weatherInfo.temperature + "°";
                rViews.setTextViewText(ResourceIds.Ids.cards_unset_left_title, temperature);
            } else {
                rViews.setViewVisibility(ResourceIds.Ids.widget_cards_container_parent,
                    View.GONE);
            }
        }
    }

    /**
     * Home/company views are set first. When the page resolves to default, updateHomeCompany runs
     * a second time inside showDefaultLayout with the same data.
     */
    private void refreshDefaultPage(Context context, RemoteViews rViews, Intent intent) {
        updateHomeCompany(context, rViews);
        changePageByStatus(context, rViews, WidgetEnabler.enabled4x3);
    }

    /**
     * Keeps the shared background work running. If the thread is not alive or is interrupted, all
     * four handlers are recreated on a new thread's looper and started. Otherwise only work without a pending
     * message is posted again, so repeated broadcasts do not stack duplicate messages.
     */
    public static void checkHandlerThreads() {
        Logger.d(TAG, "checkHandlerThread");
        boolean tag = true;
        // getHandlerThread never returns null, so this only tests liveness. A thread that has quit
        // or was interrupted triggers a full rebuild.
        if (!getHandlerThread().isAlive() || getHandlerThread().isInterrupted()) {
            tag = false;
        }

        if (!tag) {
            Logger.d(TAG, "checkHandlerThread handlerThread.isAlive() = "
                + (getHandlerThread() != null ? getHandlerThread().isAlive() : "false(null)") + " handlerThread.isInterrupted() = "
                + (getHandlerThread() != null ? getHandlerThread().isInterrupted() : "true(null)"));

            // quit stops the old looper, and clearing the field makes the next getHandlerThread
            // call create and start a new thread. The old handlers stay bound to the dead looper,
            // which is why all four are replaced.
            synchronized (AutoWidgetProvider.class) {
                handlerThread.quit();
                handlerThread = null;
            }
            searchHandler = new SearchHandler(getHandlerThread().getLooper());
            homeCompanyCheckHandler = new HomeCompanyCheckHandler(getHandlerThread()
                .getLooper());
            weatherUpdateHandler = new WeatherUpdateHandler(getHandlerThread()
                .getLooper());
            poiReverserUpdateHandler = new WidgetPoiReverserUpdateHandler(
                getHandlerThread().getLooper());
            searchHandler.startAllSearch();
            homeCompanyCheckHandler.startCheck();
            weatherUpdateHandler.startUpdate();
            poiReverserUpdateHandler.startUpdate();
            return;
        }

        // On a healthy thread, oil and park searches are checked separately, so one can be
        // restarted while the other keeps its pending message.
        Logger.d(TAG, "checkHandlerThread restart messages");
        if (searchHandler != null) {

            Logger.d(TAG,
                "checkHandlerThread restart messages searchHandler!=null");
            if (!searchHandler.hasOilMessage()) {
                Logger.d(
                    TAG,
                    "checkHandlerThread restart messages searchHandler!=null !searchHandler.hasOilMessage()");
                searchHandler.startOilSearch();
            }
            if (!searchHandler.hasParkMessage()) {
                Logger.d(
                    TAG,
                    "checkHandlerThread restart messages searchHandler!=null !searchHandler.hasParkMessage()");
                searchHandler.startParkSearch();
            }
        }
        if (homeCompanyCheckHandler != null) {
            if (!homeCompanyCheckHandler.hasCheckMessage()) {
                Logger.d(
                    TAG,
                    "checkHandlerThread restart messages !widgetHomeCompanyCheckHandler.hasHomeCompanyMessage()");
                homeCompanyCheckHandler.startCheck();
            }
        }
        if (null != weatherUpdateHandler) {
            if (!weatherUpdateHandler.hasPendingUpdate()) {
                Logger.d(TAG,
                    "checkHandlerThread restart messages !widgetWeatherUpdateHandler.hasWeatherMessage()");
                weatherUpdateHandler.startUpdate();
            }
        }

        if (null != poiReverserUpdateHandler) {
            if (!poiReverserUpdateHandler.hasPendingUpdate()) {
                Logger.d(
                        TAG,
                        "checkHandlerThread restart messages !widgetPoiReverserUpdateHandler.hasPoiReverserMessage()");
                poiReverserUpdateHandler.startUpdate();
            }
        }

    }

    /**
     * A narrower version of checkHandlerThreads that revives only the home/company check. It can
     * be called statically without a provider instance.
     */
    public static void checkHomeCompanyHandler() {
        Logger.d(TAG, "checkHomeCompany");
        boolean tag = true;
        if (!getHandlerThread().isAlive() || getHandlerThread().isInterrupted()) {
            tag = false;
        }

        // The field is cleared without quitting the old thread, and only the home/company handler
        // is rebuilt on the new looper. The other three handlers keep their existing looper.
        if (!tag) {
            Logger.d(TAG, "checkHomeCompany handlerThread.isAlive() = "
                + (getHandlerThread() != null ? getHandlerThread().isAlive() : "false(null)") + " handlerThread.isInterrupted() = "
                + (getHandlerThread() != null ? getHandlerThread().isInterrupted() : "true(null)"));
            synchronized (AutoWidgetProvider.class) {
                handlerThread = null;
            }
            homeCompanyCheckHandler = new HomeCompanyCheckHandler(getHandlerThread()
                .getLooper());
            homeCompanyCheckHandler.startCheck();
            return;
        }

        Logger.d(TAG, "checkHomeCompany restart messages");

        if (homeCompanyCheckHandler != null) {
            if (!homeCompanyCheckHandler.hasCheckMessage()) {
                Logger.d(TAG,
                    "checkHomeCompany restart messages !widgetHomeCompanyCheckHandler.hasHomeCompanyMessage()");
                homeCompanyCheckHandler.startCheck();
            }
        }
    }

    /**
     * The icon depends only on the manager's mute state; the night-mode argument is not used.
     */
    private void changeMuteIcon(RemoteViews rViews, boolean isNightMode) {

        Logger.d(TAG, "AutoWidgetProvider changeDayNightModeForMute isMuted="
            + AutoWidgetManager.getInstance().isMute());
        int imgId = 0;

        if (AutoWidgetManager.getInstance().isMute()) {
            imgId = ResourceIds.Drawables.auto_widget_audio_mute_btn_day_selector;
        } else {
            imgId = ResourceIds.Drawables.auto_widget_audio_btn_day_selector;
        }
        rViews.setImageViewResource(ResourceIds.Ids.audio_widget_mute_switch,
            imgId);
    }

    /**
     * Deliberately does nothing; outside navigation and cruise, initWidgetByStatus sets no mode
     * icons.
     */
    private void updateMuteEmpty(RemoteViews rViews, boolean isNightMode) {
    }

    /**
     * With stored info, the result tip is filled first, and then the container shows the set or
     * unset state from the same hasInfo flag.
     */
    private void updateHomeCompany(Context context, RemoteViews rViews) {

        if (HomeCompanyInfoHolder.hasInfo) {
            showHomeCompanyResultTip(context, rViews, HomeCompanyInfoHolder.goType, HomeCompanyInfoHolder.etaText, HomeCompanyInfoHolder.mainRoadInfo,
                HomeCompanyInfoHolder.trafficBar);
        }

        updateHomeCompanyContainer(rViews, HomeCompanyInfoHolder.hasInfo);
    }

    /**
     * Fills the home/company result tip. goType values other than 0 and 1 leave the title as it
     * was.
     */
    private void showHomeCompanyResultTip(Context context, RemoteViews rViews, int goType,
                                          String etaText, String mainRoadInfo, Bitmap trafficBar) {
        rViews.setViewVisibility(
                ResourceIds.Ids.home_company_setted_container,
                View.VISIBLE);
        rViews.setViewVisibility(ResourceIds.Ids.home_company_unset_container,
                View.GONE);

        Resources resources = context.getResources();
        // goType 0: going home, 1: going to the company
        switch (goType) {
            case 0:
                rViews.setTextViewText(
                        ResourceIds.Ids.home_company_setted_resultTip_title,
                        etaText + resources.getString(ResourceIds.Strings.widget_go_home));
                break;
            case 1:
                rViews.setTextViewText(
                        ResourceIds.Ids.home_company_setted_resultTip_title,
                        etaText + resources.getString(ResourceIds.Strings.widget_to_company));
                break;
            default:
                break;
        }

        // Empty route info hides the content line. Otherwise the channel-tip prefix is joined to
        // mainRoadInfo.
        if (TextUtils.isEmpty(mainRoadInfo)) {
            rViews.setViewVisibility(
                    ResourceIds.Ids.home_company_setted_resultTip_content,
                    View.GONE);
        } else {
            rViews.setViewVisibility(
                    ResourceIds.Ids.home_company_setted_resultTip_content,
                    View.VISIBLE);
            rViews.setTextViewText(
                    ResourceIds.Ids.home_company_setted_resultTip_content,
                    resources.getString(ResourceIds.Strings.widget_channel_tip)
                            + mainRoadInfo);
        }

        // A null or recycled traffic bar leaves the icon as set by the layout.
        if(trafficBar != null && !trafficBar.isRecycled()){
            rViews.setImageViewBitmap(
                    ResourceIds.Ids.home_company_setted_resultTip_icon, trafficBar);
        }
    }

    /**
     * True shows the parent and the set container. False applies the same entry 4, 5 and 6 rules
     * as initJingmoLayout and always shows the unset container.
     */
    private void updateHomeCompanyContainer(RemoteViews rViews, boolean flag) {
        if (flag) {
            rViews.setViewVisibility(ResourceIds.Ids.widget_gohome_gocompany_container_parent, View.VISIBLE);
            rViews.setViewVisibility(ResourceIds.Ids.home_company_setted_container,
                    View.VISIBLE);
            rViews.setViewVisibility(ResourceIds.Ids.home_company_unset_container,
                    View.GONE);
        } else {
            WidgetData goHomeParent = widgetDataMap.get(4);
            WidgetData goCompanyParent = widgetDataMap.get(5);
            WidgetData goHomeOrCompanyParent = widgetDataMap.get(6);
            if (goHomeParent != null && goHomeParent.visibility == View.GONE
                && goCompanyParent != null && goCompanyParent.visibility == View.GONE) {
                // flag is false in this branch, so the inner test reduces to entry 6 being GONE or
                // VISIBLE.
                if (goHomeOrCompanyParent != null && (goHomeOrCompanyParent.visibility == View.GONE
                    || (goHomeOrCompanyParent.visibility == View.VISIBLE && !flag))) {
                    rViews.setViewVisibility(ResourceIds.Ids.widget_gohome_gocompany_container_parent, View.GONE);
                }
            } else {
                rViews.setViewVisibility(ResourceIds.Ids.widget_gohome_gocompany_container_parent, View.VISIBLE);
            }

            rViews.setViewVisibility(ResourceIds.Ids.home_company_unset_container, View.VISIBLE);
            rViews.setViewVisibility(ResourceIds.Ids.home_company_setted_container, View.GONE);
        }


    }

    /**
     * Zoom mode 0 disables zoom-out, mode 2 disables zoom-in, and any other mode enables both. For
     * example, mode 1 gets both normal selectors.
     */
    private void updateZoomButtons(RemoteViews rViews, boolean isNightMode) {
        int mapeZoomMode = AndroidWidgetMap.getZoomMode();
        Logger.d(TAG, "AndroidWidgetMap.getZoomMode={?}", mapeZoomMode);
        int resId;
        if (mapeZoomMode == 0) {
            resId = ResourceIds.Drawables.auto_widget_zoomout_btn_day_disable_selector;
        } else {
            resId = ResourceIds.Drawables.auto_widget_zoomout_btn_day_selector;
        }
        rViews.setImageViewResource(ResourceIds.Ids.zoom_out, resId);

        if (mapeZoomMode == 2) {
            resId = ResourceIds.Drawables.auto_widget_zoomin_btn_day_disable_selector;
        } else {
            resId = ResourceIds.Drawables.auto_widget_zoomin_btn_day_selector;
        }
        rViews.setImageViewResource(ResourceIds.Ids.zoom_in, resId);
    }

    /**
     * Priority is navigation, then cruise, then default, and both live pages need enabled4x3. The
     * argument matters only for the default page's right container.
     */
    private void changePageByStatus(Context context, RemoteViews rViews, boolean isNeedRightOnSilenceMode) {
        if (WidgetEnabler.enabled4x3 && AutoWidgetManager.getInstance().isInNavi()) {

            Logger.d(TAG, "changePageByStatus isInNavi");
            showNaviLayout(context, rViews);
        } else if (AutoWidgetManager.getInstance().isCruise() && WidgetEnabler.enabled4x3) {
            Logger.d(TAG, "changePageByStatus isCruise");
            showCruiseLayout(context, rViews, null);
        } else {

            Logger.d(TAG, "changePageByStatus not all isNeedRightOnSilenceMode=" + isNeedRightOnSilenceMode);
            showDefaultLayout(context, rViews, isNeedRightOnSilenceMode);
        }
    }

    /**
     * Screenshot refresh for unlisted actions; while the 4x3 widget is disabled the views keep
     * their initial images.
     */
    private void updateScreenShotIfEnabled(Context context, RemoteViews rViews) {
        if (WidgetEnabler.enabled4x3) {
            updateScreenShotImage(context, rViews);
        }
    }

    /**
     * Applies the map-driven visibility for all three panels, so the panel shown later already has
     * its settings in place.
     */
    private void initAllLayouts(RemoteViews rViews) {
        initJingmoLayout(rViews);
        initXunhangLayout(rViews);
        initDaohangLayout(rViews);
    }

    /**
     * Mode icons: the mute icon during navigation, zoom buttons during cruise, nothing otherwise.
     * Each case requires the 4x3 widget enabled.
     */
    private void initWidgetByStatus(RemoteViews rViews) {
        boolean isNightMode = AutoWidgetManager.getInstance().isNightMode();

        if (WidgetEnabler.enabled4x3 && AutoWidgetManager.getInstance().isInNavi()) {
            updateMuteIcon(rViews, isNightMode);
        } else if (WidgetEnabler.enabled4x3 && AutoWidgetManager.getInstance().isCruise()) {
            updateZoomStatus(rViews, isNightMode);
        } else {
            updateMuteEmpty(rViews, isNightMode);
        }
    }

    /**
     * Binds every click target in one try block. An exception from any getter skips the remaining
     * bindings for this push, and the exception is logged.
     */
    private void bindClickIntents(Context context, RemoteViews rViews) {
        try {

            rViews.setOnClickPendingIntent(ResourceIds.Ids.zoom_in,
                AutoWidgetAction.getZoomInAction(context));
            rViews.setOnClickPendingIntent(ResourceIds.Ids.zoom_out,
                AutoWidgetAction.getZoomOutAction(context));

            rViews.setOnClickPendingIntent(ResourceIds.Ids.blank_zoom_in,
                AutoWidgetAction.getZoomInAction(context));
            rViews.setOnClickPendingIntent(ResourceIds.Ids.blank_zoom_out,
                AutoWidgetAction.getZoomOutAction(context));

            rViews.setOnClickPendingIntent(ResourceIds.Ids.go_home_container,
                AutoWidgetAction.getGoHomeAction(context));
            rViews.setOnClickPendingIntent(ResourceIds.Ids.go_company_container,
                AutoWidgetAction.getGoCompanyAction(context));
            rViews.setOnClickPendingIntent(ResourceIds.Ids.home_company_setted_container,
                AutoWidgetAction.getGoHomeOrCompanyAction(context));
            rViews.setOnClickPendingIntent(ResourceIds.Ids.widget_set_destination_container,
                AutoWidgetAction.getAutoWidgetSetDestinationPendingIntent(context));
            rViews.setOnClickPendingIntent(ResourceIds.Ids.oil_container,
                AutoWidgetAction.getAutoWidgetAddOilPendingIntent(context));
            rViews.setOnClickPendingIntent(ResourceIds.Ids.park_container,
                AutoWidgetAction.getAutoWidgetParkPendingIntent(context));
            rViews.setOnClickPendingIntent(ResourceIds.Ids.widget_silence_close,
                AutoWidgetAction.getFourXThreeAutoWidgetClosePendingIntent(context));
            rViews.setOnClickPendingIntent(ResourceIds.Ids.widget_xunhang_close,
                AutoWidgetAction.getFourXThreeAutoWidgetClosePendingIntent(context));
            rViews.setOnClickPendingIntent(ResourceIds.Ids.ll_audio_widget_mute_switch,
                AutoWidgetAction.getAutoWigetdAudio(context));
            rViews.setOnClickPendingIntent(ResourceIds.Ids.widget_image,
                AutoWidgetAction.getEnterMainMapAction(context));
            rViews.setOnClickPendingIntent(ResourceIds.Ids.widget_container,
                AutoWidgetAction.getEnterMainMapAction(context));
            rViews.setOnClickPendingIntent(ResourceIds.Ids.silce_container,
                AutoWidgetAction.getEnterMainMapAction(context));

            rViews.setOnClickPendingIntent(ResourceIds.Ids.gongban_right_blank_container,
                AutoWidgetAction.getEnterMainMapAction(context));
            rViews.setOnClickPendingIntent(ResourceIds.Ids.gongban_daohang_right_blank_container,
                AutoWidgetAction.getEnterMainMapAction(context));
        } catch (Exception e) {
            Logger.e(TAG, "occur a exception when AutoWidgetAction.getXXXAction", e);
        }
    }

    /**
     * Takes the newest bitmap from BitmapQueue. If it is valid, the previous screenshot is
     * recycled and replaced. Otherwise the existing screenshot is reused, so an empty queue keeps
     * the last image on screen.
     */
    private void updateScreenShotImage(Context context, RemoteViews rViews) {

        Bitmap tmpBitmap = BitmapQueue.popBitmap();
        if (tmpBitmap != null && !tmpBitmap.isRecycled()) {
            if (screenShotBitmap != null && !screenShotBitmap.isRecycled()) {
                screenShotBitmap.recycle();
            }
            screenShotBitmap = tmpBitmap;
        }

        // A valid screenshot sets hasShotMap and shows both close buttons. With no valid bitmap,
        // all three image views fall back to the plain background and the buttons are hidden.
        if (screenShotBitmap != null && !screenShotBitmap.isRecycled()) {
            hasShotMap = true;
            rViews.setViewVisibility(ResourceIds.Ids.widget_silence_close, hasShotMap? View.VISIBLE: View.GONE);
            rViews.setViewVisibility(ResourceIds.Ids.widget_xunhang_close, hasShotMap? View.VISIBLE: View.GONE);
            Logger.d(TAG, "updateWidgetScreenShotBackgroundImage hasShotMap:{?}", hasShotMap);

            int widgetImageId;
            // The target view depends on mode: navigation uses daohang_widget_image because
            // getScale is positive, cruise uses widget_image, and otherwise isReady selects
            // jingmo_widget_image.
            if (AutoWidgetManager.getInstance().isInNavi() || AutoWidgetManager.getInstance().isCruise()) {
                Logger.d(
                        TAG,
                        "updateWidgetScreenShotBackgroundImage tmpBitmap.getConfig() == Config.ARGB_8888 is true?"
                                + (screenShotBitmap.getConfig() == Bitmap.Config.ARGB_8888) + ",tmpBitmap.getConfig() "
                                + screenShotBitmap.getConfig());
                if (AutoWidgetManager.getInstance().isInNavi()) {
                    if (getScale() > 0) {
                        widgetImageId = ResourceIds.Ids.daohang_widget_image;
                    } else {
                        widgetImageId = ResourceIds.Ids.widget_image;
                    }
                } else {
                    widgetImageId = ResourceIds.Ids.widget_image;
                }
            } else {
                if (isReady()) {
                    Logger.d(
                            TAG,
                            "updateWidgetScreenShotBackgroundImage tmpBitmap.getConfig() == Config.ARGB_8888 is true?"
                                    + (screenShotBitmap.getConfig() == Bitmap.Config.ARGB_8888) + ",tmpBitmap.getConfig() "
                                    + screenShotBitmap.getConfig());
                    widgetImageId = ResourceIds.Ids.jingmo_widget_image;
                } else {
                    Logger.d(
                            TAG,
                            "updateWidgetScreenShotBackgroundImage tmpBitmap.getConfig() == Config.ARGB_8888 is true?"
                                    + (screenShotBitmap.getConfig() == Bitmap.Config.ARGB_8888) + ",tmpBitmap.getConfig() "
                                    + screenShotBitmap.getConfig());
                    widgetImageId = ResourceIds.Ids.widget_image;
                }
            }
            rViews.setImageViewBitmap(widgetImageId, screenShotBitmap);
        } else {
            hasShotMap = false;
            rViews.setViewVisibility(ResourceIds.Ids.widget_silence_close, hasShotMap? View.VISIBLE: View.GONE);
            rViews.setViewVisibility(ResourceIds.Ids.widget_xunhang_close, hasShotMap? View.VISIBLE: View.GONE);
            Logger.d(TAG, "updateWidgetScreenShotBackgroundImage hasShotMap:{?}", hasShotMap);

            Logger.d(TAG, "tmpBitmap == null || tmpBitmap.isRecycled() 1");
            rViews.setImageViewResource(
                    ResourceIds.Ids.widget_image,
                    ResourceIds.Drawables.widget_drawable_whole_backgroud);
            rViews.setImageViewResource(
                    ResourceIds.Ids.jingmo_widget_image,
                    ResourceIds.Drawables.widget_drawable_whole_backgroud);
            rViews.setImageViewResource(
                    ResourceIds.Ids.daohang_widget_image,
                    ResourceIds.Drawables.widget_drawable_whole_backgroud);
        }
    }

    /**
     * Resets the three image views and hides the close buttons, but does not recycle
     * screenShotBitmap; recycleScreenShot does that separately.
     */
    private void resetScreenShotDefault(RemoteViews rViews) {

        hasShotMap = false;
        rViews.setViewVisibility(ResourceIds.Ids.widget_silence_close, hasShotMap? View.VISIBLE: View.GONE);
        rViews.setViewVisibility(ResourceIds.Ids.widget_xunhang_close, hasShotMap? View.VISIBLE: View.GONE);
        Logger.d(TAG, "updateWidgetScreenShotBackgroundImageDefault hasShotMap:{?}", hasShotMap);

        Logger.d(TAG, "updateWidgetScreenShotBackgroundImageDefault");
        rViews.setImageViewResource(
                ResourceIds.Ids.widget_image,
                ResourceIds.Drawables.widget_drawable_whole_backgroud);

        rViews.setImageViewResource(
                ResourceIds.Ids.jingmo_widget_image,
                ResourceIds.Drawables.widget_drawable_whole_backgroud);
        rViews.setImageViewResource(
                ResourceIds.Ids.daohang_widget_image,
                ResourceIds.Drawables.widget_drawable_whole_backgroud);
    }

    /**
     * Recycles only a live bitmap, then always clears the field. A second call therefore does
     * nothing beyond the null assignment.
     */
    public static void recycleScreenShot() {
        if (screenShotBitmap != null && !screenShotBitmap.isRecycled()) {
            screenShotBitmap.recycle();
        }
        screenShotBitmap = null;
    }

    /**
     * Called when the last instance is removed. It clears the presence flag, unregisters the
     * provider, ends all four handlers' work and notifies the native map side.
     */
    @Override
    public void onDisabled(Context context) {
        Logger.d(TAG, "AutoWidgetProvider onDisabled super");
        WidgetLifeCycleManager.isFourXThreeWidgetAdded = false;
        super.onDisabled(context);
        Logger.d(TAG, "AutoWidgetProvider onDisabled");
        WidgetLifeCycleManager.getInstance().setAutoWidgetProvider(null);
        searchHandler.endAllSearch();
        homeCompanyCheckHandler.endCheck();
        weatherUpdateHandler.endUpdate();
        poiReverserUpdateHandler.endUpdate();
        AndroidWidgetMap.handleWidgetEnableNotify(false);
    }

    /**
     * No widget-specific cleanup; each removed instance only passes through to the base class.
     */
    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        Logger.d(TAG, "AutoWidgetProvider onDeleted super");
        super.onDeleted(context, appWidgetIds);
        Logger.d(TAG, "AutoWidgetProvider onDeleted");
    }

    /**
     * Restore passes through to the base class; content is rebuilt on the next onReceive.
     */
    @Override
    public void onRestored(Context context, int[] oldWidgetIds, int[] newWidgetIds) {
        Logger.d(TAG, "AutoWidgetProvider onRestored super");
        super.onRestored(context, oldWidgetIds, newWidgetIds);
        Logger.d(TAG, "AutoWidgetProvider onRestored");
    }

}
