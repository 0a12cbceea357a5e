/*
 * Sends a wipe-state value and converts the stored response into either an intent or a protocol
 * model. execute sends a SetWipeStateModel through sendModel when
 * AutoVersionGate.isVersionAtLeast470() holds, and otherwise makes the native call with the
 * sequence id. toIntent and parseToAidlModel both branch on response.isNewJsonResult. New JSON
 * results are parsed from jsonString by parseWipeStateModel; other responses are cast to
 * WipeStateData and read field by field. With no stored response, toIntent returns null and
 * parseToAidlModel returns a ProtocolErrorModel.
 */
package unnamed;

import android.content.Intent;

import com.alibaba.android.jsonlube.JsonLube;
import com.autonavi.amapauto.jni.protocol.AndroidProtocolExe;
import com.autonavi.amapauto.jni.protocol.data.ALResponeData;
import com.autonavi.amapauto.jni.protocol.data.JsonHeader;
import com.autonavi.amapauto.jni.protocol.data.WipeStateData;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.client.SetWipeStateModel;
import com.autonavi.amapauto.protocol.model.service.ProtocolErrorModel;
import com.autonavi.amapauto.utils.Logger;

import org.json.JSONObject;

public class SetWipeStateAction extends BaseProtocolAction implements ProtocolModelProvider, IntentProvider {
   /**
    * -1 when the intent lacks EXTRA_WIPE_STATE, and 0 with the no-argument constructor.
    */
   private int wipeState;

   public SetWipeStateAction() {
   }

   public SetWipeStateAction(Intent intent) {
      this.wipeState = intent.getIntExtra("EXTRA_WIPE_STATE", -1);
   }

   public SetWipeStateAction(SetWipeStateModel model) {
      this.wipeState = model.getWipeState();
   }

   /**
    * Returns null only when no response is stored. If JsonLube throws, the error is logged and the
    * freshly built empty SetWipeStateModel is returned, so callers see default field values.
    */
   private SetWipeStateModel parseWipeStateModel() {
      ALResponeData response = this.getResponse();
      if(response == null) {
         return null;
      } else {
         SetWipeStateModel model = new SetWipeStateModel();
         JSONObject json = JsonHeader.parseJsonToJsonObj(response.jsonString);

         try {
            model = JsonLube.fromJson(json, SetWipeStateModel.class);
         } catch (Exception e) {
            Logger.e("SetWipeStateAction", e.getMessage(), e);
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
      Logger.d("SetWipeStateAction", "[doAction]wipeState:{?}", new Object[]{Integer.valueOf(this.wipeState)});
      if(AutoVersionGate.isVersionAtLeast470()) {
         SetWipeStateModel model = new SetWipeStateModel();
         model.setWipeState(this.wipeState);
         this.sendModel(model);
      } else {
         AndroidProtocolExe.nativeSetWipeState(this.getSequenceId(), this.wipeState);
      }
   }

   @Override
   public Intent toIntent() {
      ALResponeData response = this.getResponse();
      if(response == null) {
         return null;
      } else {
         // Used only in the log line of the older-format branch, where it stays 0 when wipeData is
         // null.
         int loggedOperaSelect = 0;
         if(response.isNewJsonResult) {
            this.setVersion(12111);
            SetWipeStateModel model = this.parseWipeStateModel();
            Intent intent = new Intent();
            // A null model gives an intent with no extras rather than null.
            if(model == null) {
               Logger.d("SetWipeStateAction", "[parseToAidlModel] pareseToIntent setWipeStateModel == null");
               return intent;
            }

            // The response code is 1 when the response reports success and 0 otherwise. The wipe
            // state extra carries operaSelect from the parsed model, not the wipeState that was
            // requested.
            boolean isSuccessed = response.isSuccessed;
            int operaSelect = model.getOperaSelect();
            int responseCode;
            if(isSuccessed) {
               responseCode = 1;
            } else {
               responseCode = 0;
            }

            intent.putExtra("EXTRA_RESPONSE_CODE", responseCode);
            intent.putExtra("EXTRA_WIPE_STATE", operaSelect);
            Logger.d("SetWipeStateAction", "[parseToAidlModel]isSuccessed:{?};resultCode:{?};operaSelect:{?};", new Object[]{Boolean.valueOf(isSuccessed), Integer.valueOf(model.getResultcode()), Integer.valueOf(operaSelect)});
            return intent;
         } else {
            this.setVersion(12111);
            // Each null check below falls back to false or 0, so a null wipeData still yields an
            // intent with response code 0 and wipe state 0.
            WipeStateData wipeData = (WipeStateData)this.getResponse();
            Intent intent = new Intent();
            if(wipeData == null) {
               Logger.d("SetWipeStateAction", "[parseToAidlModel] pareseToIntent data == null");
            }

            boolean isSuccessed;
            if(wipeData != null) {
               isSuccessed = wipeData.isSuccessed;
            } else {
               isSuccessed = false;
            }

            int operaSelect;
            if(wipeData != null) {
               operaSelect = wipeData.operaSelect;
            } else {
               operaSelect = 0;
            }

            int responseCode;
            if(isSuccessed) {
               responseCode = 1;
            } else {
               responseCode = 0;
            }

            intent.putExtra("EXTRA_RESPONSE_CODE", responseCode);
            intent.putExtra("EXTRA_WIPE_STATE", operaSelect);
            int resultCode;
            if(wipeData != null) {
               resultCode = wipeData.resultCode;
            } else {
               resultCode = 0;
            }

            if(wipeData != null) {
               loggedOperaSelect = wipeData.operaSelect;
            }

            Logger.d("SetWipeStateAction", "[parseToAidlModel]resultCode:{?};operaSelect:{?};", new Object[]{Integer.valueOf(resultCode), Integer.valueOf(loggedOperaSelect)});
            return intent;
         }
      }
   }

   @Override
   public ProtocolBaseModel parseToAidlModel() {
      Logger.d("SetWipeStateAction", "[parseToAidlModel]");
      ALResponeData response = this.getResponse();
      // Only a successful new-format response is parsed into a model; a failed one becomes a
      // ProtocolErrorModel with the action's resultCode.
      if(response != null && response.isNewJsonResult) {
         if(response != null && response.isSuccessed) {
            return this.parseWipeStateModel();
         }
         Logger.d("SetWipeStateAction", "[parseToAidlModel]resultCode:{?}", new Object[]{Integer.valueOf(this.resultCode)});
         return new ProtocolErrorModel(this.resultCode);
      } else {
         // A null response also lands here and, like an unsuccessful one, yields
         // ProtocolErrorModel. On success, resultCode, operaSelect and msg are copied into a new
         // SetWipeStateModel.
         WipeStateData wipeData = (WipeStateData)this.getResponse();
         if(wipeData != null && wipeData.isSuccessed) {
            SetWipeStateModel model = new SetWipeStateModel();
            model.setResultcode(wipeData.resultCode);
            model.setOperaSelect(wipeData.operaSelect);
            model.setMsg(wipeData.msg);
            Logger.d("SetWipeStateAction", "[parseToAidlModel]resultCode:{?};operaSelect:{?};msg:{?}", new Object[]{Integer.valueOf(model.getResultcode()), Integer.valueOf(model.getOperaSelect()), model.getMsg()});
            return model;
         } else {
            Logger.d("SetWipeStateAction", "[parseToAidlModel]ProtocolErrorModel resultCode:{?}", new Object[]{Integer.valueOf(this.resultCode)});
            return new ProtocolErrorModel(this.resultCode);
         }
      }
   }
}
