/*
 * Runs an external-screen operation given by operate type, window id and mode, and reports the
 * operation back afterwards. execute first starts or stops rendering on a matching internal widget
 * screen. It then looks up the screen by window id in MultiScreenManager and does one of three
 * things: dispatches at once, starts rendering and queues the dispatch as a pending runnable, or
 * only stops rendering. dispatchToScreen hands the operation to the screen with operationListener,
 * whose callback calls notifyOperation at once or 100 ms later. notifyOperation sends an
 * ExScreenOperaModel or the native notification, depending on version.
 */
package unnamed;

import android.content.Intent;

import com.autonavi.amapauto.adapter.internal.widget.AutoSimilarWidgetService;
import com.autonavi.amapauto.jni.protocol.AndroidProtocolExe;
import com.autonavi.amapauto.multiscreen.MutilScreenType;
import com.autonavi.amapauto.protocol.model.client.extscreen.ExScreenOperaModel;
import com.autonavi.amapauto.utils.Logger;
import com.autonavi.amapauto.utils.task.TaskManager;

public class ExScreenOperaAction extends BaseProtocolAction {
   /**
    * Called back by the screen after onScreenOperate. When shouldDelay is true, the report is
    * posted on TaskManager for 100 ms later, and the three fields are read when the runnable runs,
    * not when it is posted.
    */
   private ExtScreen.ScreenOperateCallback operationListener = new ExtScreen.ScreenOperateCallback() {
      @Override
      public void onOperateResult(boolean shouldDelay) {
         Logger.d("ExScreenOperaAction", "onOperationFinished(). shouldDelay");
         if(shouldDelay) {
            TaskManager.postDelayed(new Runnable() {
               @Override
               public void run() {
                  Logger.d("ExScreenOperaAction", "delayed excute === operateType={?}, screenWindow={?}, screenMode={?}", new Object[]{Integer.valueOf(ExScreenOperaAction.this.operateType), Integer.valueOf(ExScreenOperaAction.this.screenWindow), Integer.valueOf(ExScreenOperaAction.this.screenMode)});
                  ExScreenOperaAction.this.notifyOperation();
               }
            }, 100L);
         } else {
            Logger.d("ExScreenOperaAction", "excute === operateType={?}, screenWindow={?}, screenMode={?}", new Object[]{Integer.valueOf(ExScreenOperaAction.this.operateType), Integer.valueOf(ExScreenOperaAction.this.screenWindow), Integer.valueOf(ExScreenOperaAction.this.screenMode)});
            ExScreenOperaAction.this.notifyOperation();
         }

      }
   };
   /**
    * -1 marks a value that was not supplied; execute logs an error and does nothing while
    * operateType is still -1.
    */
   private int operateType = -1;
   private int screenMode = -1;
   private int screenWindow = -1;

   public ExScreenOperaAction() {
   }

   /**
    * Window and mode are read only when the operate type extra is present; otherwise all three
    * fields stay -1.
    */
   public ExScreenOperaAction(Intent intent) {
      if(intent.hasExtra("EXTSCREEN_OPERATE_TYPE")) {
         this.operateType = intent.getIntExtra("EXTSCREEN_OPERATE_TYPE", -1);
         this.screenWindow = intent.getIntExtra("EXTSCREEN_WINDOW_INFO", -1);
         this.screenMode = intent.getIntExtra("EXTSCREEN_MODE_INFO", -1);
      }
   }

   public ExScreenOperaAction(ExScreenOperaModel model) {
      this.operateType = model.getOperateType();
      this.screenWindow = model.getScreenWindow();
      this.screenMode = model.getScreenMode();
   }

   private void dispatchToScreen() {
      ExtScreen screen = MultiScreenManager.getInstance().findScreen(this.screenWindow);
      Logger.d("ExScreenOperaAction", "operateType={?}, screenWindow={?}, screenMode={?}", new Object[]{Integer.valueOf(this.operateType), Integer.valueOf(this.screenWindow), Integer.valueOf(this.screenMode)});
      // A missing screen or operate type 9 skips the screen and reports back directly, so a
      // notification is still sent on this path.
      if(screen != null && this.operateType != 9) {
         screen.onScreenOperate(this.operateType, this.screenMode, this.operationListener);
      } else {
         Logger.d("ExScreenOperaAction", "null srceen or OPERATION_TYPE_QUERY . excute === operateType={?}, screenWindow={?}, screenMode={?}", new Object[]{Integer.valueOf(this.operateType), Integer.valueOf(this.screenWindow), Integer.valueOf(this.screenMode)});
         this.notifyOperation();
      }

   }

   private void notifyOperation() {
      if(AutoVersionGate.isVersionAtLeast490()) {
         this.sendModel(new ExScreenOperaModel(this.operateType, this.screenWindow, this.screenMode));
      } else {
         AndroidProtocolExe.onOperateExscreenNotified(this.operateType, this.screenWindow, this.screenMode);
      }

   }

   @Override
   public void execute() {
      // The exception is created only to give the log entry a stack trace; nothing is sent.
      if(-1 == this.operateType) {
         Exception error = new Exception("Received additional power usage from system, but some key parameter is missing.");
         Logger.e("ExScreenOperaAction", "Received additional power usage from system, but some key parameter is missing.", error);
      } else {
         ExtScreen screen = AutoSimilarWidgetService.getWidgetExtScreen();
         // Only an AIDL internal widget whose device id equals the window id is touched here: type
         // 0 starts and types 1 or 2 stop its rendering. This happens before, and separately from,
         // the lookup below.
         if(screen != null && screen.getType() == MutilScreenType.AIDL_INTERNAL_WIDGET && screen.getDeviceId() == this.screenWindow) {
            if(this.operateType == 0) {
               screen.startRender();
            } else if(this.operateType == 1 || this.operateType == 2) {
               screen.stopRender();
            }
         }

         screen = MultiScreenManager.getInstance().findScreen(this.screenWindow);
         // A screen that is not found, or whose view info has a nonzero createSurfaceWhenInit,
         // goes straight to dispatch without any render handling.
         if(screen == null || screen.getViewInfo().createSurfaceWhenInit != 0) {
            this.dispatchToScreen();
         } else if(this.operateType == 0) {
            // If the screen is already rendering, the operation is dispatched without starting
            // render or queuing.
            if(screen.isInRender()) {
               this.dispatchToScreen();
               return;
            }

            // Dispatch once rendering has started
            screen.startRender(this.screenMode);
            screen.addPenddingIntent(new Runnable() {
               @Override
               public void run() {
                  ExScreenOperaAction.this.dispatchToScreen();
               }
            });
         } else {
            // Types 1 and 2 only stop rendering here and return without dispatch, so no
            // notification goes out on this path.
            if(this.operateType == 1 || this.operateType == 2) {
               screen.stopRender();
               return;
            }

            this.dispatchToScreen();
         }
      }

   }
}
