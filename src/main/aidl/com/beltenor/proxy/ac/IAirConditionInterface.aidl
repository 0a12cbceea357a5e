package com.beltenor.proxy.ac;

import com.beltenor.proxy.ac.IAirConditionCallback;

interface IAirConditionInterface {
    void gotoACSetting();
    void registerCallback(IAirConditionCallback callback);
    void requestACMax(boolean isFront, boolean on);
    void requestAQS(boolean on);
    void requestAc_Pm25outCar(float pm10, float pm25);
    void requestCockpitFreshAirSystem(int position, int level);
    void requestDUALMode(boolean on);
    void requestElectricACTemp(boolean isFront, int level);
    void requestElectricACTemp2(int newType, int newLevel);
    void requestFrontACMode(boolean on);
    void requestIonizer(boolean on);
    void requestIonizerOnOff(boolean isPlasma, boolean on);
    void requestRearPanelLocked(boolean on);
    void requestSYNCMode(boolean on);
    void requestVibrate(int vibrateLevel);
    void setAcAnimationState(boolean showDialog);
}
