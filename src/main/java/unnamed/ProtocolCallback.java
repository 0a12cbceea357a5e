/*
 * Receives the single reply to one sent request: a typed result, an error model, or a JSON
 * notification carrying its callback id.
 */
package unnamed;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.service.ProtocolErrorModel;

import org.json.JSONObject;

public interface ProtocolCallback<T extends ProtocolBaseModel> {
    void onResult(T model);

    void onError(ProtocolErrorModel error);

    void onJsonResult(JSONObject json);
}
