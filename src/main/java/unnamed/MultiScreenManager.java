/*
 * Holds the process-wide registry of external screens. For each presentation config it builds a
 * screen by render type, sets its view info and device id, initialises it, and may start it
 * rendering. Presentation configs with no attached matching display wait in pendingConfigs until
 * the display listener reports one. Configs the channel manager answers with 2 wait in
 * suspendedConfigs until wakeSuspendedScreens replays them. displayConfigs links display ids to
 * the configs that built presentation screens, so a removed display can tear down its screen and
 * re-queue its config.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Rect;
import android.hardware.display.DisplayManager;
import android.hardware.display.DisplayManager.DisplayListener;
import android.os.Build;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;

import com.autonavi.amapauto.adapter.internal.widget.AutoSimilarWidgetService;
import com.autonavi.amapauto.jni.ViewInfo;
import com.autonavi.amapauto.jni.config.AndroidAdapterConfiger;
import com.autonavi.amapauto.multiscreen.video.config.VedioType;
import com.autonavi.amapauto.utils.Logger;
import com.autonavi.amapauto.utils.task.TaskManager;
import com.autonavi.extscreen.dto.PresentationConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * 多屏显示管理类
 */
public class MultiScreenManager {
    private Context context;
    private List<ExtScreen> screens;//多屏显示设备
    private List<Display> extDisplays;//存放多个外接屏幕
    private List<PresentationConfig> pendingConfigs;//暂存待创建的PresentationConfig
    private List<PresentationConfig> suspendedConfigs;//存放被挂起的PresentationConfig
    /**
     * Keyed by display id and filled only by initPresentationScreen; onDisplayRemoved takes
     * entries out to find the screen it must tear down.
     */
    private HashMap<Integer, PresentationConfig> displayConfigs;
    private DisplayManager displayManager;
    /**
     * While true, createExtScreen ignores every config.
     */
    private boolean hasInitMultiScreen = false;

    /**
     * Holder idiom: the instance is built when getInstance first loads this class, which makes
     * creation lazy and thread-safe through class initialisation.
     */
    static class InstanceHolder{
        private static final MultiScreenManager instance = new MultiScreenManager();
    }

    public static MultiScreenManager getInstance(){
        return InstanceHolder.instance;
    }

    private MultiScreenManager(){
        context = AppContextHolder.getInstance().getContext();
        screens = new ArrayList<>();
        extDisplays = new ArrayList<>();
        pendingConfigs = new ArrayList<>();
        suspendedConfigs = new ArrayList<>();
        displayConfigs = new HashMap<>();
        displayManager = (DisplayManager) context.getApplicationContext().getSystemService(Context.DISPLAY_SERVICE);
        // Registration is queued, and new Handler binds to the looper of the thread that runs the
        // task, so display callbacks arrive there. initDisplays runs synchronously, so extDisplays
        // is filled before the constructor returns.
        TaskManager.post(new Runnable() {
            @Override
            public void run() {
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1){
                    displayManager.registerDisplayListener(displayListener,new Handler());
                }
            }
        });
        initDisplays();
    }

    //构造ext screen数据
    public void createExtScreen(final PresentationConfig presentationConfig) {
        Logger.d(TAG, "createExtScreen hasInitMultiScreen:{?}", hasInitMultiScreen);
        if (presentationConfig == null || hasInitMultiScreen) {
            Logger.d(TAG, "createExtScreen return");
            return;
        }
        // 2 parks the config in suspendedConfigs, any other non-zero value drops it, and only 0
        // goes on to build a screen.
        int interruptType = ChannelManager.getInstance().onInterruptMultiscreen(presentationConfig);
        Logger.d(TAG,"createExtScreen interruptType = {?}",interruptType);
        if (interruptType == 2) {
            suspendedConfigs.add(presentationConfig);
            return;
        }
        if (interruptType != 0) return;
        Logger.d(TAG, "createExtScreen presentationConfig:{?}", presentationConfig.toString());
        try {
            Rect rect = new Rect();
            Logger.d(TAG, "createExtScreen renderType:{?}", presentationConfig.renderType);
            ExtScreen extScreen = null;
            // 1 builds a presentation on a matching display, 2 a widget screen, 5 starts
            // HeartBeatManager and builds a video screen, and 6 an auxiliary screen. 3 and unknown
            // types build none.
            switch (presentationConfig.renderType) {
                case 1:
                    if (extDisplays == null) {
                        break;
                    }
                    Logger.d(TAG, "createExtScreen SYSTEM_PRESENTATION, extDisplays.size={?}", extDisplays.size());
                    // 获取外接显示屏
                    for (int index = 0; index < extDisplays.size(); index++) {
                        Display display = extDisplays.get(index);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1
                                && !TextUtils.isEmpty(presentationConfig.displayName)
                                && presentationConfig.displayName.equals(display.getName())) {
                            extScreen = initPresentationScreen(index, presentationConfig);
                            break;
                        } else if (display != null
                                && presentationConfig.deviceId - 1000 == display.getDisplayId()) {
                            extScreen = initPresentationScreen(index, presentationConfig);
                            break;
                        } else if (presentationConfig.deviceId == 9999) {
                            extScreen = initPresentationScreen(index, presentationConfig);
                            break;
                        }
                    }
                    // The config waits for onDisplayAdded, and the null check below then ends this
                    // call.
                    if (extScreen == null) pendingConfigs.add(presentationConfig);
                    break;
                case 2:
                    extScreen = initAidlWidgetScreen();
                    break;
                case 3:
                    break;
                case 6:
                    extScreen = createPlaceholderScreen(presentationConfig);
                    break;
                case 5:
                    if (DebugConfig.isDebug) {
                        Logger.d("MultiScreenManager.rzc", "VIDEO_STREAM initVideoScreen");
                    }
                    HeartBeatManager.start();
                    extScreen = createVideoScreen(presentationConfig);
                    break;
                default:
                    break;
            }

            if (extScreen == null) {
                Logger.d(TAG, "createExtScreen extScreen is null.");
                return;
            }

            // View info and device id are set before initExtScreen, because screen initialisation
            // and findScreen both read getViewInfo.
            extScreen.setViewInfo(buildViewInfo(presentationConfig));
            extScreen.setDeviceId(presentationConfig.deviceId);
            extScreen.initExtScreen();
            screens.add(extScreen);
            // Other screens start only when createSurfaceWhenInit is non-zero. Widget screens are
            // handed to AutoSimilarWidgetService instead of being started.
            if (presentationConfig.renderType != 2) {
                if(presentationConfig.createSurfaceWhenInit != 0) startScreenRender(extScreen);
            } else {
                AutoSimilarWidgetService.setWidgetExtScreen(extScreen);
            }

            Logger.d(TAG, "createExtScreen end id={?}", extScreen.getDeviceId());
        } catch (Exception e) {
            ExceptionReporter.report(e);
            Logger.e(TAG, "initExtScreen error:" + Log.getStackTraceString(e), e);
        }
    }

    //调用具体type的ExtScreen的startRender方法
    private void startScreenRender(ExtScreen screen) {
        if (screen == null) {
            return;
        }
        screen.startRender();
    }

    private ExtScreen initPresentationScreen(int index, PresentationConfig presentationConfig) {
        // Records the config under the display's id before building the screen, so
        // onDisplayRemoved can find it later.
        if (extDisplays == null || index >= extDisplays.size()) {
            Logger.d(TAG, "initPresentationScreen index:{?} extDisplays.size:{?}", index,
                extDisplays == null ? 0 : extDisplays.size());
            return null;
        }
        Display display = extDisplays.get(index);
        displayConfigs.put(display.getDisplayId(), presentationConfig);
        Logger.d(TAG, "initPresentationScreen(). displayId = {?}", display.getDisplayId());
        return new SystemPresentationScreen(context, display);
    }

    /**
     * 停止外接设备渲染
     */
    public void stopRenderScreenById(int id) {
        // Stops, destroys and unregisters the matching screen, then drops suspended configs for
        // the same device. Ids under 1000 are shifted by 1000, as in findScreen. The backward loop
        // keeps remove(i) from skipping entries.
        Logger.d(TAG, "stopRenderScreen deviceId={?}", id);
        ExtScreen extScreen = findScreen(id);
        if (extScreen != null && screens != null) {
            Logger.d(TAG, "stopRenderScreen type={?}", extScreen.getViewInfo().type);
            stopRenderScreen(extScreen);
            extScreen.destory();
            screens.remove(extScreen);
        }
        for (int i = suspendedConfigs.size() - 1; i >= 0; i--) {
            PresentationConfig presentationConfig = suspendedConfigs.get(i);
            if ((id < 1000 ? id + 1000 : id) == presentationConfig.deviceId) {
                suspendedConfigs.remove(i);
                Logger.d(TAG, "stopRenderScreen deviceId={?} removed", id);
            }
        }
    }

    /**
     * 设置surface可视状态
     * @param id device id
     * @param visibility surface的visibility
     */
    public void setSurfaceVisibility(int id, int visibility, boolean isOpaque) {
        ExtScreen extScreen = findScreen(id);
        if (extScreen != null) {
            extScreen.controlSurfaceVisibility(visibility, isOpaque);
        }
    }

    public void stopRenderScreen(ExtScreen screen) {
        if (screen == null) {
            return;
        }
        Logger.d(TAG, "stopRenderScreen id={?}", screen.getDeviceId());
        screen.stopRender();
        // Clears the widget service's screen only when a widget screen is stopped.
        if (screen.getViewInfo() != null && screen.getViewInfo().type == 2) {
            AutoSimilarWidgetService.setWidgetExtScreen(null);
        }
    }

    public ExtScreen findScreen(int id) {
        // Ids 2 and 1002 find the same screen. The first screen whose view info id matches is
        // returned, or null.
        if (id < 1000) {
            id += 1000;
        }
        if (null != screens && screens.size() > 0) {
            for (ExtScreen screen : screens) {
                if (screen.getViewInfo().id == id) {
                    return screen;
                }
            }
        }
        return null;
    }

    @NonNull
    private ViewInfo buildViewInfo(PresentationConfig presentationConfig) {
        // name and pluginName both take pluginName, and the boolean isSeparateRender becomes the
        // int 1 or 0.
        ViewInfo viewInfo = new ViewInfo();
        viewInfo.pluginName = presentationConfig.pluginName;
        viewInfo.name = presentationConfig.pluginName;
        viewInfo.id = presentationConfig.deviceId;
        viewInfo.width = presentationConfig.width;
        viewInfo.height = presentationConfig.height;
        viewInfo.type = presentationConfig.renderType;
        viewInfo.eglAlphaSize = presentationConfig.eglAlphaSize;
        viewInfo.removeSurface = presentationConfig.removeSurface;
        viewInfo.isMainScreenForegroundStopRender = presentationConfig.isMainScreenForegroundStopRender;
        viewInfo.createSurfaceWhenInit = presentationConfig.createSurfaceWhenInit;
        viewInfo.isSeparateRender = (presentationConfig.isSeparateRender ? 1 : 0);
        viewInfo.isSynMultiScreenNotify = presentationConfig.isSynMultiScreenNotify;
        viewInfo.viewModeInfoList = presentationConfig.getViewModeInfoList();
        return viewInfo;
    }

    private ExtScreen createPlaceholderScreen(PresentationConfig presentationConfig) {
        Logger.d(TAG, "initPresentationScreen(). config = {?}", presentationConfig.toString());
        // The config is only logged; createExtScreen sets the view info and device id afterwards.
        return new AuxiliaryNavigationScreen(context);
    }

    /**
     * 获取多屏的窗口
     */
    public List<ExtScreen> getScreens() {
        // Returns the live list itself, so callers see later changes to the registry.
        return screens;
    }

    private ExtScreen createVideoScreen(PresentationConfig presentationConfig) {
        ExtScreen screen;
        // Only a configured video type equal to the ordinal of SGM_NGI_2P_VEDIO gives the
        // encode-mode screen.
        if (EncodeModeConfig.videoType == VedioType.SGM_NGI_2P_VEDIO.ordinal()) {//编码分屏
            screen = new VideoEncodeModeScreen(context, presentationConfig);
        } else {//画面分屏
            screen = new VideoStreamScreen(context, presentationConfig);
        }
        return screen;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private void initDisplays() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return;
        }
        try {
            DisplayManager manager = (DisplayManager) context.getApplicationContext().getSystemService(Context.DISPLAY_SERVICE);
            Display[] displays = new Display[0];
            if (manager != null) {
                // A real device requests every display (null category); otherwise only
                // presentation displays are requested. extDisplays is replaced only when a display
                // comes back, and Arrays.asList returns a fixed-size view.
                displays = manager.getDisplays(ChannelManager.getInstance().isRealDevices() ?
                        null : DisplayManager.DISPLAY_CATEGORY_PRESENTATION);
            }
            if (null != displays) {
                Logger.d(TAG, "initDisplays: size = {?}", displays.length);
                if (displays.length > 0) {
                    extDisplays = Arrays.asList(displays);
                    for (Display d :
                            extDisplays) {
                        Logger.d(TAG, "initDisplays: id={?},name={?}", d.getDisplayId(), d.getName());
                    }
                }
            }
        } catch (Throwable e) {
            ExceptionReporter.report(e);
            Logger.e(TAG, "exception in initDisplays", e);
        }
    }

    private ExtScreen initAidlWidgetScreen() {
        // For native config key 3006, 4 builds InternalWidgetScreen, 3 builds AidlWidgetScreen,
        // and any other value returns null, which ends createExtScreen.
        int widgetType = AndroidAdapterConfiger.nativeGetIntValue(3006);
        Logger.d(TAG, "initAidlWidgetScreen, widgetType={?}", widgetType);
        ExtScreen extScreen = null;
        if (widgetType == 4) {
            extScreen = new InternalWidgetScreen(context);
        } else if (widgetType == 3) {
            extScreen = new AidlWidgetScreen(context);
        }
        return extScreen;
    }

    public void wakeSuspendedScreens() {
        // Each config is removed before it is replayed, from last to first. A config that is
        // suspended again is appended at the end, below which the falling index continues, so it
        // is not replayed twice in one call.
        int size = suspendedConfigs.size();
        Logger.d(TAG, "wake_suspended: size = {?}", size);
        for (int i = size - 1; i >= 0; i--) {
            createExtScreen(suspendedConfigs.remove(i));
        }
    }

    DisplayListener displayListener = new DisplayListener() {

        @Override
        public void onDisplayAdded(int displayId) {
            Logger.d(TAG, "onDisplayAdded displayId={?}", displayId);
            // Refreshes extDisplays so the replayed createExtScreen can see the new display. At
            // most one pending config is replayed, matched by display name or by deviceId minus
            // 1000, and the loop breaks right after the removal.
            initDisplays();
            if (extDisplays == null || extDisplays.isEmpty()) return;
            for (PresentationConfig config : pendingConfigs) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    if (config == null) continue;
                    if (!TextUtils.isEmpty(config.displayName) &&
                            config.displayName.equals(getDisplayName(displayId))) {
                        pendingConfigs.remove(config);
                        createExtScreen(config);
                        break;
                    }
                }
                //deviceId比displayId大1000
                int configDisplayId = config.deviceId - 1000;
                Logger.d(TAG, "onDisplayAdded configDisplayId={?}", configDisplayId);
                if (configDisplayId == displayId) {
                    pendingConfigs.remove(config);
                    createExtScreen(config);
                    break;
                }
            }
        }

        @Override
        public void onDisplayChanged(int displayId) {
            Logger.d(TAG, "onDisplayChanged displayId={?}", displayId);
        }

        @Override
        public void onDisplayRemoved(int displayId) {
            // The screen is stopped and removed from screens. Its config is re-queued, once, so
            // that a re-added display can create it again.
            PresentationConfig config = displayConfigs.remove(displayId);
            Logger.d(TAG, "onDisplayRemoved displayId={?}, config = {?}", displayId, config);
            // A display that never hosted a presentation screen has no config, so nothing is
            // stopped or re-queued.
            ExtScreen screen = config == null ? null : findScreen(config.deviceId);
            if (screen != null) {
                stopRenderScreen(screen);
                screen.destory();
                screens.remove(screen);
            }
            if (config != null && !pendingConfigs.contains(config)) {
                pendingConfigs.add(config);
            }
        }
    };

    /**
     * 根据display id，获取展示屏名称（仅Android 4.2+使用）
     */
    private String getDisplayName(int displayId) {
        // Returns null with no displays, below API 17, or when no display has this id;
        // onDisplayAdded then relies on the id comparison.
        if (extDisplays == null || extDisplays.isEmpty()) return null;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) return null;
        for (Display display : extDisplays) {
            if (displayId == display.getDisplayId()) return display.getName();
        }
        return null;
    }


    private static final String TAG = "MultiScreenManager";
}
