package com.beltenor.serversdk.config;

import com.beltenor.serversdk.config.IConfigListener;

interface IConfigService {
    byte[] getAIConfig();
    byte[] getAirConfig();
    byte[] getAppConfig();
    byte[] getCarConfig();
    int getCarId();
    int getCarType();
    String getCertid();
    String getIccid();
    byte[] getLaunchConfig();
    int getNaviType();
    int getSalesArea();
    byte[] getSettingConfig();
    int getTbox();
    String getTuid();
    byte[] getVehicleConfig();
    String getVin();
    int getVoiceType();
    boolean is3DAudio();
    boolean is4GConfig();
    boolean isAirClean();
    boolean isAuthentication();
    boolean isBlutoothKey();
    boolean isCallingVoice();
    boolean isDVR();
    boolean isFunctionConfig(int index, int value);
    boolean isHaveComfort();
    boolean isHavePM25();
    boolean isMobileData();
    boolean isOversea();
    boolean isShowOnline();
    boolean isTboxConfig();
    boolean isTencentNavi();
    boolean isTencentVoice();
    void registerListener(IConfigListener listener);
}
