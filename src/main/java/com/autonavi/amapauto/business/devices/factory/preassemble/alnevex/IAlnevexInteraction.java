/*
 * Defines the contract that each head-unit variant's implementation must meet, together with the
 * constant tables it picks its identity from. Integer device-type codes identify a variant, and a
 * separate set of string channel constants gives each variant a channel value. Several variants
 * share one channel string, so a channel value does not single out one type. Implementers report
 * identity codes, vehicle readings such as speed, fuel, power status and distance, and display
 * decisions, and they receive start-up and clean-up calls. Because the interface extends
 * CarServiceCallback, every implementation must also supply that callback's methods.
 */
package com.autonavi.amapauto.business.devices.factory.preassemble.alnevex;

import unnamed.CarServiceCallback;

/**
 * Extending CarServiceCallback lets one object be both the query surface declared here and a
 * callback receiver, so it can be passed wherever that callback type is expected.
 */
public interface IAlnevexInteraction extends CarServiceCallback {
    /**
     * Device types are plain int constants rather than an enum, so any int compiles where a type
     * is expected. The values run 1 to 21 and then 26 to 71, 22 through 25 are not assigned in
     * this interface, and 0 is kept for DEFAULT below.
     */
    public static final int DEVICE_TYPE_CS35 = 1;
    public static final int DEVICE_TYPE_CS15 = 2;
    public static final int DEVICE_TYPE_C201 = 3;
    public static final int DEVICE_TYPE_B211 = 4;
    public static final int DEVICE_TYPE_CD101 = 5;
    public static final int DEVICE_TYPE_CS3517 = 6;
    public static final int DEVICE_TYPE_S30117 = 7;
    public static final int DEVICE_TYPE_S201 = 8;
    public static final int DEVICE_TYPE_V301 = 9;
    public static final int DEVICE_TYPE_C207 = 10;
    public static final int DEVICE_TYPE_C201PHEV = 11;
    public static final int DEVICE_TYPE_C201APA = 12;
    public static final int DEVICE_TYPE_A301EV = 13;
    public static final int DEVICE_TYPE_A30118 = 14;
    public static final int DEVICE_TYPE_S401 = 15;
    public static final int DEVICE_TYPE_V301S = 16;
    public static final int DEVICE_TYPE_F102 = 17;
    public static final int DEVICE_TYPE_R103 = 18;
    public static final int DEVICE_TYPE_G101 = 19;
    public static final int DEVICE_TYPE_JMC = 20;
    public static final int DEVICE_TYPE_C301 = 21;
    /**
     * The numbering jumps from 21 to 26 here, so code that indexes an array by type or loops over
     * the range must not assume it is contiguous.
     */
    public static final int DEVICE_TYPE_B311EV = 26;
    public static final int DEVICE_TYPE_C207H = 27;
    public static final int DEVICE_TYPE_V301_3 = 28;
    public static final int DEVICE_TYPE_V301_4 = 29;
    public static final int DEVICE_TYPE_S101E = 30;
    public static final int DEVICE_TYPE_S301E = 31;
    public static final int DEVICE_TYPE_C20617 = 32;
    public static final int DEVICE_TYPE_C201E = 33;
    public static final int DEVICE_TYPE_S101EW13 = 34;
    public static final int DEVICE_TYPE_C301_8 = 35;
    public static final int DEVICE_TYPE_J102 = 36;
    public static final int DEVICE_TYPE_R111 = 37;
    public static final int DEVICE_TYPE_S301_18 = 38;
    public static final int DEVICE_TYPE_C211 = 39;
    public static final int DEVICE_TYPE_V302 = 40;
    public static final int DEVICE_TYPE_R103_18 = 41;
    public static final int DEVICE_TYPE_S111 = 42;
    public static final int DEVICE_TYPE_F201 = 43;
    public static final int DEVICE_TYPE_B211_18 = 44;
    public static final int DEVICE_TYPE_S302 = 45;
    public static final int DEVICE_TYPE_C211_HEV = 46;
    public static final int DEVICE_TYPE_S401_18 = 47;
    public static final int DEVICE_TYPE_S401_18_XUNFEI = 48;
    public static final int DEVICE_TYPE_V301S_18 = 49;
    public static final int DEVICE_TYPE_S311 = 50;
    public static final int DEVICE_TYPE_A002 = 51;
    public static final int DEVICE_TYPE_B311_EV_BYD = 52;
    public static final int DEVICE_TYPE_BYD_A001 = 53;
    public static final int DEVICE_TYPE_S201_MCA = 54;
    public static final int DEVICE_TYPE_C211_ICA = 55;
    public static final int DEVICE_TYPE_C211_T3 = 56;
    public static final int DEVICE_TYPE_S111_YUANTE = 57;
    public static final int DEVICE_TYPE_S201_PLUS = 58;
    public static final int DEVICE_TYPE_WT_S311R = 59;
    public static final int DEVICE_TYPE_WT_S202_H = 60;
    public static final int DEVICE_TYPE_WT_S202_M = 61;
    public static final int DEVICE_TYPE_S201_REDUCING = 62;
    public static final int DEVICE_TYPE_S203_BYD = 63;
    public static final int DEVICE_TYPE_WT_S202_DA = 64;
    public static final int DEVICE_TYPE_S302_ICA = 65;
    public static final int DEVICE_TYPE_WT_S111_MCA = 66;
    public static final int DEVICE_TYPE_SF_S111_MCA = 67;
    public static final int DEVICE_TYPE_SF_CD569 = 68;
    public static final int DEVICE_TYPE_HBS_P201 = 69;
    public static final int DEVICE_TYPE_SF_S203 = 70;
    public static final int DEVICE_TYPE_SF_S202_ICA = 71;
    /**
     * DEFAULT is 0, which is Java's default int value, so an int field that was never assigned a
     * device type reads as the default type.
     */
    public static final int DEVICE_TYPE_DEFAULT = 0;
    /**
     * Channel constants are paired with device types only by name, and no lookup in this interface
     * ties one to the other. This value is identical to DEVICE_CHANNEL_B311_EV_BYD below.
     */
    public static final String DEVICE_CHANNEL_A002 = "C04010229019";
    public static final String DEVICE_CHANNEL_C301 = "C04010229001";
    public static final String DEVICE_CHANNEL_S201 = "C04010001313";
    public static final String DEVICE_CHANNEL_S30117 = "C04010001314";
    public static final String DEVICE_CHANNEL_S401 = "C04010001315";
    /**
     * V301, V301_3 and V301_4 hold the same string, so mapping a channel back to a type cannot
     * tell them apart. The same holds for other groups below, such as the C201 names, the CS35
     * names, and S401_18 with S401_18_XUNFEI.
     */
    public static final String DEVICE_CHANNEL_V301 = "C04010001322";
    public static final String DEVICE_CHANNEL_V301_3 = "C04010001322";
    public static final String DEVICE_CHANNEL_V301_4 = "C04010001322";
    public static final String DEVICE_CHANNEL_C301_8 = "C04010001321";
    public static final String DEVICE_CHANNEL_CD101 = "C04010001321";
    public static final String DEVICE_CHANNEL_C207 = "C04010001319";
    public static final String DEVICE_CHANNEL_C207H = "C04010001319";
    public static final String DEVICE_CHANNEL_C201 = "C04010001318";
    public static final String DEVICE_CHANNEL_C20617 = "C04010001318";
    public static final String DEVICE_CHANNEL_C201PHEV = "C04010001318";
    public static final String DEVICE_CHANNEL_C201APA = "C04010001318";
    public static final String DEVICE_CHANNEL_C201E = "C04010001318";
    public static final String DEVICE_CHANNEL_B211 = "C04010001317";
    public static final String DEVICE_CHANNEL_R103 = "C04010001325";
    public static final String DEVICE_CHANNEL_G101 = "C04010001326";
    public static final String DEVICE_CHANNEL_CS35 = "C04010001311";
    public static final String DEVICE_CHANNEL_CS3517 = "C04010001311";
    public static final String DEVICE_CHANNEL_S101EW13 = "C04010001311";
    public static final String DEVICE_CHANNEL_S101E = "C04010001311";
    public static final String DEVICE_CHANNEL_CS15 = "C04010001310";
    public static final String DEVICE_CHANNEL_B311EV = "C04010001310";
    public static final String DEVICE_CHANNEL_V301S = "C04010001323";
    public static final String DEVICE_CHANNEL_F102 = "C04010001324";
    public static final String DEVICE_CHANNEL_J102 = "C04010001324";
    public static final String DEVICE_CHANNEL_A30118 = "C04010001316";
    public static final String DEVICE_CHANNEL_A301EV = "C04010001316";
    public static final String DEVICE_CHANNEL_S301E = "C04010001314";
    public static final String DEVICE_CHANNEL_S301_18 = "C04010229006";
    public static final String DEVICE_CHANNEL_JMC = "C04010254001";
    public static final String DEVICE_CHANNEL_R103_18 = "C04010229007";
    public static final String DEVICE_CHANNEL_S111 = "C04010001312";
    public static final String DEVICE_CHANNEL_F201 = "C04010229008";
    public static final String DEVICE_CHANNEL_V302 = "C04010229002";
    public static final String DEVICE_CHANNEL_R111 = "C04010229003";
    public static final String DEVICE_CHANNEL_B211_18 = "C04010229004";
    public static final String DEVICE_CHANNEL_C211 = "C04010229005";
    public static final String DEVICE_CHANNEL_S302 = "C04010229009";
    public static final String DEVICE_CHANNEL_C211_HEV = "C04010229011";
    public static final String DEVICE_CHANNEL_S401_18 = "C04010229010";
    public static final String DEVICE_CHANNEL_S401_18_XUNFEI = "C04010229010";
    public static final String DEVICE_CHANNEL_V301S_18 = "C04010229014";
    public static final String DEVICE_CHANNEL_S311 = "C04010229015";
    public static final String DEVICE_CHANNEL_HBS_P201 = "C04010229016";
    public static final String DEVICE_CHANNEL_B311_EV_BYD = "C04010229019";
    public static final String DEVICE_CHANNEL_BYD_A001 = "C04010229023";
    public static final String DEVICE_CHANNEL_S201_MCA = "C04010229024";
    public static final String DEVICE_CHANNEL_C211_ICA = "C04010229031";
    public static final String DEVICE_CHANNEL_C211_T3 = "C04010229032";
    public static final String DEVICE_CHANNEL_S111_YUANTE = "C04010229033";
    public static final String DEVICE_CHANNEL_S201_PLUS = "C04010229034";
    public static final String DEVICE_CHANNEL_WT_S311R = "C04010229036";
    /**
     * The name-based pairing is not one-to-one. This constant carries an extra AUTONOMOUS word
     * compared with DEVICE_TYPE_S201_REDUCING, SF_CD569 has DA and AR channel constants with no
     * device type of the same name, and DEVICE_TYPE_WT_S202_DA has no channel constant of its own.
     */
    public static final String DEVICE_CHANNEL_AUTONOMOUS_S201_REDUCING = "C04010229039";
    public static final String DEVICE_CHANNEL_WT_S202_H = "C04010229038";
    public static final String DEVICE_CHANNEL_WT_S202_M = "C04010229040";
    public static final String DEVICE_CHANNEL_S203_BYD = "C04010229037";
    public static final String DEVICE_CHANNEL_WT_S302_ICA = "C04010229042";
    public static final String DEVICE_CHANNEL_WT_S111_MCA = "C04010229045";
    public static final String DEVICE_CHANNEL_SF_S111_MCA = "C04010229044";
    public static final String DEVICE_CHANNEL_SF_CD569 = "C04010229046";
    public static final String DEVICE_CHANNEL_SF_CD569_DA = "C04010229047";
    public static final String DEVICE_CHANNEL_SF_CD569_AR = "C04010229049";
    public static final String DEVICE_CHANNEL_SF_S203 = "C04010229050";
    public static final String DEVICE_CHANNEL_SF_S202_ICA = "C04010229041";
    public static final String DEVICE_CHANNEL_DEFAULT = "C04010001039";
    /**
     * The CAR_CONFIG strings are separate from the channel codes. MID_MT begins with the MID
     * value, so a startsWith test against MID also matches MID_MT, and a config check must use
     * equals to tell them apart.
     */
    public static final String CAR_CONFIG_LOW = "L2";
    public static final String CAR_CONFIG_MID = "L3";
    public static final String CAR_CONFIG_MID_MT = "L3-MT";
    public static final String CAR_CONFIG_HIGH = "L4";
    /**
     * This channel constant is declared after the CAR_CONFIG block, away from the other channels,
     * so a scan of the channel list alone can miss it.
     */
    public static final String DEVICE_CHANNEL_SF_S202_ICA_NONE_EHP = "C04010229051";

    /**
     * The client and model codes are ints, not the channel strings above, and how they relate to
     * the DEVICE_TYPE values is left to each implementation.
     */
    int getClientCode();

    int getModelCode();

    String getWifiSettingPackage();

    /**
     * Fuel is exposed twice with different types, an int here and a float from getoilPercetage.
     * The interface fixes no unit or range for either value, so callers depend on the
     * implementation for their meaning.
     */
    int getVehicleFuelLow();

    float getVehicleDrivingSpeed();

    float getoilPercetage();

    /**
     * No constants for the power-status values are declared in this interface, so the meaning of
     * each returned int is set by the implementation.
     */
    int getVehiclePowerStatus();

    /**
     * Both lifecycle hooks return void and declare no checked exceptions, so an implementation
     * cannot report a failed start-up or clean-up through the signature.
     */
    void doStartUp();

    void doCleanUp();

    /**
     * This is declared apart from isNeedNotifyOilShortage, so the interface does not require that
     * check to be made before handling is invoked.
     */
    void handleGasOilShortage();

    boolean isNeedShowTime();

    boolean isNeedNotifyOilShortage();

    int getVehicleDTE();

    /**
     * The method name is spelled exactly as declared, and an implementation must use the same
     * spelling for its method to implement this one.
     */
    String getExtenalCustomId();
}
