package com.autonavi.amapauto.jni.protocol.data;

/**
 * Account logged in on the car and the outcome of binding/logout.
 */
public class AutoUserInfoData extends ALResponeData {
    public String autoUserId;
    public String autoUserName;
    public String autoUserAvatar;
    public boolean isBingingSuccess;
    public boolean isPassiveLogout;
}
