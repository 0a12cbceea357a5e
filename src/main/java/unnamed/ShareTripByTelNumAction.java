/*
 * Sends a phone number for trip sharing: a ShareTripByTelNumModel through sendModel when
 * AutoVersionGate.isVersionAtLeast470() holds, otherwise the native share-route call. On success,
 * parseToAidlModel echoes the same phone number back; on failure it wraps resultCode in a
 * ProtocolErrorModel.
 */
package unnamed;

import com.autonavi.amapauto.jni.protocol.AndroidProtocolExe;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.client.drive_module.ShareTripByTelNumModel;
import com.autonavi.amapauto.protocol.model.service.ProtocolErrorModel;

public class ShareTripByTelNumAction extends BaseProtocolAction implements ProtocolModelProvider {
   /**
    * Null with the no-argument constructor, in which case execute sends null.
    */
   private String phoneNum;

   public ShareTripByTelNumAction() {
      this.setJsonFormat(true);
   }

   public ShareTripByTelNumAction(ShareTripByTelNumModel model) {
      this.phoneNum = model.getPhoneNum();
      this.setJsonFormat(true);
   }

   @Override
   public boolean isEnabled() {
      return true;
   }

   @Override
   public void execute() {
      if(AutoVersionGate.isVersionAtLeast470()) {
         this.sendModel(new ShareTripByTelNumModel(this.phoneNum));
      } else {
         AndroidProtocolExe.nativeShareRoute(this.getSequenceId(), this.phoneNum);
      }
   
   }

   @Override
   public ProtocolBaseModel parseToAidlModel() {
      return (ProtocolBaseModel)(this.succeeded?new ShareTripByTelNumModel(this.phoneNum):new ProtocolErrorModel(this.resultCode));
   }
}
