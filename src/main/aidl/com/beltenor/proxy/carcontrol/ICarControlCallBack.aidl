package com.beltenor.proxy.carcontrol;

import com.beltenor.proxy.carcontrol.CarLightInfo;
import com.beltenor.proxy.carcontrol.CarWindowInfo;

interface ICarControlCallBack {
    void onGearListener(int status);
    void onCarWindowChangeCallback(in CarWindowInfo carWindowInfo);
    void onCarLightChangeCallback(in CarLightInfo carLightInfo);
    void onSafetyBeltListener(int p, int status);
    void onBrakeListener(int status);
    void onHandBrakeListener(int status);
    void onKeyPositionListener(int status);
    void onFuelListener(int status);
    void onBluetoothUserIdListener(in byte[] id);
    void onMusicLightModeChangeCallback(int mode);
    void onMusicLightRequestCallback(int request);
    void onMusicLightPlayCallback(int play);
    void onCarLampFailureListener(in int[] doorNum, in int[] status);
    void onDoorAlarmCallBack(in int[] status);
    void automaticParkingCallBack(int code, int sensor_pos);
    void cruiseControlCallBack(int code, String data);
    void onSceneModeChangeListener(int mode, int status);
}
