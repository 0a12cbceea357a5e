/*
 * Queries traffic conditions for a text keyword taken from an intent extra, a URI keyword
 * parameter or a ShowTrafficModel, and turns the answer into an intent or a protocol model.
 * execute sends a ShowTrafficModel through sendModel when AutoVersionGate.isVersionAtLeast460()
 * holds, and otherwise calls the native traffic search. toIntent and parseToAidlModel both branch
 * on isNewJsonResult: new results are parsed from the JSON string into a TrafficInfoModel, and
 * others are read from TrafficInfoData. Result codes are mapped to small result numbers for the
 * intent; AIDL failures become a ProtocolErrorModel.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;

import com.alibaba.android.jsonlube.JsonLube;
import com.autonavi.amapauto.jni.protocol.AndroidProtocolExe;
import com.autonavi.amapauto.jni.protocol.data.ALResponeData;
import com.autonavi.amapauto.jni.protocol.data.JsonHeader;
import com.autonavi.amapauto.jni.protocol.data.TrafficInfoData;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.client.ShowTrafficModel;
import com.autonavi.amapauto.protocol.model.service.ProtocolErrorModel;
import com.autonavi.amapauto.protocol.model.service.TrafficInfoModel;
import com.autonavi.amapauto.utils.Logger;

import org.json.JSONObject;

public class TrafficConditionAction extends BaseProtocolAction implements ProtocolModelProvider, IntentProvider {
   /**
    * Null when the extra or the query parameter is absent.
    */
   private String trafficText;

   public TrafficConditionAction() {
   }

   public TrafficConditionAction(Intent intent) {
      this.trafficText = intent.getStringExtra("EXTRA_TRAFFIC_CONDITION");
   }

   public TrafficConditionAction(Uri uri) {
      this.trafficText = uri.getQueryParameter("keyword");
   }

   public TrafficConditionAction(ShowTrafficModel model) {
      this.trafficText = model.getTrafficText();
   }

   /**
    * Returns null without a response. If JsonLube throws, the error is logged and the empty
    * TrafficInfoModel is returned.
    */
   private TrafficInfoModel parseTrafficInfoModel() {
      ALResponeData response = this.getResponse();
      if(response == null) {
         return null;
      } else {
         TrafficInfoModel model = new TrafficInfoModel();
         JSONObject json = JsonHeader.parseJsonToJsonObj(response.jsonString);

         try {
            model = JsonLube.fromJson(json, TrafficInfoModel.class);
         } catch (Exception e) {
            Logger.e("TrafficConditionAction", e.getMessage(), e);
         }

         return model;
      }
   }

   @Override
   public boolean isEnabled() {
      return true;
   }

   @Override
   public boolean isJsonFormat() {
      return true;
   }

   @Override
   public void execute() {
      if(AutoVersionGate.isVersionAtLeast460()) {
         ShowTrafficModel model = new ShowTrafficModel(this.trafficText);
         this.sendModel(model);
      } else {
         AndroidProtocolExe.nativeSearchTrafficCondition(this.getSequenceId(), this.trafficText, 0);
      }

   }

   @Override
   public Intent toIntent() {
      ALResponeData response = this.getResponse();
      if(response == null) {
         return null;
      } else {
         if(response.isNewJsonResult) {
            this.setVersion(12402);
            TrafficInfoModel model = this.parseTrafficInfoModel();
            Intent intent = new Intent();
            int result;
            // This branch maps the action's own resultCode, while the older branch below maps the
            // code inside TrafficInfoData. Both use the same table: for example 10022 gives 3, and
            // any unlisted code such as 10032 gives 5.
            switch(this.resultCode) {
            case 10000:
               result = 1;
               break;
            case 10009:
               result = 2;
               break;
            case 10021:
               result = 4;
               break;
            case 10022:
               result = 3;
               break;
            default:
               result = 5;
            }

            intent.putExtra("EXTRA_TRAFFIC_CONDITION_RESULT", result);
            // The message comes from the parsed model whatever the result code is.
            intent.putExtra("EXTRA_TRAFFIC_CONDITION_RESULT_MESSAGE", model.getTrafficMessage());
            return intent;
         } else {
            TrafficInfoData trafficData = (TrafficInfoData)this.getResponse();
            if(trafficData == null) {
               return null;
            } else {
               this.setVersion(12402);
               Intent intent = new Intent();
               int result;
               switch(trafficData.resultCode) {
               case 10000:
                  result = 1;
                  break;
               case 10009:
                  result = 2;
                  break;
               case 10021:
                  result = 4;
                  break;
               case 10022:
                  result = 3;
                  break;
               default:
                  result = 5;
               }

               intent.putExtra("EXTRA_TRAFFIC_CONDITION_RESULT", result);
               intent.putExtra("EXTRA_TRAFFIC_CONDITION_RESULT_MESSAGE", trafficData.trafficMessage);
               return intent;
            }
         }
      }
   }

   @Override
   public ProtocolBaseModel parseToAidlModel() {
      ALResponeData response = this.getResponse();
      TrafficInfoModel model = new TrafficInfoModel();
      // A model is returned only when succeeded is true and a response is stored. Otherwise the
      // error code is the response's resultCode, or 10032 when there is no response.
      if(this.succeeded && response != null) {
         if(response.isNewJsonResult) {
            return this.parseTrafficInfoModel();
         }
         // Older responses are cast to TrafficInfoData, and only the message is copied into a
         // fresh model.
         model.setTrafficMessage(((TrafficInfoData)response).trafficMessage);
         return model;
      }
      int errorCode = 10032;
      if(response != null) {
         errorCode = response.resultCode;
      }

      return new ProtocolErrorModel(errorCode);
   }
}
