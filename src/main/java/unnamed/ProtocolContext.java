package unnamed;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

import java.lang.reflect.Type;

/**
 * What a protocol connection needs from the protocol core: the connections by type, the system
 * data cache and the path of outbound actions.
 */
public interface ProtocolContext {
    ProtocolBaseModel getSystemData(ProtocolBaseModel alSystemData, Type cacheType);

    void dispatchMessage(BaseAction action);

    void removeConnection(BaseProtocolConnection connection);

    BaseProtocolConnection getConnection(int type);
}
