/*
 * Feeds the home-screen widgets from navigation callbacks. Guide info, TMC segments, facility
 * lists, GPS status, car heading and cruise or mute state arrive as method calls. Each is either
 * forwarded to the AndroidWidget* bridges or drawn into bitmaps kept in GlobalInfos and
 * AutoWidgetProviderTwoXThree, and broadcasts limited to this app's package then tell the widgets
 * to redraw. One shared instance is reached through getInstance. TMC updates and cruise clearing
 * run as TaskManager tasks, and tmcIndex limits how often the traffic bar is redrawn;
 * destroyWidget releases the screenshot listener and clears the shared static caches.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;

import com.autonavi.amapauto.jni.GAdaAndroid;
import com.autonavi.amapauto.jni.protocol.data.GuideInfoProtocolData;
import com.autonavi.amapauto.jni.protocol.data.HomeCompanyDispatchData;
import com.autonavi.amapauto.jni.protocol.data.TmcInfoData;
import com.autonavi.amapauto.jni.protocol.data.TmcSegmentData;
import com.autonavi.amapauto.utils.Logger;
import com.autonavi.amapauto.utils.task.TaskManager;
import com.autonavi.amapauto.widget.framework.WidgetConfig;
import com.autonavi.amapauto.widget.framework.callback.WidgetScreenShotListener;
import com.autonavi.amapauto.widget.framework.exter.ICruiseCurrentRoadNameWidgetListener;
import com.autonavi.amapauto.widget.framework.exterimpl.CruiseCurrentCurrentRoadNameWidgetListener;
import com.autonavi.amapauto.widget.framework.lifecycle.WidgetLifeCycleManager;
import com.autonavi.amapauto.widget.framework.mode.GlobalInfos;
import com.autonavi.amapauto.widget.framework.queue.BitmapQueue;
import com.autonavi.amapauto.widget.framework.utils.AutoWidgetUtils;
import com.autonavi.amapauto.widget.jni.AndroidWidgetCruise;
import com.autonavi.amapauto.widget.jni.AndroidWidgetNavi;
import com.autonavi.amapauto.widget.jni.AndroidWidgetUI;
import com.autonavi.amapauto.widget.jni.CruiseFacilityInfo;
import com.autonavi.amapauto.widget.jni.LightBarItem;
import com.autonavi.amapauto.widget.jni.NaviInfo;
import com.autonavi.amapauto.widget.jni.NaviInfoPanel;
import com.autonavi.amapauto.widget.views.CruiseTrafficLaneView;
import com.autonavi.amapauto.widget.views.WidgetTmcContainer;
import com.autonavi.amapauto.widget.weather.WidgetWeatherInformation;
import com.autonavi.autowidget.AutoWidgetProvider;
import com.autonavi.autowidget.AutoWidgetProviderTwoXThree;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 负责为桌面Widget提供数据和触发操作；
 */
public class AutoWidgetManager {
    /**
     * Returned by getRoadName; nothing in this class assigns it after initialisation.
     */
    public static String sRoadName = "";
    /**
     * Pixel height handed to the traffic bar container; 310 is the value for a screen whose
     * shorter side is 600 pixels, and updateDisplayMetrics rescales it.
     */
    public static int mapDefaultHeight = (310);

    private WidgetScreenShotListener screenShotListener;
    private ICruiseCurrentRoadNameWidgetListener roadNameListener;
    /**
     * Receives the facility lists passed to onFacilityInfo; it is set only in the constructor.
     */
    private WidgetCruiseListener facilityManager;

    /**
     * Written by setCruise, and so by startCruise and clearCruise; read by onCarAngleChange and
     * refreshWhenResumed.
     */
    private boolean mIsCruise;
    /**
     * Last status seen by onGpsStatusChange; it starts at 0, which hasValidGps counts as valid
     * because only 415 makes it return false.
     */
    private int mGpsStatus;

    private boolean mWidgetFlag = false;

    /**
     * Holds the decoded car-direction arrow weakly, so it is decoded again only after the garbage
     * collector clears it or it is recycled.
     */
    private WeakReference<Bitmap> bitmapRef;

    /**
     * Counts non-null TMC updates; the bar is drawn only when this reaches 1 and the count wraps
     * to 0 at 10, so updates 1, 11, 21 and so on are drawn.
     */
    private int tmcIndex = 0;

    /**
     * Created on first use by getTmcContainer.
     */
    private WidgetTmcContainer tmcContainer;

    /**
     * Class initialisation runs once, on the first getInstance call, so every caller gets the same
     * instance without explicit locking.
     */
    static class InstanceHolder {
        private static final AutoWidgetManager instance = new AutoWidgetManager();
    }

    private AutoWidgetManager() {
        screenShotListener = new WidgetScreenShotListener();
        roadNameListener = new CruiseCurrentCurrentRoadNameWidgetListener();
        facilityManager = new WidgetCruiseListener();
    }

    public static AutoWidgetManager getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Takes the longer side as width and the shorter side as height whatever the orientation, then
     * scales 310 by height/600. For example, 1920x720 gives a height of 720, a ratio of 1.2 and a
     * mapDefaultHeight of 372; a null context leaves the value unchanged.
     */
    public static void updateDisplayMetrics(Context context) {
        if (context != null) {
            DisplayMetrics metric = context.getResources().getDisplayMetrics();
            float width  = metric.widthPixels;  // 屏幕宽度（像素）
            float height = metric.heightPixels;  // 屏幕高度（像素）
            if(metric.widthPixels < metric.heightPixels){
                width  = metric.heightPixels;  // 屏幕宽度（像素）
                height = metric.widthPixels;  // 屏幕高度（像素）
            }
            Logger.d("AutoWidgetManager", "getDisplay width="+width+" height="+height);
            float heightRatio = height/600.0f;
            mapDefaultHeight = (int)(310.0f*heightRatio);
            Logger.d("AutoWidgetManager", "getDisplay new mapDefaultHeight="+mapDefaultHeight +" heightRatio="+heightRatio);
        }else {
            Logger.d("AutoWidgetManager", "getDisplay context==null");
        }
    }

    /**
     * 销毁全部Widget；
     */
    private static void destroyAll() {
        //销毁GlobalInfos中的数据
        GlobalInfos.destroyGlobalInfos();
        BitmapQueue.destroyBitmapQueue();
        AutoWidgetProvider.recycleScreenShot();
        AutoWidgetProviderTwoXThree.doNothing();
        WidgetConfig.resetConfig(); //重置配置参数
    }

    /**
     * Draws GlobalInfos' TMC items into the container and stores its bitmap as the current traffic
     * image. The old recycle bitmap is destroyed first and the current one moves into that slot,
     * so two generations are kept; the swap holds the GlobalInfos.class lock so the pair changes
     * together. Nothing happens while tmcBarItems is null.
     */
    private void updateTmcBitmaps(){
        if (GlobalInfos.tmcBarItems != null) {
            getTmcContainer().setTotalDistance(GlobalInfos.tmcTotalDistance);
            getTmcContainer().updateTmcBar(GlobalInfos.tmcBarItems, GlobalInfos.tmcRestDistance);
            GlobalInfos.destroyGuideRecyleTrafficBitmap();
            synchronized (GlobalInfos.class){
                GlobalInfos.guideRecyleTrafficBitmap = GlobalInfos.guideTrafficBitmap;
                GlobalInfos.guideTrafficBitmap = getTmcContainer().getBitmap();
            }
        }
    }

    /**
     * 发送/更新导航状态广播
     *
     * @param status 地图状态
     */
    public void sendNaviStatusBroadcast(int status) {
        // Only selects the log message.
        String info;
        // Broadcasts only when a 4x3 or 2x3 widget is present; otherwise the call is just logged.
        if(WidgetLifeCycleManager.is4x3WidgetAdded() || WidgetLifeCycleManager.is2x3WidgetAdded()){
            Intent intent = new Intent("AUTO_STATUS_FOR_INTERNAL_WIDGET");
            intent.putExtra("extra_auto_state", status);
            // setPackage limits delivery to receivers inside this app.
            intent.setPackage(AppContextHolder.getInstance().getPackageName());
            AppContextHolder.getInstance().getApplication().sendBroadcast(intent);
            info = "sendUpdateNaviStatusBrocast send!!!";
        }else{
            info = "sendUpdateNaviStatusBrocast isWidgetAdded=false return!!!";
        }
        Logger.d("AutoWidgetManager", info);
    }

    /**
     * 导航信息
     */
    public void onGuideInfo(GuideInfoProtocolData guideInfoProtocolData) {
        // Updates are dropped while no widget is added, and also when the data is null.
        if (!WidgetLifeCycleManager.isWidgetAdded()) {
            return;
        }
        if (guideInfoProtocolData == null) {
            return;
        }
        // Types 0 and 1 build a one-entry NaviInfo list holding a single panel and pass it, with
        // the raw data, to the navigation bridge. Type 2 forwards only the current road name to
        // the cruise bridge, and any other type is ignored; the default label placed before case 2
        // does not change which case matches.
        switch (guideInfoProtocolData.getType()) {
            case 0:
            case 1: {
                //导航-巡航
                List<NaviInfo> mNaviInfo = new ArrayList<>();
                NaviInfo mNaviData = new NaviInfo();
                mNaviData.type = guideInfoProtocolData.getType();
                mNaviData.routeRemainDist = guideInfoProtocolData.getRouteRemainDis();
                mNaviData.routeRemainTime = guideInfoProtocolData.getRouteRemainTime();
                mNaviData.routeRemainDistAuto = guideInfoProtocolData.getRouteRemainDistanceAuto();
                mNaviData.curRouteName = guideInfoProtocolData.getCurRoadName();
                mNaviData.ringOutCnt = guideInfoProtocolData.getRoundAboutNum();
                mNaviData.NaviInfoFlag = 0;
                NaviInfoPanel mInfoPanel = new NaviInfoPanel();
                mInfoPanel.maneuverID = guideInfoProtocolData.getIcon();
                mInfoPanel.nextRouteName = guideInfoProtocolData.getNextRoadName();
                mInfoPanel.segmentRemainDist = guideInfoProtocolData.getSegRemainDis();
                mInfoPanel.segmentRemainDistAuto = guideInfoProtocolData.getSegRemainDisAuto();
                mInfoPanel.segmentRemainTime = guideInfoProtocolData.getSegRemainTime();
                mNaviData.NaviInfoData = new ArrayList<>();
                mNaviData.NaviInfoData.add(mInfoPanel);
                mNaviInfo.add(mNaviData);
                AndroidWidgetNavi.onUpdateNaviInfo(mNaviInfo,guideInfoProtocolData);
                break;
            }
            default: {
                break;
            }
            case 2: {
                //小巡航导航状态变化广播
                AndroidWidgetCruise.onCruiseRoadNameChange(guideInfoProtocolData.getCurRoadName());
                break;
            }
        }
    }

    /**
     * Delegates the check to the shared HomeCompanyChecker.
     */
    public void onHomeCompanyDispatch(HomeCompanyDispatchData data) {
        HomeCompanyChecker.getInstance().check(data);
    }

    public void onTmcSegment(TmcSegmentData segmentData) {
        // Copies each TmcInfoData's distance and status into a LightBarItem. A null or empty list
        // still produces an empty list rather than null, so onTmcUpdate counts it as an update
        // instead of resetting tmcIndex.
        if (segmentData != null && WidgetLifeCycleManager.isWidgetAdded()) {
            Logger.d("AutoWidgetManager", "sendTmcSegment segmentData:{?}", segmentData);
            final int totalLength = segmentData.totalDistance;
            final int restLength = segmentData.resiDistance;
            final List<TmcInfoData> tmcinfos = segmentData.getTmcinfos();
            final List<LightBarItem> tmcBarItems = new ArrayList<>();
            if (tmcinfos != null && tmcinfos.size() > 0) {
                for (TmcInfoData info : tmcinfos) {
                    LightBarItem item = new LightBarItem();
                    item.length = info.distance;
                    item.status = info.status;
                    tmcBarItems.add(item);
                }
            }
            onTmcUpdate(tmcBarItems, totalLength, restLength);
        }
    }

    /**
     * Forwards the list unchanged to the cruise listener built in the constructor.
     */
    public void onFacilityInfo(List<CruiseFacilityInfo> list) {
        if (facilityManager != null) {
            facilityManager.onTrafficFacilityUpdate(list);
        }
    }

    /**
     * TMC信息缓存启用条件：
     * 1，离车头最近的一段的TMC信息。
     * 2，每tmcStep段，存储一次TMC截屏缓存。
     * 3，接收到TMC变为null，重置tmcIndex为0
     */
    public void onTmcUpdate(final List<LightBarItem> tmcBarItems, final int firstItemDistance, final int totalDistance) {
        // The work runs as a TaskManager task, so GlobalInfos changes only after this method has
        // returned. When screenshots are disabled nothing is stored and tmcIndex does not move.
        // The second argument is stored as the total distance and the third as the remaining
        // distance, which matches the order onTmcSegment passes them in.
        TaskManager.post(new Runnable() {
            @Override
            public void run() {
                Logger.d("AutoWidgetManager", "onTmcUpdate ");
                if (AutoWidgetUtils.checkIsScreenShotEnable()) {
                    Logger.d("AutoWidgetManager", "onTmcUpdate checkIsScreenShotEnable");
                    GlobalInfos.tmcBarItems = tmcBarItems;
                    GlobalInfos.tmcTotalDistance = firstItemDistance;
                    GlobalInfos.tmcRestDistance = totalDistance;
                    GlobalInfos.tmcLastUpdateTime = System.currentTimeMillis();
                    // A null list resets the counter and drops the current traffic bitmap, so the
                    // next non-null update is drawn at once.
                    if (tmcBarItems == null) {
                        Logger.d("AutoWidgetManager", "onTmcUpdate items==null");
                        tmcIndex = 0;
                        GlobalInfos.destroyGuideTrafficBitmap();
                    } else {
                        tmcIndex++;
                    }
                    Logger.d("AutoWidgetManager", "onTmcUpdate tmcIndex="+tmcIndex);
                    // Starting from 0, the first update makes the index 1 and draws the bar.
                    // Updates 2 to 9 only count, and update 10 resets the index to 0 so that the
                    // next one draws again.
                    if (tmcIndex == 1) {
                        Logger.d("AutoWidgetManager", "onTmcUpdate tmcIndex == 1 getIsNaviAppOnBackGround = "+WidgetLifeCycleManager.getInstance().getIsNaviAppOnBackGround());
                        Logger.d("AutoWidgetManager", "onTmcUpdate getIsNaviAppOnBackGround tmcBarItems!=null");
                        updateTmcBitmaps();
                    } else {
                        Logger.d("AutoWidgetManager", "onTmcUpdate tmcIndex != 1");
                        if (tmcIndex >= 10) {
                            Logger.d("AutoWidgetManager", "onTmcUpdate tmcIndex >= TMC_STEP");
                            tmcIndex = 0;
                        }
                    }
                }
            }
        });
    }

    public void setCruise(boolean isCruise) {
        Logger.d("AutoWidgetManager", "setCruise:{?}", isCruise);
        this.mIsCruise = isCruise;
    }

    /**
     * Locks on the instance and builds a new listener if destroyWidget has cleared the field.
     */
    public WidgetScreenShotListener getScreenShotListener() {
        synchronized (this) {
            if (screenShotListener == null) {
                screenShotListener = new WidgetScreenShotListener();
            }
            return screenShotListener;
        }
    }

    /**
     * The new status is always stored. A broadcast goes out only when the status actually changed
     * and real, not simulated, navigation is running.
     */
    public void onGpsStatusChange(int status) {
        Logger.d("AutoWidgetManager", "onGpsStatusChange mCurrentGpsStatus = {?}, new gpsStatus = {?}", mGpsStatus, status);
        boolean changeGpsStatus = false;
        if (mGpsStatus != status) {
            changeGpsStatus = true;
        }
        mGpsStatus = status;

        // isInNavi is also true during simulation, so the second check is what excludes simulated
        // navigation.
        if (AutoWidgetManager.getInstance().isInNavi() && !AutoWidgetManager.getInstance().isInSimulateNavi()) {
            if (changeGpsStatus) {
                sendGpsUpdateBroadcast();
            }
        }
    }

    public void setMute(boolean isMute) {
        Logger.d("AutoWidgetManager", "setMute={?}", isMute);
        AndroidWidgetUI.setMute(isMute);
    }

    public ICruiseCurrentRoadNameWidgetListener getRoadNameListener() {
        synchronized (this) {
            if (roadNameListener == null) {
                roadNameListener = new CruiseCurrentCurrentRoadNameWidgetListener();
            }
            return roadNameListener;
        }
    }

    /**
     * Works only while screenshots are enabled and cruise is on. It rotates the arrow bitmap by
     * the angle, keeps the previous rotated bitmap in the cache slot, and broadcasts so the 2x3
     * widget redraws.
     */
    public void onCarAngleChange(final int angle) {
        final boolean isScreenShotEnabled = AutoWidgetUtils.checkIsScreenShotEnable();
        final boolean isCruise = AutoWidgetManager.getInstance().isCruise();
        if (isScreenShotEnabled && isCruise) {
            Bitmap bitmap = null;
            // The bitmap is assigned inside the condition. Decoding happens when the reference is
            // missing, has been cleared, or points to a recycled bitmap.
            if(bitmapRef == null || (bitmap = bitmapRef.get()) == null || bitmap.isRecycled()){
                bitmap = BitmapFactory.decodeResource(AppContextHolder.getInstance().getApplication().getResources(), ResourceIds.drawable.navi_direction_outside);
                bitmapRef = new WeakReference<>(bitmap);
            }
            AutoWidgetProviderTwoXThree.carDirectionCacheBitmap = AutoWidgetProviderTwoXThree.carDirectionBitmap;
            AutoWidgetProviderTwoXThree.carDirectionBitmap = AutoWidgetUtils.rotateBitmap(bitmap, angle);
            AutoWidgetUtils.sendCrusieCarDirectionBroadcast(AppContextHolder.getInstance().getApplication());
            Logger.d("AutoWidgetManager", "dealWithMapview().[onCarAngleChange] angle={?}", angle);
        } else {
            Logger.d("AutoWidgetManager", "dealWithMapview().[onCarAngleChange] isScreenShotEnabled={?},isCruise={?}", isScreenShotEnabled, isCruise);
        }
    }

    public void setWidgetFlag(boolean flag) {
        mWidgetFlag = flag;
    }

    public void onNoop() {
    }

    /**
     * True for real or simulated navigation. If the native method is not linked, the
     * UnsatisfiedLinkError is logged and false is returned.
     */
    public boolean isInNavi() {
        boolean isInNavi = false;
        try {
            isInNavi = AndroidWidgetNavi.isInNavi() || AndroidWidgetNavi.isInSimulateNavi();
            Logger.d("AutoWidgetManager", "isInNavi:{?}", isInNavi);
        } catch (UnsatisfiedLinkError error) {
            Logger.e("AutoWidgetManager", "ocuur an UnsatisfiedLinkError ", error);
        }
        return isInNavi;
    }

    /**
     * Returns false if the native call fails to link, in the same way as isInNavi.
     */
    public boolean isInSimulateNavi() {
        boolean isInSimulateNavi = false;
        try {
            isInSimulateNavi = AndroidWidgetNavi.isInSimulateNavi();
            Logger.d("AutoWidgetManager", "isInNavi:{?}", isInSimulateNavi);
        } catch (UnsatisfiedLinkError error) {
            Logger.e("AutoWidgetManager", "ocuur an UnsatisfiedLinkError ", error);
        }
        Logger.d("AutoWidgetManager", "isInSimulateNavi:{?}", isInSimulateNavi);
        return isInSimulateNavi;
    }

    public boolean isCruise() {
        Logger.d("AutoWidgetManager", "mIsCruise:{?}", mIsCruise);
        return mIsCruise;
    }

    /**
     * 开始小巡航
     */
    public void startCruise() {
        // Sets the cruise flag immediately, then changes the screenshot rectangle with the false
        // setting.
        setCruise(true);
        WidgetConfig.changeScreenShotRect(false);
    }

    public void clearCruise() {
        // The flag becomes false only when the posted task runs, so isCruise can still return true
        // straight after this call.
        TaskManager.post(new Runnable() {
            @Override
            public void run() {
                GlobalInfos.sCruiseCameraInfo = null;
                if (roadNameListener != null) {
                    roadNameListener.clearCruiseRoadName();
                }
                GlobalInfos.destroyNaviRoadLineBitmap();
                setCruise(false);
            }
        });
    }

    public boolean isNightMode() {
        boolean isNightMode = GAdaAndroid.nativeIsNightMode();
        Logger.d("AutoWidgetManager", "isNightMode={?}", isNightMode);
        return isNightMode;
    }

    public boolean isMute() {
        boolean isMute = GAdaAndroid.nativeIsMute();
        Logger.d("AutoWidgetManager", "isMute={?}", isMute);
        return isMute;
    }

    public boolean hasValidGps() {
        return mGpsStatus != 415;
    }

    public String getRoadName() {
        return sRoadName;
    }

    public WidgetWeatherInformation getWeatherInfo() {
        return WeatherBroadcaster.weatherInfo;
    }

    /**
     * Runs only when the 4x3 widget is enabled, both lane infos are present, and either real
     * navigation or cruise is active. It draws the lane view off-screen into a bitmap, keeping the
     * previous one in the recycle slot, or destroys the bitmap when nothing should show. It sends
     * a GPS update broadcast in both cases.
     */
    public void refreshWhenResumed() {
        if (WidgetEnabler.enabled4x3) {
            if (GlobalInfos.naviLaneSelectInfo == null || GlobalInfos.naviLaneBackInfo == null) {
                return;
            }

            boolean isCondition = (isInNavi() && !isInSimulateNavi()) || isCruise();
            if (isCondition){
                Application application = AppContextHolder.getInstance().getApplication();
                CruiseTrafficLaneView laneView = new CruiseTrafficLaneView(application, (int) application.getResources().getDimension(ResourceIds.dimen.auto_dimen2_28), (int) application.getResources().getDimension(ResourceIds.dimen.auto_dimen2_34));
                boolean needShowFlag = laneView.setLaneInfo(GlobalInfos.naviLaneBackInfo, GlobalInfos.naviLaneSelectInfo, GlobalInfos.naviExtFlagsInfo, 360, 360, AutoWidgetManager.getInstance().isInNavi());
                if (needShowFlag) {
                    int width = laneView.getDriveWaysWidth();
                    int height = laneView.getDriveWaysHeight();
                    // The view is never attached to a window, so measure and layout must be called
                    // by hand to give the drawing cache a size.
                    laneView.measure(width, height);
                    laneView.layout(0, 0, width, height);
                    laneView.setDrawingCacheEnabled(true);
                    GlobalInfos.naviRoadRecyleLineBitmap = GlobalInfos.naviRoadLineBitmap;
                    GlobalInfos.naviRoadLineBitmap = laneView.getDrawingCache();

                    Logger.d("AutoWidgetManager", "refreshWidgetWhenResumed(). naviRodLineBitmap={?}", GlobalInfos.naviRoadLineBitmap);
                } else {
                    GlobalInfos.destroyNaviRoadLineBitmap();

                    Logger.d("AutoWidgetManager", "onLaneInfoShow().needShowFlag:{?} naviRoadLineBitmap={?} ", needShowFlag, GlobalInfos.naviRoadLineBitmap);
                }
                sendGpsUpdateBroadcast();
            }else{
                Logger.d("AutoWidgetManager", "refreshWidgetWhenResumed(). isInNavi={?}, isInSimulateNavi={?}, isCruise={?}",isInNavi(),isInSimulateNavi(),isCruise());
            }
        }
    }

    /**
     * After this, the next non-null TMC update is drawn at once.
     */
    public void resetTmcIndex(){
        tmcIndex = 0;
    }

    public void sendGpsUpdateBroadcast() {
        Intent intent = new Intent("com.autonavi.amapauto.AUTO_WIDGET_UPDATE_GPS_INFO");
        intent.setPackage(AppContextHolder.getInstance().getPackageName());
        AppContextHolder.getInstance().getApplication().sendBroadcast(intent);
    }

    public void sendGuideInfoBroadcast() {
        Intent intent = new Intent("AUTO_GUIDE_INFO_FOR_INTERNAL_WIDGET");
        intent.setPackage(AppContextHolder.getInstance().getPackageName());
        AppContextHolder.getInstance().getApplication().sendBroadcast(intent);
    }

    /**
     * Widget销毁；
     */
    public void destroyWidget() {
        Logger.d("AutoWidgetManager", "destroyWidget");
        // getScreenShotListener creates a listener whenever the field is null, so this branch
        // always runs. The field is then cleared, so a later getter call builds a fresh one.
        if (getScreenShotListener() != null) {
            screenShotListener.release();
            screenShotListener = null;
        }
        destroyAll();
    }

    /**
     * On first use this builds the container and recomputes mapDefaultHeight from the current
     * display. Later display changes are not applied to an existing container.
     */
    public WidgetTmcContainer getTmcContainer() {
        if(tmcContainer == null){
            tmcContainer = new WidgetTmcContainer(AppContextHolder.getInstance().getApplication());
            updateDisplayMetrics(AppContextHolder.getInstance().getApplication());
            tmcContainer.setMapDefaultHeight(mapDefaultHeight);
        }
        return tmcContainer;
    }

    /**
     * Resets the counter so the next update draws immediately, drops the traffic bitmap, and
     * zeroes the last-update time.
     */
    public void clearTmcCache() {
        Logger.d("AutoWidgetManager", "onTmcNeedClear 清空缓存的tmc信息！！！");
        tmcIndex = 0;
        GlobalInfos.destroyGuideTrafficBitmap();
        GlobalInfos.tmcLastUpdateTime = 0;
    }

    /**
     * False whenever screenshots are disabled. Otherwise it is true when the internal widget is
     * not used, or when screenshot mode is background and a 4x3 widget is added.
     */
    public boolean isWidgetRenderNeeded() {
        boolean result = false;

        boolean isScreenShotEnable = AutoWidgetUtils.checkIsScreenShotEnable();
        if (isScreenShotEnable) {
            boolean isNeedUseInternalWidget = WidgetConfig.isUseInnerWidget();
            boolean is4x3WidgetAdded = WidgetLifeCycleManager.is4x3WidgetAdded() ;
            Logger.d("AutoWidgetManager","[AMapOperator]. isBgRenderNeeded(). isNeedUseInternalWidget={?}, is4x3WidgetAdded={?}, ", isNeedUseInternalWidget, is4x3WidgetAdded);
            result = !isNeedUseInternalWidget || (WidgetConfig.mScreenShotMode == WidgetConfig.ESCREEN_SHOT_MODE_BACKGROUND && is4x3WidgetAdded);
        }

        Logger.d("AutoWidgetManager", "isWidgetRenderNeeded(). {?}", result);
        return result;
    }

    /**
     * Returns the value last passed to setWidgetFlag, which starts as false.
     */
    public boolean getWidgetFlag() {
        return mWidgetFlag;
    }
}
