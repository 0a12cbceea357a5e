/*
 * Connection that sends nothing: it supplies a SchemeIntentHandler as the converter for
 * dispatchClientRequest, and its other operations are empty or return null.
 */
package unnamed;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

import java.lang.reflect.Type;

/**
 * 默认代理连接类
 * */
public class DefaultProtocolConnection extends BaseProtocolConnection {

    /**
     * Used by the base convertModel through getConverter.
     */
    private SchemeIntentHandler dataManager = new SchemeIntentHandler();

    @Override
    public ProtocolBaseModel getSystemData(ProtocolBaseModel aidlModel, Type type) {
        return null;
    }

    @Override
    public DataConverter getConverter() {
        return dataManager;
    }

    @Override
    void doSendDataToClient(BaseProtocolAction action) {
    }

    @Override
    void doDispatchMessage(BaseAction dispatchData) {
    }

    @Override
    public void connect() {
    }

    @Override
    public void release() {

    }
}
