/*
 * Implements the SurfaceViewController callbacks for a widget cover as a lazily created singleton.
 * begin and end register and unregister it with SurfaceLifecycleHooks, and the render callbacks
 * add, remove, pause or resume it in RenderLifecycleHooks. View and flag changes go to
 * SurfaceViewHelper. onDestroy copies the widget-cover settings from SurfaceViewManagerConfig into
 * TurboConfig and then sets the sm_enable_widget_cover channel variable to 1. onCreate, onStart
 * and pause do nothing.
 */
package unnamed;

import com.autonavi.amapauto.framework.AutoMainThread;
import com.autonavi.amapauto.framework.TurboConfig;
import com.autonavi.amapauto.surfaceviewmanager.SurfaceViewManagerActivity;

public class WidgetCoverManager implements SurfaceViewController {
    /**
     * Created by the first getInstance call, which also logs creation, and reused afterwards.
     */
    private static WidgetCoverManager instance;

    private WidgetCoverManager() {
        logWidget("PluginWidgetCover created");
    }

    private void logWidget(String message) {
        SurfaceViewManagerConfig.logDebug("SurfaceViewManagerWidget", message);
    }

    public static WidgetCoverManager getInstance() {
        if (instance == null) {
            instance = new WidgetCoverManager();
        }
        return instance;
    }

    /**
     * Logs the stored TurboConfig values, with "none" when a key is unset, then writes the config
     * values and logs what is stored afterwards.
     */
    private void syncWidgetCoverConfig() {
        String originWndId = TurboConfig.getInstance().getString("sm_enable_widgetCoverForWndId", "none");
        String originMaxFrame = TurboConfig.getInstance().getString("sm_support_widgetCoverMaxFrame", "none");
        StringBuilder builder = new StringBuilder();
        builder.append("origin wndId=");
        builder.append(originWndId);
        builder.append(", maxFrame=");
        builder.append(originMaxFrame);
        logWidget(builder.toString());

        String widgetCoverWndId = SurfaceViewManagerConfig.getWidgetCoverForWndId();
        int widgetCoverMaxFrame = SurfaceViewManagerConfig.getWidgetCoverMaxFrame();

        // An empty or null window id leaves the stored key unchanged.
        if (widgetCoverWndId != null && widgetCoverWndId.length() > 0)
            TurboConfig.getInstance().setString("sm_enable_widgetCoverForWndId", widgetCoverWndId);

        // A max frame of 0 or less is ignored, so with nothing stored earlier the log still shows
        // "none".
        if (widgetCoverMaxFrame > 0)
            TurboConfig.getInstance().setString("sm_support_widgetCoverMaxFrame", String.valueOf(widgetCoverMaxFrame));

        String newWndId = TurboConfig.getInstance().getString("sm_enable_widgetCoverForWndId", "none");
        String newMaxFrame = TurboConfig.getInstance().getString("sm_support_widgetCoverMaxFrame", "none");
        StringBuilder newConfigBuilder = new StringBuilder();
        newConfigBuilder.append("get new wndId=");
        newConfigBuilder.append(newWndId);
        newConfigBuilder.append(", maxFrame=");
        newConfigBuilder.append(newMaxFrame);
        logWidget(newConfigBuilder.toString());
    }

    private void enableWidgetCover() {
        AutoMainThread.setChannelVariable("sm_enable_widget_cover", 1);
    }

    @Override
    public void begin() {
        SurfaceLifecycleHooks.addCallback(this);
    }

    @Override
    public void end() {
        SurfaceLifecycleHooks.removeCallback(this);
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onResumeView() {
        SurfaceViewHelper.clearView(this);
    }

    @Override
    public void onPauseView() {
        SurfaceViewHelper.releaseView(this);
    }

    @Override
    public void onStop() {
        SurfaceViewHelper.hideView(this);
    }

    @Override
    public void onDestroy() {
        logWidget("onAttached:");
        // The settings are written before the channel variable is set.
        syncWidgetCoverConfig();
        enableWidgetCover();
    }

    @Override
    public void resume() {
        SurfaceLifecycleHooks.onResume(this);
    }

    @Override
    public void pause() {

    }

    @Override
    public void onRenderCreate() {
        RenderLifecycleHooks.addRenderCallback(this);
    }

    @Override
    public void onRenderChange() {
        RenderLifecycleHooks.removeRenderCallback(this);
    }

    @Override
    public void onRenderPause() {
        RenderLifecycleHooks.pauseRender(this);
    }

    @Override
    public void onRenderResume() {
        RenderLifecycleHooks.resumeRender(this);
    }

    @Override
    public void setAvailable(boolean isAvailable) {
        SurfaceViewHelper.setAvailableFlag(this, isAvailable);
    }

    @Override
    public void setVisible(boolean isVisible) {
        SurfaceViewHelper.setVisibleFlag(this, isVisible);
    }

    @Override
    public void setFocused(boolean isFocused) {
        SurfaceViewHelper.setFocusedFlag(this, isFocused);
    }

    @Override
    public void setLocked(boolean isLocked) {
        SurfaceViewHelper.setLockedFlag(this, isLocked);
    }

    @Override
    public void setForeground(boolean isForeground) {
        SurfaceViewHelper.setForegroundFlag(this, isForeground);
    }


    @Override
    public void setRenderStatus(boolean isRenderCreated, SurfaceViewManagerActivity.MapRenderStatus renderStatus) {
        SurfaceViewHelper.setRenderStatusFlag(this, isRenderCreated, renderStatus);
    }

    @Override
    public SurfaceViewManagerActivity getActivity() {
        return SurfaceViewHelper.getActivity(this);
    }
}
