/*
 * Renders a map onto an external widget surface for one device id and forwards touch input to
 * native code. startRender first picks the surface size for the requested mode. It then reports
 * the surface to native map rendering on the calling thread and posts the multi-screen
 * notifications to the application handler. After those notifications, operateScreen reports a
 * screen operation whose mode comes from the screenMode field. stopRender reverses this: it
 * destroys the native surface, then notifies surface destruction either inline or on the handler.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.Surface;

import com.autonavi.amapauto.MapSurfaceView;
import com.autonavi.amapauto.jni.MultiScreenNative;
import com.autonavi.amapauto.jni.ViewInfo;
import com.autonavi.amapauto.jni.protocol.AndroidProtocolExe;
import com.autonavi.amapauto.multiscreen.MutilScreenType;
import com.autonavi.amapauto.utils.HandlerUtils;
import com.autonavi.amapauto.utils.Logger;
import com.autonavi.amapauto.utils.task.TaskManager;
import com.autonavi.extscreen.dto.ViewModeInfo;

import java.util.List;

public class AidlWidgetScreen extends ExtScreen {
    private Handler handler;
    private Object lock = new Object();
    private boolean flag = false;
    private int screenMode;
    /**
     * Reports operate type 0 once a screen operation finishes; with shouldDelay the report goes
     * out through TaskManager 100 ms later, using the mode captured when the callback ran.
     */
    private ScreenOperateCallback operateCallback = new ScreenOperateCallback() {
        @Override
        public void onOperateResult(boolean shouldDelay) {
            Logger.d("ExScreenOperaAction", "onOperationFinished(). shouldDelay");
            final int operateType = 0;
            // Mode 0 is reported as 1 and every other value passes through, so screenMode 0 gives
            // 1, 3 gives 3 and -1 stays -1.
            int mode = screenMode == 0 ? 1 : screenMode;
            if (shouldDelay) {
                final int finalMode = mode;
                TaskManager.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Logger.d("AidlWidgetExternalScreen", "delayed excute === operateType={?}, screenWindow={?}," +
                            " screenMode={?}, mode = {?}", operateType, mDeviceId, screenMode, finalMode);
                        AndroidProtocolExe.onOperateExscreenNotified(operateType, mDeviceId, finalMode);
                    }
                }, 100);
            } else {
                Logger.d("AidlWidgetExternalScreen", "excute === operateType={?}, screenWindow={?}," +
                    " screenMode={?}, mode = {?}", operateType, mDeviceId, screenMode, mode);
                AndroidProtocolExe.onOperateExscreenNotified(operateType, mDeviceId, mode);
            }
        }
    };

    public AidlWidgetScreen(Context context) {
        super(context);
    }

    @Override
    public void initExtScreen() {

    }

    @Override
    public MutilScreenType getType() {
        return MutilScreenType.AIDL_EXTERNAL_WIDGET;
    }

    @Override
    public void destory() {

    }

    @Override
    public void onTouch(final MotionEvent event) {
        final int pointerNumber = event.getPointerCount();
        final int[] pointerIds = new int[pointerNumber];
        final float[] motionEventXArray = new float[pointerNumber];
        final float[] motionEventYArray = new float[pointerNumber];
        for (int i = 0; i < pointerNumber; i++) {
            pointerIds[i] = event.getPointerId(i);
            motionEventXArray[i] = event.getX(i);
            motionEventYArray[i] = event.getY(i);
        }
        // getAction keeps the pointer index bits, so multi-pointer actions reach native code
        // unmasked.
        final int action = event.getAction();
        Logger.d("AidlWidgetExternalScreen", "onTouch id={?}, action={?}, pointerNumber={?}", getViewInfo().id, action, pointerNumber);
        Handler handler = HandlerUtils.getApplicationHandler();
        if (handler != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    Logger.d("AidlWidgetExternalScreen", "MultiScreenNative.onTouchEventNative id={?}, action={?}, pointerNumber={?}", getViewInfo().id, action, pointerNumber);
                    MultiScreenNative.onTouchEventNative(getViewInfo().id, pointerIds, motionEventXArray, motionEventYArray, action);
                }
            });
        }
    }

    /**
     * Mode -1 skips the mode-specific size lookup, so the width and height already in the view
     * info are kept.
     */
    @Override
    public void startRender() {
        startRender(-1);
    }

    @Override
    public void startRender(int screenMode) {
        // Stored first because operateScreen and operateCallback read it later to compute the
        // reported mode.
        this.screenMode = screenMode;
        final Surface surface = getMapSurface();
        final ViewInfo viewInfo = getViewInfo();
        if (surface != null && viewInfo != null) {
            List<ViewModeInfo> viewModeInfos = viewInfo.viewModeInfoList;
            // Only the first entry whose mode equals screenMode overrides width and height. With
            // mode -1, a null or empty list, or no match, the config's sizes remain.
            if (screenMode != -1 && viewModeInfos != null && viewModeInfos.size() > 0) {
                for (final ViewModeInfo viewModeInfo : viewModeInfos) {
                    if (viewModeInfo != null && screenMode == viewModeInfo.mode) {
                        viewInfo.width = viewModeInfo.surfaceWidth;
                        viewInfo.height = viewModeInfo.surfaceHeight;
                        Logger.d("AidlWidgetExternalScreen", "viewModeInfo:{?}", viewModeInfo.toString());
                        break;
                    }
                }
            }
            // Status 0 is set synchronously. The posted task then sends surfaceCreated,
            // surfaceChanged and operateScreen in that order. With no application handler none of
            // these run, but the map-surface calls below still do.
            handler = HandlerUtils.getApplicationHandler();
            if (handler != null) {
                MultiScreenNative.surfaceStatus(mDeviceId, 0);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        Logger.d("AidlWidgetExternalScreen", "MultiScreenNative.surfaceCreated id={?} viewInfo ={?}", viewInfo.id, viewInfo);
                        MultiScreenNative.surfaceCreated(mDeviceId, surface, viewInfo);
                        MultiScreenNative.surfaceChanged(mDeviceId, surface, viewInfo);
                        operateScreen();
                    }
                });
            }
            // These run on the caller's thread before the posted notifications can run there,
            // using the possibly mode-adjusted size.
            Logger.d("AidlWidgetExternalScreen", "MapSurfaceView.nativeSurfaceCreated id={?}", viewInfo.id);
            MapSurfaceView.nativeSurfaceCreated(mDeviceId, viewInfo.isSeparateRender, surface);
            MapSurfaceView.nativesurfaceChanged(mDeviceId, surface, 0, viewInfo.width, viewInfo.height);
        } else {
            Logger.d("AidlWidgetExternalScreen", "startRender failed. null");
        }
    }

    @Override
    public void stopRender() {
        // The native map surface is destroyed first, then status 1 is set. surfaceDestroyed is
        // sent inline when isSynMultiScreenNotify is true, is otherwise posted to the application
        // handler, and is not sent if neither applies.
        Surface s = getMapSurface();
        final ViewInfo viewInfo = getViewInfo();
        if (s != null && viewInfo != null) {
            handler = HandlerUtils.getApplicationHandler();
            MapSurfaceView.nativeSurfaceDestroyed(mDeviceId, s);
            Logger.d("AidlWidgetExternalScreen", "MultiScreenNative.surfaceDestroyed isSynMultiScreenNotify={?}", viewInfo.isSynMultiScreenNotify);
            MultiScreenNative.surfaceStatus(mDeviceId, 1);
            if (viewInfo.isSynMultiScreenNotify) {
                MultiScreenNative.surfaceDestroyed(mDeviceId);
            } else if (handler != null) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        Logger.d("AidlWidgetExternalScreen", "MultiScreenNative.surfaceDestroyed id={?}", viewInfo.id);
                        MultiScreenNative.surfaceDestroyed(mDeviceId);
                        Logger.d("AidlWidgetExternalScreen", "MultiScreenNative.surfaceDestroyed id={?}.  notified", viewInfo.id);
                    }
                });
            }
            Logger.d("AidlWidgetExternalScreen", "MapSurfaceView.nativeSurfaceDestroyed id={?}", viewInfo.id);
            Logger.d("AidlWidgetExternalScreen", "MapSurfaceView.nativeSurfaceDestroyed id={?}. after wait", viewInfo.id);
        } else {
            Logger.d("AidlWidgetExternalScreen", "stopRender failed. null");
        }
    }

    /**
     * Runs inside the task posted by startRender. It asks the manager's screen for this id to
     * operate with type 0 and the derived mode, and operateCallback reports completion. If the
     * manager holds no such screen, completion is reported to the protocol layer at once.
     */
    private void operateScreen() {
        ExtScreen extScreen = MultiScreenManager.getInstance().findScreen(this.mDeviceId);
        int mode = screenMode == 0 ? 1 : screenMode;
        Logger.d("AidlWidgetExternalScreen", "operateType={?}, screenWindow={?}, screenMode={?}, mode = {?}", 0, this.mDeviceId, screenMode, mode);
        if (extScreen != null) {
            extScreen.onScreenOperate(0, mode, operateCallback);
        } else {
            Logger.d("AidlWidgetExternalScreen", "null srceen . excute === operateType={?}, screenWindow={?}," +
                " screenMode={?}", 0, mDeviceId, mode);
            AndroidProtocolExe.onOperateExscreenNotified(0, mDeviceId, mode);
        }
    }
}
