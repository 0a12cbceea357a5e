/*
 * Passes an integer value for the avoid-limit switch: a SwitchAvoidLimitModel through sendModel
 * when AutoVersionGate.isVersionAtLeast470() holds, otherwise the native call. On success,
 * parseToAidlModel echoes the same value back in a new model; on failure it wraps resultCode in a
 * ProtocolErrorModel.
 */
package unnamed;

import com.autonavi.amapauto.jni.protocol.AndroidProtocolExe;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.client.SwitchAvoidLimitModel;
import com.autonavi.amapauto.protocol.model.service.ProtocolErrorModel;

public class SwitchAvoidLimitAction extends BaseProtocolAction implements ProtocolModelProvider {
   /**
    * 0 when the action is built with no arguments.
    */
   private int value;

   public SwitchAvoidLimitAction() {
   }

   public SwitchAvoidLimitAction(SwitchAvoidLimitModel model) {
      this.value = model.getValue();
   }

   @Override
   public boolean isJsonFormat() {
      return true;
   }

   @Override
   public void execute() {
      if(AutoVersionGate.isVersionAtLeast470()) {
         SwitchAvoidLimitModel model = new SwitchAvoidLimitModel();
         model.setValue(this.value);
         this.sendModel(model);
      } else {
         AndroidProtocolExe.nativeSwitchAvoidLimit(this.getSequenceId(), this.value);
      }

   }

   @Override
   public ProtocolBaseModel parseToAidlModel() {
      if(this.succeeded) {
         SwitchAvoidLimitModel model = new SwitchAvoidLimitModel();
         model.setValue(this.value);
         return model;
      }
      return new ProtocolErrorModel(this.resultCode);
   }
}
