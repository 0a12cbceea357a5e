/*
 * Carries the car maker account's source app, login flag, tokens, binding and device fields beside
 * the inherited answer fields, all public and with no logic, so any of them may be left null or at
 * its default.
 */
package com.autonavi.amapauto.jni.protocol.data;

/**
 * Account of a car maker's app joined to the navigation account.
 */
public class CarEnterpriseUserInfoData extends ALResponeData {
    public String sourceApp;
    public String sourceAppName;
    public boolean isAccountLoginStatus;
    public String sourceAccountToken;
    public String sourceTokenId;
    public String sourceAutoAccount;
    public String sourceAccountId;
    public String sourceAccountName;
    public String sourceAccountAvatar;
    public String bindingId;
    public int bingingAck;
    public String carLoginEnvironment;
    public String deviceId;
    public String deviceNo;
    public String userRequestTime;
}
