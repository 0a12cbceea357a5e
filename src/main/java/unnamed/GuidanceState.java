package unnamed;

/**
 * Page, focus and render state of the map screen and its lifecycle events. PluginManager holds it;
 * below API 18 SurfaceViewManagerActivity uses an adapter with the default answers.
 */
public interface GuidanceState {

    void onStart();

    boolean isRegistered(SurfaceViewController plugin);

    void onResume();

    void onPause();

    void onStop();

    void onAttached();

    void onDetached();

    boolean isWindowFocused();

    boolean isGuiding();

    boolean isMainPage();

    boolean isWarnPage();

    boolean isStartFinished();

    boolean isMapSwapped();

    boolean isGFrameFirstDrawn();

    void onRenderResume();

    void onRenderPause();

    void onMapCreated();

    void onMapDestroyed();
}
