// Stand-in for the vendor CAN manager (the car's CAN/MCU settings host): it keeps the options set
// through it in memory and answers the reads from them. Offline options start unset (null).
package com.beltenor.proxy.can;

import java.util.HashMap;
import java.util.Map;

public class CanManager {
    private static CanManager sInstance;

    private final Map<Object, String> mOptions = new HashMap<>();
    private final AirConditionInfo mAirConditionInfo = new AirConditionInfo();
    private final MaintainInfo mMaintainInfo = new MaintainInfo();
    private float mDriverTemperature;

    public enum OfLineOption {
        Option_AirType, Option_TBOX_TYPE
    }

    public enum AirType {
        Auto, Manual
    }

    public enum CarSettingOption {
        Option_AbatVent, Option_DomeLightState, Option_SkylightControl, Option_sunroofSwitch
    }

    public enum DomeLightState {
        OFF, ON, DOOR;

        public static DomeLightState getByIndex(short index) {
            return values()[index];
        }
    }

    public enum SunroofSwitch {
        ON, OFF
    }

    public enum SkylightControl {
        control_101
    }

    public enum AbatVent {
        control_102, control_202
    }

    public static synchronized CanManager getInstance() {
        if (sInstance == null) {
            sInstance = new CanManager();
        }
        return sInstance;
    }

    public AirConditionInfo getAirConditionInfo() {
        return mAirConditionInfo;
    }

    public MaintainInfo getMaintainInfo() {
        return mMaintainInfo;
    }

    public String getOfLineOption(OfLineOption option) {
        return mOptions.get(option);
    }

    public int setAirConditionInfoOption(AirConditionInfo.AirConditionSettingOption option, String value) {
        mOptions.put(option, value);
        return 0;
    }

    public int setAirConditionDriverTemperature(float temperature) {
        mDriverTemperature = temperature;
        return 0;
    }

    public int setCarSettingOption(CarSettingOption option, String value) {
        mOptions.put(option, value);
        return 0;
    }

    public int setDVROption(DVRInfo.DVRSettingOption option, String value) {
        mOptions.put(option, value);
        return 0;
    }
}
