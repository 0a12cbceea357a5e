package unnamed;

/** Implemented by the launcher that shows the widget surface: told when the map first draws and when the app exits. */
interface WidgetStateProvider {
    void onWidgetFirstFrameDrawn();
    void onAppExit();
}
