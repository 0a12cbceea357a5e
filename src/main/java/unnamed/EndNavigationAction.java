/*
 * Ends guidance: execute sends the ReqEndNavigationModel through sendModel when
 * AutoVersionGate.isVersionAtLeast490() holds, and otherwise calls the native stop-guide with the
 * sequence id. The intent carries no data, so that constructor keeps the default empty model.
 */
package unnamed;

import android.content.Intent;

import com.autonavi.amapauto.jni.protocol.AndroidProtocolExe;
import com.autonavi.amapauto.protocol.model.client.ReqEndNavigationModel;

public class EndNavigationAction extends BaseProtocolAction {
   private ReqEndNavigationModel request = new ReqEndNavigationModel();

   public EndNavigationAction() {
   }

   public EndNavigationAction(Intent intent) {
   }

   public EndNavigationAction(ReqEndNavigationModel request) {
      this.setJsonFormat(false);
      this.request = request;
   }

   @Override
   public void execute() {
      if(AutoVersionGate.isVersionAtLeast490()) {
         this.sendModel(this.request);
      } else {
         AndroidProtocolExe.nativeStopGuide(this.getSequenceId());
      }
   
   }
}
