/*
 * Shows a map surface view and a UI surface view on the display of a SystemPresentationScreen,
 * attaching both to that screen and its ViewInfo in onCreate. setSurfaceVisibility shows or hides
 * one of the two views by type code. updateWindowBounds moves and resizes the window and caches
 * the bounds it applied, so a repeated request is answered at once with false. A layout listener
 * records the map view's size, which is used only in a log message.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.Presentation;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.autonavi.amapauto.jni.ViewInfo;
import com.autonavi.amapauto.multiscreen.presentation.PresentationMapView;
import com.autonavi.amapauto.multiscreen.presentation.PresentationUIView;
import com.autonavi.amapauto.utils.Logger;
import com.autonavi.amapauto.utils.task.TaskManager;

/**
 * 系统副屏显示Presentation
 *
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
public class SurfaceViewPresentation extends Presentation {

    private static String TAG = "SurfaceViewPresentation";
    private SystemPresentationScreen screen;
    private PresentationMapView mapView; //地图显示surfaceview
    private PresentationUIView uiView; //UI显示surfaceview
    /**
     * These hold the last bounds applied by updateWindowBounds. Starting at -1 means a first
     * request with real sizes never matches the cache.
     */
    int surfaceLeft = -1;
    int surfaceTop = -1;
    int surfaceWidth = -1;
    int surfaceHeight = -1;
    private ViewInfo viewInfo;
    /**
     * These hold the map view's size from its latest layout pass and serve only the log line in
     * updateWindowBounds.
     */
    private int layoutWidth;
    private int layoutHeight;



    SurfaceViewPresentation(Context context, SystemPresentationScreen displayscreen, ViewInfo info) {
        super(context, displayscreen.getDisplay());
        this.screen = displayscreen;
        viewInfo = info;
    }

    public void setSurfaceVisibility(int surfaceType, boolean show) {
        View showSurface = null;
        // Code 0 selects the map view and 1 the UI view. Any other code, or a view that onCreate
        // did not create, leaves showSurface null and changes nothing.
        if (surfaceType == 0) {
            showSurface = mapView;
        } else if (surfaceType == 1) {
            showSurface = uiView;
        }
        Logger.d(TAG, "controlSurfaceVisivility surface={?}", showSurface);
        if (showSurface != null) {
            // GONE rather than INVISIBLE, so a hidden surface also gives up its layout space.
            showSurface.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * @param left   窗口左坐标
     * @param top    窗口顶坐标
     * @param width  窗口宽
     * @param height 窗口高
     * @return true:已提交窗口更新,false:窗口位置与尺寸未变
     */
    public boolean updateWindowBounds(final int operateType, final int mode, final int left, final int top, final int width,
                                      final int height, final ExtScreen.ScreenOperateCallback callback) {

        // The cache holds left and top after clamping. A request with a negative left, for example
        // -5, is compared against a cached 0 and so never counts as unchanged.
        if (surfaceLeft == left && surfaceTop == top && surfaceWidth == width && surfaceHeight == height) {
            Logger.d(TAG, "layoutWidth == surfaceWidth  && layoutHeight == surfaceHeight changeSize p:{?},{?} width:{?} height:{?}", surfaceWidth, surfaceHeight, layoutWidth,
                    layoutHeight);
            // In the unchanged case the callback hears false synchronously. In the changed case it
            // hears true later, from the posted task.
            if (callback != null) {
                callback.onOperateResult(false);
            }
            return false;
        } else {
            // The window change is posted, so this method returns true before the bounds are
            // applied and before the cache is updated.
            TaskManager.post(new Runnable() {

                @Override
                public void run() {
                    Window window = getWindow();
                    WindowManager.LayoutParams params = window.getAttributes();
                    // A negative left or top is clamped to 0, while width and height pass through
                    // as given. Example: left -20 and top 50 give x 0 and y 50.
                    int surfaceLeft = left >= 0 ? left : 0;
                    int surfaceTop = top >= 0 ? top : 0;
                    params.x = surfaceLeft;
                    params.y = surfaceTop;
                    params.width = width;
                    params.height = height;
                    // TOP|LEFT gravity makes x and y offsets from the display's top-left corner
                    // rather than from its center.
                    params.gravity = Gravity.TOP | Gravity.LEFT;
                    getWindow().setAttributes(params);
                    // The cache is written only after setAttributes, so the equality check sees
                    // the new bounds only once this task has run.
                    SurfaceViewPresentation.this.surfaceLeft = surfaceLeft;
                    SurfaceViewPresentation.this.surfaceTop = surfaceTop;
                    surfaceWidth = width;
                    surfaceHeight = height;
                    if (callback != null) {
                        callback.onOperateResult(true);
                    }
                }
            });
        }
        return true;
    }

    /**
     * Overriding without calling super keeps the Back key from cancelling the dialog, so the
     * presentation stays shown.
     */
    public void onBackPressed() {
        Logger.d(TAG, "onBackPressed");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Logger.d(TAG, "SurfaceViewPresentation onCreate: " + savedInstanceState);
        // 窗口不获取焦点，也不接收触摸事件
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        super.onCreate(savedInstanceState);
        setContentView(Res.Layouts.main_map_presentation);

        mapView = (PresentationMapView) findViewById(Res.Ids.multiscreen_present_surface);
        // Each view is wired up only if the layout contains it. A missing view leaves its field
        // null, which setSurfaceVisibility treats as nothing to change.
        if (mapView != null) {
            mapView.addOnLayoutChangeListener(layoutChangeListener);
            mapView.attach(screen, viewInfo);
        }
        uiView = (PresentationUIView) findViewById(Res.Ids.multiscreen_present_ui);
        if (uiView != null) {
            uiView.attach(screen, viewInfo);
        }

        Logger.d(TAG, "SurfaceViewPresentation onCreate end");

    }

    private View.OnLayoutChangeListener layoutChangeListener = new View.OnLayoutChangeListener() {

        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            // Only the new bounds are used, and the old ones are ignored.
            layoutWidth = right - left;
            layoutHeight = bottom - top;
            Logger.d(TAG, "onLayoutChange width:{?} height:{?}", layoutWidth, layoutHeight);
        }
    };

}
