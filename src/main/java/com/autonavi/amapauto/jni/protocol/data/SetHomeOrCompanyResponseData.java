package com.autonavi.amapauto.jni.protocol.data;

/**
 * Outcome of setting home (type 0) or company.
 */
public class SetHomeOrCompanyResponseData extends ALResponeData {
    public int type;
}
