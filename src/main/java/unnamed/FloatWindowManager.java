/*
 * Owns the single overlay window shown over other apps during cruising or guidance, and feeds it
 * guide, lane and traffic-bar data. createFloatWindow builds the window parameters, picks a cruise
 * or guide layout, adds it through WindowManager and marks it shown; destroyFloatWindow removes it
 * and clears that flag. Most update callbacks check shown or the layout type, then post the view
 * work to TaskManager, which reads floatLayout when the task runs. The lock object serves only as
 * a Handler token, so that the delayed removal scheduled on arrival can be cancelled. Whether
 * adding the view threw is reported to FloatPermissionManager.
 */
package unnamed;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.WindowManager;

import com.autonavi.amapauto.jni.protocol.data.GuideInfoProtocolData;
import com.autonavi.amapauto.jni.protocol.data.TmcInfoData;
import com.autonavi.amapauto.jni.protocol.data.TmcSegmentData;
import com.autonavi.amapauto.utils.HandlerUtils;
import com.autonavi.amapauto.utils.Logger;
import com.autonavi.amapauto.utils.task.TaskManager;
import com.autonavi.amapauto.widget.jni.LaneInfo;
import com.autonavi.amapauto.widget.jni.LightBarItem;
import com.autonavi.autofloat.BaseFloatLayout;
import com.autonavi.autofloat.FloatLayoutStyleGuide;
import com.autonavi.autofloat.FloatWindowManagerNative;
import com.autonavi.autofloat.dto.CruiseInfoDTO;
import com.autonavi.autofloat.dto.GuideInfoDTO;

import java.util.ArrayList;
import java.util.List;

/**
 * 悬浮窗管理类
 *
 */

public class FloatWindowManager
{
    public static boolean floatEnabled = true;

    /**
     * Holder idiom: the class loader creates INSTANCE on the first getInstance call, with
     * thread-safe initialization and no explicit locking.
     */
    private static class InstanceHolder
    {
        private static final FloatWindowManager INSTANCE = new FloatWindowManager();
    }

    public static FloatWindowManager getInstance()
    {
        return InstanceHolder.INSTANCE;
    }

    private FloatWindowManager()
    {
        // This UI-thread handler runs the delayed removal scheduled in onArrivalDestination.
        uiHandler = HandlerUtils.getUiThreadHandler();
    }

    /**
     * True from a successful addView in createFloatWindow until the next destroyFloatWindow. The
     * lane-info methods are the only update methods that do not check it.
     */
    private boolean shown;
    /**
     * Last location state. It decides whether a newly created cruise widget starts visible.
     */
    private boolean gpsLocated;
    private WindowManager windowManager;
    private WindowManager.LayoutParams layoutParams;
    private BaseFloatLayout floatLayout;

    /**
     * 悬浮窗类型
     */
    private int windowType;
    private Context context;
    /**
     * Elapsed realtime of the latest onTmcUpdate call.
     */
    private long lastTmcTime = 0;
    /**
     * Used only as the Handler token for the delayed removal, never as a monitor; synchronization
     * uses this.
     */
    private final Object lock = new Object();
    private Handler uiHandler;
    /**
     * Counts non-null traffic updates modulo 6, so that only every sixth one reaches the view.
     */
    private int tmcCount = 0;
    /**
     * Set when a window is created, so the first traffic update after it is drawn regardless of
     * the counter.
     */
    private boolean needTmcRefresh = false;

    /**
     * Caches the service on first use; once it is set, the context passed later is ignored.
     */
    private WindowManager getWindowManager(Context context)
    {
        if (windowManager == null) {
            windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        }
        return windowManager;
    }

    /**
     * 创建悬浮窗
     *
     * @param context
     * @param windowType 悬浮窗样式：0 巡航，1 引导
     */
    public void createFloatWindow(Context context, int windowType)
    {
        // Shares its monitor with destroyFloatWindow and with the windowType read in onTmcUpdate.
        // The nested destroyFloatWindow call re-enters the same monitor, which Java allows.
        synchronized (this) {
            this.context = context;
            layoutParams = new WindowManager.LayoutParams();

            // Android 8.0 and later reject the system-alert type for app overlays, so
            // TYPE_APPLICATION_OVERLAY is used there.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
            } else {
                layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
            }
            layoutParams.format = PixelFormat.RGBA_8888;
            // NOT_FOCUSABLE leaves key input with the app underneath while the overlay shows.
            layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
            // Top-left gravity makes x and y plain offsets from the screen corner, which is how
            // the saved position is applied below.
            layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
            layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

            this.windowType = windowType;

            Logger.d("FloatWindowManager", "createFloatWindow  mWindowType:{?}", this.windowType);
            // 如果悬浮窗已经存在,移除当前的
            destroyFloatWindow();

            // Any type other than 1 falls back to the cruise widget, so an unexpected value still
            // yields a layout.
            switch (this.windowType)
            {
            case 0:
                floatLayout = new CruiseInfoWidget(context);
                break;
            case 1:
                floatLayout = new FloatLayoutStyleGuide(context);
                break;
            default:
                floatLayout = new CruiseInfoWidget(context);
                break;
            }

            floatLayout.setGpsLocated(isGpsLocated());

            layoutParams.x = floatLayout.getSavedWindowLeft();
            layoutParams.y = floatLayout.getSavedWindowTop();

            Logger.d("FloatWindowManager", "createFloatWindow  getSavedWindowLeft:{?} getSavedWindowTop:{?}", layoutParams.x, layoutParams.y);

            floatLayout.setmWmParams(layoutParams);

            windowManager = getWindowManager(context);
            // A cruise widget is visible only while located; location does not hide the guide
            // layout.
            if (floatLayout instanceof CruiseInfoWidget) {
                floatLayout.setShown(FloatWindowManager.getInstance().isGpsLocated());
            }

            // Cancels any removal still pending from an earlier arrival, so it cannot take down
            // the new window.
            uiHandler.removeCallbacksAndMessages(lock);

            try {
                if (windowManager != null) {
                    // addView can throw, for example when overlay permission is missing. The outer
                    // catch records that in FloatPermissionManager.
                    windowManager.addView(floatLayout, layoutParams);
                    floatLayout.setHadAdd2Window(true);
                    //有添加float界面调整状态
                    shown = true;
                    // Resetting the counter and setting needTmcRefresh makes the next traffic
                    // update draw immediately.
                    tmcCount = 0;
                    needTmcRefresh = true;
                }

                try
                {
                    // UnsatisfiedLinkError is an Error, not an Exception, so it needs its own
                    // catch. Without it, a missing native library would escape the outer handler.
                    FloatWindowManagerNative.floatGuideInfoAcquire(this.windowType);
                }
                catch (UnsatisfiedLinkError e)
                {
                    Logger.e("FloatWindowManager", "FloatWindowManagerNative.floatGuideInfoAcquire ouccr UnsatisfiedLinkError", e);
                }

                // Also reached when no WindowManager was obtained, so the flag is cleared whenever
                // nothing threw.
                FloatPermissionManager.getInstance().setCrashForPermissions(false);
            } catch (Exception e) {
                FloatPermissionManager.getInstance().setCrashForPermissions(true);
            }
        }
    }

    /**
     * 到达目的地，seconds 秒后移除悬浮窗
     */
    public void onArrivalDestination(final int seconds)
    {
        // Does nothing unless the window is shown, and a negative delay is ignored.
        if (shown) {
            if (seconds < 0) {
                return;
            }
            TaskManager.post(new Runnable()
            {
                @Override
                public void run()
                {
                    // Only the guide layout has an arrival state. A cruise widget gets neither the
                    // state change nor a scheduled removal.
                    if (floatLayout != null && floatLayout instanceof FloatLayoutStyleGuide) {
                        ((FloatLayoutStyleGuide) floatLayout).refreshUseCase(FloatLayoutStyleGuide.NaviUseCase.ARRIVAL_DESTINATION);
                        uiHandler.removeCallbacksAndMessages(lock);
                        // Posting with the lock token lets createFloatWindow and
                        // destroyFloatWindow cancel this removal. For seconds = 10 it fires 10,000
                        // ms of uptime later.
                        uiHandler.postAtTime(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                destroyFloatWindow();
                            }
                        }, lock, SystemClock.uptimeMillis() + seconds * 1000);
                    }
                }
            });
        }
    }

    /**
     * 设置是否可以展示
     *
     * @param gpsLocated 定位状态
     */
    public void setGpsLocated(boolean gpsLocated)
    {
        Logger.d("FloatWindowManager", " dispatchGuideInfo sendAutoStatus mGpsLocated     :{?}", gpsLocated);

        this.gpsLocated = gpsLocated;
        // Only a shown cruise widget changes visibility. The stored flag still updates when
        // nothing is shown and takes effect at the next create.
        if (shown) {
            if (floatLayout != null) {
                if (floatLayout instanceof CruiseInfoWidget) {
                    floatLayout.setShown(gpsLocated);
                }
            }
        }
    }

    public void onTmcUpdate(TmcSegmentData segmentData)
    {
        boolean sendTmcSegment = true;

        int windowType;
        synchronized (this) {
            // windowType is written under the monitor in createFloatWindow, so it is read under
            // the monitor here.
            windowType = this.windowType;
        }

        boolean show = shown && windowType == 1;

        // Trace after a create: the counter is 0 and needTmcRefresh is true, so update one is sent
        // and the counter becomes 1. Updates two to six see 1 to 5 and are skipped. Update seven
        // sees 6 % 6 = 0 and is sent.
        tmcCount = tmcCount % 6;
        //如果是初始 或者等于6 需要刷新 其余跳过
        sendTmcSegment = tmcCount == 0 || needTmcRefresh;
        needTmcRefresh = false;

        // A null update resets the counter, so the next non-null update is sent.
        if (null == segmentData) {
            Logger.d("FloatWindowManager", "onTmcUpdate items==null");
            tmcCount = 0;
        } else {
            // The counter advances even while the window is hidden or shows the cruise type, so
            // the throttling phase runs regardless of display.
            tmcCount++;
        }

        lastTmcTime = SystemClock.elapsedRealtime();

        // Each traffic entry becomes a bar item holding its distance and status. A null or empty
        // list yields an empty bar.
        if (segmentData != null && show && sendTmcSegment) {
            Logger.d("FloatWindowManager", "sendTmcSegment segmentData:{?}", segmentData);
            int totalDistance = segmentData.totalDistance;
            int resiDistance = segmentData.resiDistance;
            List<TmcInfoData> dsTmcLists = segmentData.getTmcinfos();
            List<LightBarItem> lightBarItems = new ArrayList<LightBarItem>();
            if (dsTmcLists != null) {
                if (dsTmcLists.size() > 0) {
                    for (TmcInfoData infoData : dsTmcLists) {
                        LightBarItem item = new LightBarItem();
                        item.length = infoData.distance;
                        item.status = infoData.status;
                        lightBarItems.add(item);
                    }
                }
            }
            // sendTmcSegment is always true at this point, so showTmcSegment passes its refresh
            // check.
            showTmcSegment(lightBarItems, totalDistance, resiDistance, sendTmcSegment);
        }
    }

    /**
     * 展示车道信息
     *
     * @param laneInfo
     * @param navi
     */
    public void onShowNaviLaneInfo(final LaneInfo laneInfo, boolean navi)
    {
        if (floatLayout == null) {
            return;
        }
        if (laneInfo == null) {
            return;
        }
        // The XOR returns when the layout and the navi flag disagree. A guide layout accepts only
        // navi lane info, and any other layout accepts only non-navi lane info.
        if ((floatLayout instanceof FloatLayoutStyleGuide) ^ navi) {
            return;
        }
        Logger.d("FloatWindowManager", "floatTest onShowNaviLaneInfo navi={?} laneInfo={?}", navi, laneInfo);
        TaskManager.post(new Runnable()
        {
            @Override
            public void run()
            {
                // floatLayout is read when the task runs, so the update targets whichever layout
                // is current at that time.
                floatLayout.updateLaneInfo(laneInfo);
            }
        });
    }

    /**
     * 隐藏车道信息
     *
     * @param navi
     */
    public void onLaneInfoHide(boolean navi)
    {
        Logger.d("FloatWindowManager", "floatTest onLaneInfoHide navi={?}", navi);
        if (floatLayout == null) {
            Logger.d("FloatWindowManager", "floatTest onLaneInfoHide navi={?} null condition catch !!!", navi);
            return;
        }
        TaskManager.post(new Runnable()
        {
            @Override
            public void run()
            {
                // Hiding lane info calls release on the layout whatever its type; navi is only
                // logged.
                floatLayout.release();
            }
        });
    }

    /**
     * 显示交通条
     *
     * @param segments
     * @param totalDistance          路口信息中的路径总长数据
     * @param resiDistance
     * @param forceRefreshTmcSegment 是否刷新
     */
    public void showTmcSegment(final List<LightBarItem> segments, final int totalDistance, final int resiDistance, final boolean forceRefreshTmcSegment)
    {
        Logger.d("FloatWindowManager", "mFloatLayout :{?} mFloatLayout:{?}", (floatLayout == null), (floatLayout instanceof FloatLayoutStyleGuide));
        // Draws only on a shown window and only when a refresh is requested; otherwise the call is
        // dropped.
        if (shown) {
            if (!forceRefreshTmcSegment) {
                return;
            }

            TaskManager.post(new Runnable()
            {
                @Override
                public void run()
                {
                    if (floatLayout != null) {
                        // Only the guide layout has a traffic bar. It is made visible, sized to
                        // the route's total length, and filled with the segments against the
                        // remaining distance.
                        if (floatLayout instanceof FloatLayoutStyleGuide) {
                            ((FloatLayoutStyleGuide) floatLayout).setTmcVisibility(true);
                            ((FloatLayoutStyleGuide) floatLayout).setRouteLength(totalDistance);
                            ((FloatLayoutStyleGuide) floatLayout).updateTmcBar(segments, resiDistance, forceRefreshTmcSegment);
                        }
                    }
                }
            });
        }
    }

    /**
     * 引导信息变化调用
     *
     * @param info
     */
    public void onGuideInfoChange(final GuideInfoProtocolData info)
    {
        if (info != null) {
            Logger.d("FloatWindowManager", "onGuideInfoChange :{?} isHasShown:{?} type:{?} tid:{?}", info.getCurSpeed(), isShown(), info.getType(), android.os.Process.myTid());
        } else {
            Logger.d("FloatWindowManager", "onGuideInfoChange :data is null isHasShown:{?} tid:{?}", isShown(), android.os.Process.myTid());
        }
        // Null data and a hidden window are dropped before any task is posted.
        if (info == null) {
            return;
        }
        if (!isShown()) {
            return;
        }

        TaskManager.post(new Runnable()
        {
            @Override
            public void run()
            {
                // Types that map to no NaviType are ignored.
                GuideInfoProtocolData.NaviType naviType = GuideInfoProtocolData.NaviType.getNaviType(info.getType());
                if (naviType == null) {
                    return;
                }
                GuideInfoDTO guideInfoDTO;

                switch (naviType)
                {
                // Navigation and simulation refresh a guide layout with guide data, while a cruise
                // widget still gets cruise data built from the same info.
                case NAVIGATION:
                case SIMULATION:

                    if (floatLayout instanceof FloatLayoutStyleGuide) {
                        guideInfoDTO = GuideInfoDTO.of(info);
                        ((FloatLayoutStyleGuide) floatLayout).refreshUseCase(FloatLayoutStyleGuide.NaviUseCase.GUIDE_REFRESH);
                        ((FloatLayoutStyleGuide) floatLayout).refreshViews(guideInfoDTO);
                    } else if (floatLayout instanceof CruiseInfoWidget) {
                        CruiseInfoDTO cruiseInfoDTO = CruiseInfoDTO.of(info);
                        ((CruiseInfoWidget) floatLayout).updateCruiseInfo(cruiseInfoDTO);
                    }
                    break;
                case CRUISE:
                    // In cruise mode only a cruise widget is updated; a guide layout keeps its
                    // last content.
                    CruiseInfoDTO cruiseInfoDTO = CruiseInfoDTO.of(info);
                    if (floatLayout instanceof CruiseInfoWidget) {
                        ((CruiseInfoWidget) floatLayout).updateCruiseInfo(cruiseInfoDTO);
                    }
                    break;
                }

            }
        });
    }

    /**
     * 移除当前的悬浮窗口
     */
    public void destroyFloatWindow()
    {
        // Shares its monitor with createFloatWindow, so a removal cannot interleave with a create.
        synchronized (this) {
            if (floatLayout != null) {
                // removeView runs only for a window marked shown. A removal failure is logged, and
                // shown is still cleared.
                if (shown) {
                    if (windowManager != null) {
                        try {
                            windowManager.removeView(floatLayout);
                            floatLayout.setHadAdd2Window(false);
                        } catch (Exception e) {
                            Logger.e("FloatWindowManager","移除悬浮窗出现异常: Exceptoion=", e);
                        }
                    }
                }
                // Drops any pending arrival removal so it cannot act on a later window.
                // floatLayout itself stays set after removal.
                uiHandler.removeCallbacksAndMessages(lock);
                //移除浮窗调整状态
                shown = false;
            }
        }
    }

    /**
     * 偏航重算开始，记录悬浮窗是否显示
     */
    public void onRouteRecalcStart()
    {
        String shownText;
        // Only logs whether the overlay was showing when recalculation began.
        if (shown) {
            shownText = "是";
        } else {
            shownText = "否";
        }
        Logger.d("FloatWindowManager", "导航途中偏航重算开始-悬浮窗是否显示？{?}", shownText);
    }

    /**
     * 是否已定位
     *
     * @return
     */
    public boolean isGpsLocated()
    {
        return gpsLocated;
    }

    public void notifyNaviState(boolean isNavi)
    {
       
    }

    /**
     * @param arrived    是否到达目的地
     * @param infoData   引导信息数据。 其中： type 表示引导内容来源，可用来判断当前处于巡航或导航。
     */
    public void onSyncGuideInfoChange(boolean arrived, GuideInfoProtocolData infoData)
    {
        if (infoData != null) {
            Logger.d("FloatWindowManager", "onSyncGuideInfoChange :{?} arrived:{?} isHasShown:{?} type:{?} tid:{?} ", infoData.getCurSpeed(), arrived, isShown(), infoData.getType(), Thread.currentThread().getId());
        } else {
            Logger.d("FloatWindowManager", "onSyncGuideInfoChange data is null arrived:{?} isHasShown:{?} tid:{?} ", arrived, isShown(), Thread.currentThread().getId());
        }
        if (!isShown()) {
            return;
        }

        if (floatLayout == null) {
            return;
        }

        // Arrival takes precedence: the guide layout switches to its arrival state and is removed
        // 10 seconds later. The info in this call is not applied.
        if (arrived) {
            // 更新UI 到达终点
            onArrivalDestination(10);
            return;
        }
        if (infoData != null) {
            onGuideInfoChange(infoData);
        }
    }

    /**
     * 悬浮窗当前是否可见
     */
    public boolean isShown()
    {
        return shown;
    }

    public void updateFloatStatus(boolean showFloat)
    {
        // The stored location flag follows showFloat even when nothing is shown, so the next
        // create starts with matching visibility.
        setGpsLocated(showFloat);
        if (!shown) {
            return;
        }
        // Only a cruise widget changes; a guide layout stays visible whatever showFloat is.
        if (showFloat) {
            if (floatLayout != null) {
                if (floatLayout instanceof CruiseInfoWidget) {
                    floatLayout.setShown(true);
                }
            }
        } else {
            if (floatLayout != null) {
                if (floatLayout instanceof CruiseInfoWidget) {
                    floatLayout.setShown(false);
                }
            }
        }
    }
}
