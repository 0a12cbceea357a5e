package com.beltenor.proxy.ac;

interface IAirConditionCallback {
    void onACStateChanged(boolean newState, boolean isFromCar);
    void onACMaxStateChanged(boolean newState, boolean isFromCar);
    void onACDUALStateChanged(boolean newState, boolean isFromCar);
    void onACSYNCStateChanged(boolean newState, boolean isFromCar);
    void onACAQSStateChanged(boolean newState, boolean isFromCar);
    void onACWindModeChanged(boolean isFront, int newMode, boolean isFromCar);
    void onACWindLevelChanged(boolean isFront, int newLevel, boolean isFromCar);
    void onACTempChanged(int type, float newTemp, boolean isFromCar);
    void onACCircleModeChanged(int newMode, boolean isFromCar);
    void onACAUTOModeChanged(boolean isFront, boolean newMode, boolean isFromCar);
    void onAirCleanStateChanged(int windState, int airCleanState, boolean isFromCar);
    void onACPlasmaStateChanged(int newState, boolean isFromCar);
    void onACIonizerStateChanged(boolean newState, boolean isFromCar);
    void onPowerStateChanged(boolean isFront, boolean newState, boolean isFromCar);
    void onACFrontStateChanged(int newState, boolean isFromCar);
    void onACRearPanelStateChanged(boolean isLocked, boolean isFromCar);
    void onFreshAirSystemChanged(boolean newState, boolean isFromCar);
    void onElectricACTempChanged(boolean isFront, int newLevel, boolean isFromCar);
    void onElectricACTempChanged2(int newType, int newLevel, boolean isFromCar);
    void onACDEFStateChanged(boolean frontNewState, boolean rearNewState, boolean isFromCar);
    void onACSeatHeatChanged(boolean isDriver, int newLevel, boolean isFromCar);
    void onACSeatVentilateChanged(boolean isDriver, int newLevel, boolean isFromCar);
    void onAcPm25inCar(int pm25Value, boolean isFromCar);
    void onACFloatWindowChanged(boolean display);
    void onAcPm25OutCarChanged(int pm25outValue, boolean isFromCar);
}
