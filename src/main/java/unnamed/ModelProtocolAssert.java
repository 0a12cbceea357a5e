/*
 * Checks a JSON protocol body against the fields of the model class set on the instance. doAssert
 * needs modelClass and modelName to be set beforehand. It clears the previous errors, parses the
 * body, reads the rules from the class's fields and passes them to assertParamsCheck. Malformed
 * JSON or any other exception is logged and yields false.
 */
package unnamed;

import com.autonavi.amapauto.utils.Logger;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ModelProtocolAssert extends ProtocolFieldAssert {
    public ModelProtocolAssert(boolean simulateMode) {
        super(simulateMode);
        this.tag = "ModelProtocolAssert";
        this.buildLogTag();
    }

    @Override
    public boolean doAssert(String jsonProtocolBodyData, String jsonProtocolId, String jsonProtocolName) {
        try {
            if (this.modelClass != null && this.modelName != null) {
                this.errorModelList.clear();
                JSONObject clientProtocolBodyJsonObject = new JSONObject(jsonProtocolBodyData);
                List rules = this.getClassFields(this.modelClass);
                this.assertParamsCheck(jsonProtocolId, this.modelName, clientProtocolBodyJsonObject, rules);
                return true;
            } else {
                Logger.d(this.logTag, "doAssert modelClass == null || modelName == null");
                return false;
            }
        } catch (JSONException e) {
            Logger.e(this.logTag, e.getMessage(), e);
            return false;
        } catch (Exception e) {
            Logger.e(this.logTag, e.getMessage(), e);
            return false;
        }
    }
}
