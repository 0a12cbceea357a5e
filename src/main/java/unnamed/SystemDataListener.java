/*
 * Receives data the service sends without a request: pushed models, JSON text, and requests whose
 * returned model goes back to the service.
 */
package unnamed;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.base.ProtocolModel;

import org.json.JSONObject;

public interface SystemDataListener {
    void onModel(ProtocolBaseModel model);

    void onJson(JSONObject json);

    ProtocolModel handleSyncModel(ProtocolBaseModel model);
}
