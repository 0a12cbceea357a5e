/*
 * Holds the air-conditioning option names and value enums, alongside a Parcelable that carries no
 * fields. writeToParcel writes nothing and the parcel constructor reads nothing, so a Binder round
 * trip yields a default instance.
 */
package com.beltenor.proxy.can;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 空调信息, and the option names and values that CanManager.setAirConditionInfoOption takes (each
 * value is sent by its constant's name).
 */
public class AirConditionInfo implements Parcelable {

    public enum AirConditionSettingOption {
        Option_AC_SETControl, Option_AirConditionOnOff, Option_AutoMode, Option_BackDefrost,
        Option_CircleStatus, Option_FreshAirSystem, Option_FrontDefrost, Option_MAXRefrigere,
        Option_MainSeatLevel, Option_MainSeatVentilate, Option_SeatLevel, Option_SeatVentilate,
        Option_WindLevel, Option_WindMode
    }

    public enum AutoMode {
        OFF, SMALL
    }

    public enum CircleStatus {
        AUTOIN, AUTOOUT
    }

    public enum Defrost {
        ON, OFF
    }

    public enum SeatLevel {
        OFF, LEV1, LEV2, LEV3, INVALID
    }

    public enum Switch {
        ON, OFF
    }

    public enum WindMode {
        FACE, FACE_FEET, FEET, FEET_DEFROSTER, Mode, PressDefArea, PressFaceArea, PressFootArea
    }

    public enum WindowLevel {
        LEVEL1, LEVEL2, LEVEL3, LEVEL4, LEVEL5, LEVEL6, LEVEL7, LEVEL8, UP_REQ, DOWN_REQ, NO_REQ, RESERVE
    }

    public AirConditionInfo() {
    }

    /**
     * Reads nothing, matching writeToParcel. Adding a field needs a read here and a write there,
     * in the same order.
     */
    protected AirConditionInfo(Parcel in) {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Lets Android rebuild instances from a parcel, including arrays of them through newArray.
     */
    public static final Creator<AirConditionInfo> CREATOR = new Creator<AirConditionInfo>() {
        @Override
        public AirConditionInfo createFromParcel(Parcel in) {
            return new AirConditionInfo(in);
        }

        @Override
        public AirConditionInfo[] newArray(int size) {
            return new AirConditionInfo[size];
        }
    };
}
