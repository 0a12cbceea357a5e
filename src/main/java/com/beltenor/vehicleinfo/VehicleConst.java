/*
 * Holds the protocol bytes VehicleManager uses with the source service: the GID/SID pairs it sends
 * to request readings, the GID and SID values it matches in incoming frames, and the byte offsets
 * where it finds those IDs and each reading. It also keeps integer result codes for network
 * status.
 */
package com.beltenor.vehicleinfo;

public class VehicleConst {

    public static final byte GID_APU_TX_PRJ_SPJ = (byte)0xB0;//APU发送到下位机模块的消息
    public static final byte SID_APU_TX_PRJ_SPJ = 0x02;
    public static final byte GID_APU_TX_SETTING = (byte)0xB2;
    public static final byte SID_APU_TX_SET_VEHICLECONTROL = 0x0B;

    public static final byte GID_MCU_TX_PRJ_SPJ = (byte)0x15;//MCU发送到APU（解码）
    public static final byte SID_SPEED_MCU_TX_PRJ_SPJ = (byte)0x0C;
    public static final byte SID_POWER_MCU_TX_PRJ_SPJ = (byte)0x0D;
    public static final byte SID_DTE_MCU_TX_PRJ_SPJ = 0x08;
    public static final byte SID_OIL_MCU_TX_PRJ_SPJ = (byte)0x24;
    public static final byte SID_CAN_TX_ENERGYFLOW_FORC211EV = (byte)0x3A;//CAN发送到APU（解码）

    public static final byte CID_APU_TX_SET_VEHICLECONTROL = (byte)0x01;
    public static final byte PID_APU_TX_SET_VEHICLECONTROL = (byte)0xE0;

    //广播，索引说明
    public static final int GID_MCU_TX_PRJ_SPJ_INDEX = 3;
    public static final int SID_MCU_TX_PRJ_SPJ_INDEX = 7;
    /**
     * Oil and SPEED_VALUE_1 share index 8, and power and SPEED_VALUE_2 share index 9. They do not
     * clash, because the SID byte at index 7 decides which reading a frame carries.
     */
    public static final int OIL_VALUE_MCU_TX_PRJ_SPJ_INDEX = 8;
    public static final int POWER_VALUE_MCU_TX_PRJ_SPJ_INDEX = 9;
    public static final int SPEED_VALUE_1_MCU_TX_PRJ_SPJ_INDEX = 8;
    public static final int SPEED_VALUE_2_MCU_TX_PRJ_SPJ_INDEX = 9;
    public static final int DTE_VALUE_MCU_TX_PRJ_SPJ_INDEX = 18;

    public static int INETWORK_EXCEPTION_DEFAULTA = -888;// 默认无网络

    public static int INETWORK_FINISH_DEFAULT = -999;//默认，异常未初始化
    public static int INETWORK_FINISH_GET_FALSE = 0;// 获取false
    public static int INETWORK_FINISH_GET_TRUE = 1;//获取true
    public static int INETWORK_FINISH_SET_SUCCESS = 3;//设置成功
}
