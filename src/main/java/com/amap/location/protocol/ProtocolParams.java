package com.amap.location.protocol;

import com.amap.location.common.network.IAsyncHttpClient;

import java.util.Collections;
import java.util.Map;

/**
 * The values a location request carries. Two kinds of callers fill it: the engine's client config
 * (product, license, device, flags) and the host's request parameters (session, di* fields, scene);
 * each overrides the getters it knows, the rest answer null, false or empty.
 */
public abstract class ProtocolParams {

    public String getProductName() {
        return null;
    }

    public String getProductVersion() {
        return null;
    }

    public String getLicense() {
        return null;
    }

    public String getDeviceId() {
        return null;
    }

    public String getSessionId() {
        return null;
    }

    public String getChannel() {
        return null;
    }

    public String getUserId() {
        return null;
    }

    public String getSession() {
        return null;
    }

    public String getSpm() {
        return null;
    }

    public String getDip() {
        return null;
    }

    public String getDiv() {
        return null;
    }

    public String getAutodiv() {
        return null;
    }

    public String getAdiu() {
        return null;
    }

    public String getDibv() {
        return null;
    }

    public String getDie() {
        return null;
    }

    public String getDid() {
        return null;
    }

    public String getDic() {
        return null;
    }

    public String getDiu() {
        return null;
    }

    public String getDiu2() {
        return null;
    }

    public String getDiu3() {
        return null;
    }

    public String getCifa() {
        return null;
    }

    public String getFrom() {
        return null;
    }

    public String getTid() {
        return null;
    }

    public String getStepId() {
        return null;
    }

    public String getAppKey() {
        return null;
    }

    public String getLocScene() {
        return null;
    }

    public boolean isDebugEnabled() {
        return false;
    }

    public boolean isEncryptEnabled() {
        return false;
    }

    public boolean isOfflineEnabled() {
        return false;
    }

    public IAsyncHttpClient getHttpClient() {
        return null;
    }

    /** The string to send in place of src; plain by default. */
    public String encrypt(String src) {
        return src;
    }

    public byte[] encrypt(byte[] src) {
        return src;
    }

    public Map<String, String> getAosExtra() {
        return Collections.emptyMap();
    }
}
