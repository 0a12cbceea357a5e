/*
 * A bound service lets another process hand over a Surface and touch events, and it draws the map
 * onto that Surface through an ExtScreen. The Surface comes in through the binder's addSurface,
 * and the screen through the static setWidgetExtScreen. Whichever of the two arrives second calls
 * setMapSurface and then startRender. If the Surface comes first, a WaitScreenTask blocks on
 * waitLock until a screen is set and it is woken. All state is static and shared by every
 * instance: surfaceLock guards the surface, and waitLock guards the wait and notify and the
 * waitingScreen flag.
 */
package com.autonavi.amapauto.adapter.internal.widget;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;
import android.view.MotionEvent;
import android.view.Surface;

import com.autonavi.amapauto.common.AutoActivityLifecycle;
import com.autonavi.amapauto.jni.config.AndroidAdapterConfiger;
import com.autonavi.amapauto.utils.Logger;
import com.autonavi.amapauto.utils.task.TaskManager;

import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.AppContextHolder;
import unnamed.AutoServiceManager;
import unnamed.ExceptionReporter;
import unnamed.ExtScreen;
import unnamed.IAutoWidgetService;
import unnamed.WidgetStateProvider;

public class AutoSimilarWidgetService extends Service {

  private static ExtScreen widgetExtScreen = null;
  private static WidgetStateProvider stateProvider;

  private static Surface surface = null;
  private static int surfaceMode = -1;
  private static final Object surfaceLock = new Object();
  private static Object waitLock = new Object();
  private static boolean waitingScreen = false;
  private WaitScreenTask waitScreenTask = new AutoSimilarWidgetService.WaitScreenTask();
  public static AtomicBoolean mapStarted = new AtomicBoolean(false);
  /** Set by the engine's widget status: true while the widget screen shows the map. */
  public static AtomicBoolean isWidgetShowing = new AtomicBoolean(false);

  public AutoSimilarWidgetService() {
  }

  /**
   * Returns the stored screen only when native config key 3006 reads 4. For any other value the
   * caller gets null, even if a screen has been set.
   */
  public static ExtScreen getWidgetExtScreen() {
    int widgetType = AndroidAdapterConfiger.nativeGetIntValue(3006);
    Logger.d("AutoSimilarWidgetService", "getWidgetExtScreen, widgetType={?}",
        new Object[]{Integer.valueOf(widgetType)});
    return 4 == widgetType ? widgetExtScreen : null;
  }

  public static void setWidgetExtScreen(final ExtScreen screen) {
    Logger.d("AutoSimilarWidgetService", "setWidgetExtScreen, widgetExtScreen={?}, isWaitScreen={?}",
        new Object[]{screen, Boolean.valueOf(waitingScreen)});
    Logger.d("AutoSimilarWidgetService", "setWidgetExtScreen, AutoSimilarWidgetService.widgetExtScreen={?}",
        new Object[]{widgetExtScreen});
    // The screen is stored before anything is checked, so a WaitScreenTask that wakes later sees
    // the new value.
    widgetExtScreen = screen;
    // Rendering starts here only when nobody is waiting. If a task is waiting, that task does the
    // rendering itself once it is notified. If the screen is null and nobody waits, nothing
    // happens.
    if (widgetExtScreen != null && !isSurfaceInvalid() && !waitingScreen) {
      Logger.d("AutoSimilarWidgetService", "setWidgetExtScreen SurfaceValid");
      TaskManager.run(new Runnable() {
        @Override
        public void run() {
          Logger.d("AutoSimilarWidgetService", "setWidgetExtScreen startRender");
          // The surface and surfaceMode are read when the task runs, not when it is posted, so a
          // later addSurface in between wins.
          screen.setMapSurface(surface);
          screen.startRender(surfaceMode);
        }
      });
    } else {
      // The notify runs on another thread because it must take waitLock. If the screen is still
      // null, the woken task loops back and waits again.
      if (waitingScreen) {
        // wake up a WaitScreenTask blocked until a screen is set
        TaskManager.run(new Runnable() {
          @Override
          public void run() {
            Logger.d("AutoSimilarWidgetService", "setWidgetExtScreen TaskManager.run");
            synchronized (waitLock) {
              Logger.d("AutoSimilarWidgetService", "setWidgetExtScreen notifyAll");
              waitLock.notifyAll();
            }
          }
        });
      }
    }
  }

  public static WidgetStateCallback getWidgetStateCallback() {
    return stateCallback;
  }

  /**
   * A Surface that is released or no longer valid counts as invalid, the same as null.
   */
  private static boolean isSurfaceInvalid() {
    synchronized (surfaceLock) {
      return surface == null || !surface.isValid();
    }
  }

  /**
   * Forwards engine events to the provider set through setWidgetStateControl. Until a provider is
   * set these calls do nothing, and a RemoteException is reported rather than rethrown.
   */
  private static WidgetStateCallback stateCallback = new WidgetStateCallback() {
    @Override
    public void onWidgetFirstFrameDrawn() {
      Logger.d("AutoSimilarWidgetService", "WidgetStateCallback.onWidgetFirstFrameDrawn, mStateProvider={?}", new Object[]{stateProvider});
      if (stateProvider != null) {
        try {
          Logger.d("AutoSimilarWidgetService", "IAutoWidgetStateProvider.onWidgetFirstFrameDrawn");
          stateProvider.onWidgetFirstFrameDrawn();
        } catch (RemoteException e) {
          ExceptionReporter.report(e);
        }
      }

    }

    @Override
    public void onAppExit() {
      Logger.d("AutoSimilarWidgetService", "WidgetStateCallback.onAppExit, mStateProvider={?}", new Object[]{stateProvider});
      if (stateProvider != null) {
        try {
          Logger.d("AutoSimilarWidgetService", "IAutoWidgetStateProvider.onAppExit");
          stateProvider.onAppExit();
        } catch (RemoteException e) {
          ExceptionReporter.report(e);
        }
      }

    }
  };
  private IBinder binder = new IAutoWidgetService.Stub() {
    @Override
    public void addSurface(Surface aSurface, int mode) throws RemoteException {
      // A null Surface is rejected with SecurityException before any state changes.
      if (aSurface == null) {
        Logger.d("AutoSimilarWidgetService", " addSurface aSurface == null throw new SecurityException()");
        throw new SecurityException();
      } else {
        // The mode is stored first, and every later startRender call uses the most recent value.
        surfaceMode = mode;
        Logger.d("AutoSimilarWidgetService", " addSurface aSurface = {?} mode = {?}", new Object[]{aSurface.toString(), Integer.valueOf(mode)});
        synchronized (surfaceLock) {
          Logger.d("AutoSimilarWidgetService", " addSurface mSurface = aSurface");
          surface = aSurface;
        }

        // While a task is already waiting, no new task is started. The waiting task reads the
        // latest surface and mode after it wakes.
        synchronized (waitLock) {
          Logger.d("AutoSimilarWidgetService", " addSurface(). widgetExtScreen = {?}, isInvalid = {?}, isWaitScreen = {?}", new Object[]{widgetExtScreen, Boolean.valueOf(AutoSimilarWidgetService.isSurfaceInvalid()), Boolean.valueOf(AutoSimilarWidgetService.waitingScreen)});
          if (widgetExtScreen == null) {
            if (!waitingScreen) {
              // cancel the previous task if it has not begun waiting yet
              if (!AutoSimilarWidgetService.this.waitScreenTask.isStarted()) {
                AutoSimilarWidgetService.this.waitScreenTask.setCancelled(true);
              }

              // A new task is made each time because a WaitScreenTask runs its wait only once.
              AutoSimilarWidgetService.this.waitScreenTask = AutoSimilarWidgetService.this.new WaitScreenTask();
              TaskManager.run(AutoSimilarWidgetService.this.waitScreenTask);
            }
          } else if (!isSurfaceInvalid()) {
            widgetExtScreen.setMapSurface(surface);
            widgetExtScreen.startRender(surfaceMode);
          }

        }
      }
    }

    @Override
    public void removedSurface(Surface aSurface, int mode) throws RemoteException {
      Logger.d("AutoSimilarWidgetService", " removedSurface type={?}", new Object[]{Integer.valueOf(mode)});
      // Both the caller's Surface and the stored one are released. Rendering stops before the
      // stored Surface is released and cleared.
      if (aSurface != null) {
        aSurface.release();
        Logger.d("AutoSimilarWidgetService", " removedSurface aSurface.release()");
      }
      synchronized (surfaceLock) {
        if (widgetExtScreen != null) {
          widgetExtScreen.stopRender();
        }

        if (surface != null) {
          surface.release();
          surface = null;
        }

      }
    }

    @Override
    public void onTouch(MotionEvent ev) throws RemoteException {
      Logger.d("AutoSimilarWidgetService", "onTouch, ev.x={?}, ev.y={?}", new Object[]{Float.valueOf(ev.getX()), Float.valueOf(ev.getY())});
      // Touches that arrive while no screen is set are dropped.
      if (widgetExtScreen != null) {
        Logger.d("AutoSimilarWidgetService", "widgetExtScreen.onTouch");
        widgetExtScreen.onTouch(ev);
      }

    }

    @Override
    public void setWidgetStateControl(WidgetStateProvider provider) throws RemoteException {
      Logger.d("AutoSimilarWidgetService", " setWidgetStateControl, stateProvider:{?}, sIsMapStart:{?}", new Object[]{provider, Boolean.valueOf(AutoSimilarWidgetService.mapStarted.get())});
      // Replaces any earlier provider. Passing null makes the callbacks do nothing.
      stateProvider = provider;
    }

    @Override
    public boolean isMapRunning() throws RemoteException {
      StringBuilder builder = (new StringBuilder()).append(" isMapRunning: ");
      builder.append(AutoSimilarWidgetService.mapStarted.get());
      Logger.d("AutoSimilarWidgetService", builder.toString(), new Object[0]);
      return AutoSimilarWidgetService.mapStarted.get();
    }
  };

  @Override
  public IBinder onBind(Intent intent) {
    Logger.d("AutoSimilarWidgetService", " onBind");
    return this.binder;
  }

  @Override
  public void onCreate() {
    super.onCreate();
    Logger.d("AutoSimilarWidgetService", " AutoSimilarWidgetService onCreate");
    // When the app is not in the foreground, the background service is started as well.
    if (!AutoActivityLifecycle.getInstance().isForeground()) {
      AutoServiceManager.startAutoBackgroundService(AppContextHolder.getInstance().getContext());
    }

  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    Logger.d("AutoSimilarWidgetService", " onDestroy");
    synchronized (surfaceLock) {
      if (surface != null) {
        // Once the surface is cleared, a later setWidgetExtScreen finds it invalid and does not
        // start rendering.
        surface = null;
      }
    }

    synchronized (waitLock) {
      if (widgetExtScreen != null) {
        widgetExtScreen.stopRender();
      }

    }
  }

  public interface WidgetStateCallback {
    void onWidgetFirstFrameDrawn();

    void onAppExit();
  }

  /**
   * A one-shot task. setCancelled has an effect only if it is called before run begins, and
   * started becomes true as run begins, which is what addSurface checks.
   */
  public class WaitScreenTask implements Runnable {
    private boolean started;
    private boolean cancelled;

    public WaitScreenTask() {
      this.started = false;
      this.cancelled = false;
    }

    public void setCancelled(boolean cancelled) {
      this.cancelled = cancelled;
    }

    public boolean isStarted() {
      return this.started;
    }

    @Override
    public void run() {
      if (!this.cancelled) {
        this.started = true;
        synchronized (waitLock) {
          Logger.d("AutoSimilarWidgetService", " addSurface mSurface wait start");

          // The loop waits again after any wakeup while the screen is still null. An interrupt is
          // reported and waiting goes on.
          while (widgetExtScreen == null) {
            try {
              waitingScreen = true;
              waitLock.wait();
            } catch (InterruptedException e) {
              ExceptionReporter.report(e);
            }
          }

          waitingScreen = false;
          Logger.d("AutoSimilarWidgetService", " addSurface mSurface wait end. widgetExtScree={?}", new Object[]{widgetExtScreen});
          // After waking, it renders only if the Surface is still valid. If removedSurface cleared
          // it in the meantime, nothing is drawn.
          if (widgetExtScreen != null && !isSurfaceInvalid()) {
            Logger.d("AutoSimilarWidgetService", " addSurface widgetExtScreen startRender");
            widgetExtScreen.setMapSurface(surface);
            widgetExtScreen.startRender(surfaceMode);
          }

        }
      }
    }
  }
}
