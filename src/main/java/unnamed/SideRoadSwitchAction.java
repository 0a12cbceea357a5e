/*
 * Sends a main/auxiliary road switch: the request model through sendModel when
 * AutoVersionGate.isVersionAtLeast500() holds, otherwise a boolean through the native call. The
 * intent constructor fills both forms from one type extra, while the model constructor sets only
 * the request and leaves the boolean false. A response becomes either an intent with state 0 when
 * its result code is not 10000, or a RspSwitchMainAndAuxiliaryRoadModel parsed from the response
 * JSON.
 */
package unnamed;

import android.content.Intent;

import com.alibaba.android.jsonlube.JsonLube;
import com.autonavi.amapauto.jni.protocol.AndroidProtocolExe;
import com.autonavi.amapauto.jni.protocol.data.ALResponeData;
import com.autonavi.amapauto.jni.protocol.data.JsonHeader;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.client.ReqSwitchMainAndAuxiliaryRoadModel;
import com.autonavi.amapauto.protocol.model.service.RspSwitchMainAndAuxiliaryRoadModel;
import com.autonavi.amapauto.utils.Logger;

import org.json.JSONObject;

public class SideRoadSwitchAction extends BaseProtocolAction<ALResponeData> implements ProtocolModelProvider, IntentProvider {
   /**
    * Native-path flag, true only for an EXTRA_TYPE of 1. A type of 0, -1 or any other value gives
    * false, while the request model still gets the raw type.
    */
   private boolean sideRoadSwitch = false;
   private ReqSwitchMainAndAuxiliaryRoadModel request = new ReqSwitchMainAndAuxiliaryRoadModel();

   public SideRoadSwitchAction() {
   }

   public SideRoadSwitchAction(Intent intent) {
      int type = intent.getIntExtra("EXTRA_TYPE", -1);
      boolean isSideRoad;
      if(1 == type) {
         isSideRoad = true;
      } else {
         isSideRoad = false;
      }
      this.sideRoadSwitch = isSideRoad;
      this.request.setType(type);
   }

   public SideRoadSwitchAction(ReqSwitchMainAndAuxiliaryRoadModel request) {
      this.setJsonFormat(true);
      this.request = request;
   }

   /**
    * Returns null without a response; a JsonLube failure is logged and the empty response model is
    * returned instead.
    */
   private RspSwitchMainAndAuxiliaryRoadModel parseSideRoadModel() {
      ALResponeData response = this.getResponse();
      if(response == null) {
         return null;
      } else {
         RspSwitchMainAndAuxiliaryRoadModel model = new RspSwitchMainAndAuxiliaryRoadModel();
         JSONObject json = JsonHeader.parseJsonToJsonObj(response.jsonString);

         try {
            model = JsonLube.fromJson(json, RspSwitchMainAndAuxiliaryRoadModel.class);
         } catch (Exception e) {
            Logger.e("SideRoadSwitchAction", e.getMessage(), e);
         }

         return model;
      }
   }

   @Override
   public boolean isJsonFormat() {
      return true;
   }

   @Override
   public void execute() {
      if(AutoVersionGate.isVersionAtLeast500()) {
         this.sendModel(this.request);
      } else {
         AndroidProtocolExe.nativeSetSideRoadSwitch(this.getSequenceId(), this.sideRoadSwitch);
      }

   }

   @Override
   public Intent toIntent() {
      ALResponeData response = this.getResponse();
      Intent intent = null;
      if(response == null) {
         return null;
      } else {
         // Only a failed switch produces a result intent
         if(response.resultCode != 10000) {
            intent = new Intent();
            intent.putExtra("EXTRA_STATE", 0);
         }

         // A result code of 10000 returns null here, the same as having no response.
         return intent;
      }
   }

   @Override
   public ProtocolBaseModel parseToAidlModel() {
      Logger.d("SideRoadSwitchAction", "parseToAidlModel");
      ALResponeData response = this.getResponse();
      // Stays null when no response is stored, so callers get null rather than an error model.
      RspSwitchMainAndAuxiliaryRoadModel model = null;
      if(response != null) {
         model = this.parseSideRoadModel();
      }

      return model;
   }
}
