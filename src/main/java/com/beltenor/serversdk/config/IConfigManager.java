/*
 * Queries the head unit's configuration: raw config blocks as byte arrays, ids as strings, and
 * feature flags and types as booleans and ints. It also registers and unregisters a listener for
 * config changes.
 */
package com.beltenor.serversdk.config;

/**
 * 配置查询接口
 */
public interface IConfigManager {
    byte[] getAppConfig();
    byte[] getAirConfig();
    byte[] getAIConfig();
    byte[] getCarConfig();
    byte[] getLaunchConfig();
    byte[] getSettingConfig();
    String getVin();
    String getIccid();
    String getCertid();
    String getTuid();
    boolean isCallingVoice();
    boolean isShowOnline();
    boolean isBlutoothKey();
    boolean isDVR();
    int getVoiceType();
    int getNaviType();
    int getTbox();
    boolean isAirClean();
    boolean isHaveComfort();
    boolean is4GConfig();
    boolean isOversea();
    int getCarId();
    int getSalesArea();
    int getCarType();
    boolean isTboxConfig();
    boolean isTencentNavi();
    boolean isTencentVoice();
    boolean is3DAudio();
    boolean isAuthentication();
    boolean isHavePM25();
    boolean isMobileData();
    byte[] getVehicleConfig();
    /**
     * Unlike the fixed flags, this check is asked with an index and an expected value.
     */
    boolean isFunctionConfig(int index, int value);
    void registerListener(ConfigManager.OnConfigListener listener);
    void unRegisterListener(ConfigManager.OnConfigListener listener);
}
