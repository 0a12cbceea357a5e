/*
 * Keeps the list of SurfaceViewController plugins and the shared page state they query through
 * GuidanceState, and turns navigation status codes, window focus changes and activity and map
 * callbacks into plugin calls. onAttached registers the cover plugins and the listeners. Fence
 * plugins are registered on the first status 3 and the blend plugin on status 311. Each handler
 * updates its state field before looping over the plugins, so they read the new value. Callbacks
 * map to plugin methods by order, not by name: for example onResume calls end, onStop calls resume
 * and onDetached calls onStart.
 */
package unnamed;

import android.os.Build.VERSION;
import android.support.annotation.RequiresApi;
import android.support.annotation.WorkerThread;
import android.view.ViewTreeObserver.OnWindowFocusChangeListener;

import com.autonavi.amapauto.jni.GAdaAndroid;
import com.autonavi.amapauto.jni.INaviStatusChangeListener;
import com.autonavi.amapauto.surfaceviewmanager.SurfaceViewManagerActivity;
import com.autonavi.amapauto.surfaceviewmanager.SurfaceViewManagerActivity.MapRenderStatus;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RequiresApi(api = 18)
public class PluginManager implements GuidanceState, OnWindowFocusChangeListener, INaviStatusChangeListener {

    private static PluginManager instance;

    /**
     * Status callbacks arrive on a worker thread and can register plugins while other callbacks
     * iterate; copy-on-write iteration walks a snapshot, so that never throws
     * ConcurrentModificationException.
     */
    private List<SurfaceViewController> plugins = new CopyOnWriteArrayList<>();
    /**
     * Advanced by status 319 and reset to Destroyed by onMapDestroyed and onDetached.
     */
    private MapRenderStatus renderStatus = MapRenderStatus.Destroyed;
    boolean foreground;
    boolean mainPage;
    private boolean windowFocused;
    private boolean guiding;
    protected boolean startFinished;
    protected boolean gFrameFirstDrawn;
    boolean warnPage;
    /**
     * Null until the first day/night status, so that first event always dispatches.
     */
    private Boolean nightMode;

    private PluginManager() {
    }

    private void log(String message){
        SurfaceViewManagerConfig.logDebug("SurfaceViewManagerPlgMng",message);
    }

    private void dispatchDayNight(boolean nightMode) {
        // Repeated events with the same mode are dropped, so plugins see setLocked only when the
        // mode changes.
        if (this.nightMode == null || this.nightMode != nightMode) {
            this.nightMode = nightMode;
            for (SurfaceViewController plugin : plugins) {
                plugin.setLocked(this.nightMode);
            }
        }
    }

    public static PluginManager getInstance() {
        if (instance == null) {
            instance = new PluginManager();
        }
        return instance;
    }

    private SurfaceViewManagerActivity getActivity() {
        return SurfaceViewManagerActivity.getInstance();
    }

    private void registerCoverPlugins() {
        if(SurfaceViewManagerConfig.isDummyEnabled()){
            registerPlugin(StartupBackgroundManager.getInstance());
        }
        if(SurfaceViewManagerConfig.isFirstStartupSupported() || SurfaceViewManagerConfig.isCoverEnabled()){
            registerPlugin(CoverHideManager.getInstance());
        }
        if(SurfaceViewManagerConfig.isWidgetCoverEnabled()){
            registerPlugin(WidgetCoverManager.getInstance());
        }
    }

    private void registerRenderPlugins(){
        // The blend plugin needs both the cover setting and SDK level 24 or higher.
        if(SurfaceViewManagerConfig.isCoverEnabled() && VERSION.SDK_INT >= 24){
            registerPlugin(BlendManager.getInstance());
        }
    }

    private void registerFencePlugins(){
        if(SurfaceViewManagerConfig.isSurfaceSyncEnabled()){
            registerPlugin(SurfaceSyncManager.getInstance());
        }
        if(SurfaceViewManagerConfig.isSurfaceFenceEnabled()){
            registerPlugin(FenceManager.getInstance());
        }
    }

    @Override
    public void onStart() {
        // onMainPageChanged is empty here, so this only calls begin on each plugin.
        onMainPageChanged(true);
        for(SurfaceViewController coverView:plugins){
            coverView.begin();
        }
    }

    protected void onMainPageChanged(boolean main) {
    }

    /**
     * addPlugin calls onDestroy on the new plugin and then this calls onCreate, so each newly
     * registered plugin gets those two calls in that order; a duplicate gets neither.
     */
    private void registerPlugin(SurfaceViewController plugin){
        if (!isRegistered(plugin)) {
            addPlugin(plugin);
            plugin.onCreate();
        }
    }

    @Override
    public boolean isRegistered(SurfaceViewController plugin) {
        return plugins.contains(plugin);
    }

    @Override
    public void onResume() {
        for (SurfaceViewController plugin : plugins) {
            plugin.end();
        }
    }

    /**
     * Unlike registerPlugin, this never calls onCreate.
     */
    public void addPlugin(SurfaceViewController plugin) {
        if (isRegistered(plugin)) {
            log("fail, mListeners contains "+plugin);
            return;
        }
        plugins.add(plugin);
        plugin.onDestroy();
    }

    @Override
    public void onPause() {
        for (SurfaceViewController plugin : plugins) {
            plugin.pause();
        }
    }

    @Override
    public void onStop() {
        for (SurfaceViewController plugin : plugins) {
            plugin.resume();
        }
    }

    @Override
    public void onAttached() {
        registerCoverPlugins();
        GAdaAndroid.addNaviStatusChangeListener(this);
        getActivity().getMainSurfaceView().getViewTreeObserver().addOnWindowFocusChangeListener(this);
    }

    @Override
    public void onDetached() {
        // Listeners are removed before the plugins get onStart and the list is cleared, so the
        // next onAttached registers the cover plugins again. Only foreground, gFrameFirstDrawn,
        // guiding and renderStatus are reset; mainPage, startFinished, warnPage, windowFocused and
        // nightMode keep their values.
        getActivity().getMainSurfaceView().getViewTreeObserver().removeOnWindowFocusChangeListener(this);
        GAdaAndroid.removeNaviStatusChangeListener(this);
        for(SurfaceViewController plugin:plugins){
            plugin.onStart();
        }
        plugins.clear();
        foreground = false;
        gFrameFirstDrawn = false;
        guiding = false;
        renderStatus = MapRenderStatus.Destroyed;
    }

    @Override
    public boolean isWindowFocused(){
        return windowFocused;
    }

    @Override
    public boolean isGuiding(){
        return guiding;
    }

    @Override
    public boolean isMainPage(){
        return mainPage;
    }

    @Override
    public boolean isWarnPage(){
        // Returns the flag that status 3 sets.
        return foreground;
    }

    @Override
    public boolean isStartFinished(){
        return startFinished;
    }

    @Override
    public boolean isMapSwapped() {
        return MapRenderStatus.Swapped == renderStatus;
    }

    @Override
    public boolean isGFrameFirstDrawn() {
        return gFrameFirstDrawn;
    }

    @Override
    @WorkerThread
    public void onNaviStatusChange(int status) {
        // Status codes are labelled by their log lines; unlisted codes are ignored.
        switch (status) {
            case 47:
                log("CHILD_PAGE");
                // Dispatches only on the change away from the main page, so repeated child-page
                // events are silent.
                if(mainPage){
                    mainPage = false;
                    for(SurfaceViewController plugin:plugins){
                        plugin.setForeground(true);
                    }
                }
                return;
            case 60:
                log("onNaviStatusChange: ENTER_WARN");
                warnPage = true;
                for(SurfaceViewController plugin:plugins){
                    plugin.onPauseView();
                }
                if(SurfaceViewManagerConfig.isFirstStartupSupported() && SurfaceViewManagerConfig.isSurfaceSyncEnabled()){
                    if(getActivity().getMapSurface() != null){
                        getActivity().getMapSurface().onNaviMapForeground();
                    }
                }
                return;
            case 3:
                log("onNaviStatusChange: FOREGROUND");
                warnPage = false;
                // Only the first status 3 after attach or detach registers fence plugins; they are
                // added before the loop, so they also receive this onStop.
                if(!foreground){
                    foreground = true;
                    registerFencePlugins();
                    for(SurfaceViewController plugin:plugins){
                        plugin.onStop();
                    }
                }
                return;
            case 311:
                log("onNaviStatusChange: GFRAME_FIRST_DRAW");
                // Set before dispatch so plugins checking isGFrameFirstDrawn already see true; a
                // newly added blend plugin also receives setAvailable.
                gFrameFirstDrawn = true;
                registerRenderPlugins();
                for (SurfaceViewController plugin : plugins) {
                    plugin.setAvailable(windowFocused);
                }
                return;
            // day/night mode switches
            case 37:
                dispatchDayNight(true);
                return;
            case 38:
                dispatchDayNight(false);
                return;
            // Any of these codes clears guiding and sends setFocused(false) to every plugin.
            case 9:
            case 11:
            case 12:
            case 402:
                log("onNaviStatusChange: GuideStop=" + status);
                guiding = false;
                for (SurfaceViewController plugin : plugins) {
                    plugin.setFocused(guiding);
                }
                return;
            case 46:
                log("MAIN_PAGE ");
                if (!mainPage) {
                    mainPage = true;
                    for (SurfaceViewController plugin : plugins) {
                        plugin.setForeground(false);
                    }
                }
                return;
            case 1:
                log("onNaviStatusChange: START_FINISH");
                // Dispatches only once, because startFinished is never reset in this class.
                if (!startFinished) {
                    startFinished = true;
                    for (SurfaceViewController plugin : plugins) {
                        plugin.onResumeView();
                    }
                    return;
                }
                return;
            case 319:
                // map render advances Destroyed -> Created -> Swapped
                if (MapRenderStatus.Destroyed == renderStatus) {
                    renderStatus = MapRenderStatus.Created;
                } else if (MapRenderStatus.Created == renderStatus) {
                    renderStatus = MapRenderStatus.Swapped;
                } else if (MapRenderStatus.Swapped == renderStatus) {
                    renderStatus = MapRenderStatus.Swapped;
                }
                log("onNaviStatusChange: mapRenderStatus= "+ renderStatus);
                if (MapRenderStatus.Swapped == renderStatus) {
                    for (SurfaceViewController plugin : plugins) {
                        plugin.setVisible(windowFocused);
                    }
                    return;
                }
                return;
            // Guiding is recorded without any plugin dispatch.
            case 8:
            case 10:
            case 43:
            case 401:
                log("onNaviStatusChange: isGuiding=" + status);
                guiding = true;
                return;
            default:
                return;
        }
    }

    /**
     * Registered with the main surface's view tree in onAttached; windowFocused is stored before
     * dispatch so plugins read the new value.
     */
    public void onWindowFocusChanged(boolean hasFocus) {
        log("onWindowFocusChanged: " + hasFocus);
        windowFocused = hasFocus;
        if (hasFocus) {
            onMainPageChanged(false);
        }
        for(SurfaceViewController plugin:plugins){
            plugin.setRenderStatus(hasFocus,renderStatus);
        }
    }

    @Override
    public void onRenderResume() {
        if(!isWarnPage()){
            log("onUIDestroyed isIndexFragmentForeground="+isWarnPage());
        }
        for (SurfaceViewController plugin : plugins) {
            plugin.onRenderResume();
        }
    }

    @Override
    public void onRenderPause() {
        for(SurfaceViewController plugin:plugins){
            plugin.onRenderPause();
        }
    }

    @Override
    public void onMapCreated(){
        for(SurfaceViewController plugin:plugins){
            plugin.onRenderCreate();
        }
    }

    @Override
    public void onMapDestroyed(){
        // Reset before dispatch so plugins see the map as destroyed during onRenderChange.
        renderStatus = MapRenderStatus.Destroyed;
        for(SurfaceViewController plugin:plugins){
            plugin.onRenderChange();
        }
    }
}
