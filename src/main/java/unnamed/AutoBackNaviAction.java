/*
 * Carries one boolean flag, taken from an intent or a ready request model, and executes it. When
 * AutoVersionGate.isVersionAtLeast490() holds, the ReqWhetherBackOverviewStatusModel goes through
 * sendModel; otherwise the native preview call receives the preview flag.
 */
package unnamed;

import android.content.Intent;

import com.autonavi.amapauto.jni.protocol.AndroidProtocolExe;
import com.autonavi.amapauto.protocol.model.client.ReqWhetherBackOverviewStatusModel;

public class AutoBackNaviAction extends BaseProtocolAction {
   /**
    * Read only on the native path. It stays false when the action is built from a model or with no
    * arguments.
    */
   private boolean preview;
   private ReqWhetherBackOverviewStatusModel request = new ReqWhetherBackOverviewStatusModel();

   public AutoBackNaviAction() {
      this.setJsonFormat(false);
   }

   public AutoBackNaviAction(Intent intent) {
      boolean enabled = true;
      boolean value = intent.getBooleanExtra("EXTRA_AUTO_BACK_NAVI_DATA", false);
      // Preview is the inverse of the auto-back flag
      if(!value) {
         value = enabled;
      } else {
         value = false;
      }

      this.preview = value;
      ReqWhetherBackOverviewStatusModel model = this.request;
      // The model gets the inverse of preview, which is the original extra again: an extra of true
      // gives preview false and autoBackNaviData true.
      if(!this.preview) {
         value = enabled;
      } else {
         value = false;
      }

      model.setAutoBackNaviData(value);
   }

   public AutoBackNaviAction(ReqWhetherBackOverviewStatusModel request) {
      this.setJsonFormat(false);
      this.request = request;
   }

   @Override
   public boolean isEnabled() {
      // Reports this action as disabled whatever it was built from.
      return false;
   }

   @Override
   public void execute() {
      if(AutoVersionGate.isVersionAtLeast490()) {
         this.sendModel(this.request);
      } else {
         AndroidProtocolExe.nativeNaviPreview(this.getSequenceId(), this.preview);
      }

   }
}
