/*
 * Contract for objects that produce a ProtocolBaseModel. Implementations here may return null.
 */
package unnamed;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

public interface ProtocolModelProvider {
    ProtocolBaseModel parseToAidlModel();
}
