package com.autonavi.amapauto.protocol.connector;

import com.autonavi.amapauto.protocol.model.base.ProtocolModel;
import com.autonavi.amapauto.protocol.connector.IProtocolCallBackInterface;
import com.autonavi.amapauto.protocol.connector.IProtocolAutoGetterInterface;

// The model protocol service a client binds (declaration only: unnamed.ProtocolAidlInterface holds the
// hand-written Stub/Proxy with this descriptor; methods are listed in its transaction order 1..7).
interface IProtocolAidlInterface {
    int submitModel(in ProtocolModel model);
    int submitText(String text);
    ProtocolModel queryModel(in ProtocolModel model);
    void registerGetter(IProtocolAutoGetterInterface getter);
    void unregisterCallback(String packageName, IProtocolCallBackInterface callback);
    void registerCallback(String packageName, IProtocolCallBackInterface callback);
    boolean isSupported(String packageName);
}
