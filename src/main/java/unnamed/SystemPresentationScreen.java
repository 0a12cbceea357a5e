/*
 * Renders onto a given Android Display through a SurfaceViewPresentation. startRender is guarded
 * by a non-null display and the started flag. It posts a task that sizes the ViewInfo to the
 * display, creates the presentation once, optionally places its window from the first view mode,
 * and shows it. stopRender resets the flags and posts a dismiss, but keeps the presentation for
 * reuse. onScreenOperate resizes the window to the matching view mode when it can and otherwise
 * defers to the base class.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;

import com.autonavi.amapauto.jni.ViewInfo;
import com.autonavi.amapauto.multiscreen.MutilScreenType;
import com.autonavi.amapauto.utils.Logger;
import com.autonavi.amapauto.utils.task.TaskManager;
import com.autonavi.extscreen.dto.ViewModeInfo;

import java.util.List;

public class SystemPresentationScreen extends ExtScreen {

    private Display display;
    private SurfaceViewPresentation presentation;
    /**
     * Set synchronously in startRender and cleared in stopRender, so repeated starts post only one
     * show task between stops.
     */
    private boolean started;

    public SystemPresentationScreen(Context context, Display display) {
        super(context);
        this.display = display;
    }

    public Display getDisplay() {
        return display;
    }

    @Override
    public MutilScreenType getType() {
        return MutilScreenType.SYSTEM_PRESENTATION;
    }

    @Override
    public void controlSurfaceVisibility(int id, boolean show) {
        Logger.d("SystemPresentationScreen", "controlSurfaceVisivility");
        super.controlSurfaceVisibility(id, show);
        if (presentation != null) {
            presentation.setSurfaceVisibility(id, show);
        }
    }

    @Override
    public void initExtScreen() {
    }

    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void startRender() {
        // Without a display there is nothing to show on, and started makes repeat calls no-ops.
        if (display == null || started) {
            return;
        }
        started = true;
        TaskManager.post(new Runnable() {

            @Override
            public void run() {
                ViewInfo info = getViewInfo();
                if (info != null) {
                    // The ViewInfo size is overwritten with the display's full size before show,
                    // whose first onCreate passes this info to the views.
                    info.width = display.getWidth();
                    info.height = display.getHeight();
                    // Created only once. After stopRender the same instance is shown again and
                    // keeps its cached window bounds.
                    if(presentation == null) {
                        presentation = new SurfaceViewPresentation(mContext,SystemPresentationScreen.this,info);
                        Logger.d("SystemPresentationScreen", "current Build.VERSION.SDK_INT = {?}", android.os.Build.VERSION.SDK_INT);
                        // TYPE_PHONE is applied only up to API level 25, because that window type
                        // is deprecated from API 26. Later levels keep the Presentation's default
                        // type.
                        if (android.os.Build.VERSION.SDK_INT <= 25) {
                            Window window = presentation.getWindow();
                            if (null != window) {
                                window.setType(WindowManager.LayoutParams.TYPE_PHONE);
                            }
                        }
                    }
           
                    try {
                        List<ViewModeInfo> viewModeInfos = info.viewModeInfoList;
                        // Only the first view mode is used for initial placement, and only if its
                        // width and height are positive. Left and top are applied without the
                        // clamping that updateWindowBounds does.
                        if (viewModeInfos != null && viewModeInfos.size() > 0 ) {
                            ViewModeInfo viewModeInfo = viewModeInfos.get(0);
                            Window window = presentation.getWindow();
                            if(viewModeInfo != null && window != null && viewModeInfo.surfaceWidth > 0 && viewModeInfo.surfaceHeight >0) {
                                WindowManager.LayoutParams params = window.getAttributes();
                                params.x = viewModeInfo.surfaceLeft;
                                params.y = viewModeInfo.surfaceTop;
                                params.width = viewModeInfo.surfaceWidth;
                                params.height = viewModeInfo.surfaceHeight;
                                params.gravity = Gravity.TOP | Gravity.LEFT;
                                window.setAttributes(params);
                            }                           
                        }

                        // A failure in show, such as a removed display, is only logged. started
                        // stays true, so further startRender calls are ignored until stopRender.
                        presentation.show();
                    } catch (Exception e) {
                        Logger.e("SystemPresentationScreen", "presentation show failed.", e);
                    }
                }
            }
        });
    }

    @Override
    public void startRender(int mode) {
        startRender();
    }

    @Override
    public void stopRender() {
        // The flags are cleared synchronously, so a following startRender is accepted at once even
        // though the dismiss is still posted.
        started = false;
        mIsInRender = false;
        TaskManager.post(new Runnable() {

            @Override
            public void run() {
                // The presentation is dismissed but not cleared, so the next startRender shows the
                // same object again.
                if (presentation != null) {
                    Logger.d("SystemPresentationScreen", "SurfaceViewPresentation dismiss.");
                    presentation.dismiss();
                }
            }
        });

    }

    @Override
    public void onTouch(MotionEvent event) {
    }

    @Override
    public void destory() {
    }


    @Override
    public boolean onScreenOperate(final int operateType, final int mode, ScreenOperateCallback callback) {
        final ViewInfo info = getViewInfo();
        if (info != null) {
            List<ViewModeInfo> viewModeInfoList = info.viewModeInfoList;
            // A mode of -1, or no view modes at all, goes straight to the base class.
            if (mode != -1 && viewModeInfoList != null && viewModeInfoList.size()  > 0) {
              for (ViewModeInfo viewModeInfo : viewModeInfoList) {
                  // The first entry whose mode matches decides. If the presentation exists and the
                  // size is positive, its result is returned; otherwise the loop stops and the
                  // base class handles the request. Example: a match with width 0 reaches
                  // super.onScreenOperate.
                  if (viewModeInfo != null && mode == viewModeInfo.mode) {
                        final int left =  viewModeInfo.surfaceLeft;
                        final int top =  viewModeInfo.surfaceTop;
                        final int width =  viewModeInfo.surfaceWidth;
                        final int height =  viewModeInfo.surfaceHeight;
                        Logger.d("SystemPresentationScreen", "operateType:{?}, mode:{?}, viewModeInfo:{?}",operateType,mode,viewModeInfo.toString());
                        if(presentation != null && width >0 && height > 0) {
                            // The result is false at once when the bounds equal the last applied
                            // ones, and true when an update is posted.
                            return presentation.updateWindowBounds(operateType,mode,left,top,width,height,callback);
                        }
                        break;
                  }
              }
            }
        }
        return super.onScreenOperate(operateType, mode, callback);
    }

}
