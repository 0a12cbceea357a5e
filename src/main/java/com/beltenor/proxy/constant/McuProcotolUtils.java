package com.beltenor.proxy.constant;

/**
 * MCU协议解析工具
 */
public class McuProcotolUtils {

    /**
     * Reads length bits of b starting at bit startBit (bit 0 is the lowest), as an unsigned value.
     */
    public static int getIntFromByteWithBit(byte b, int startBit, int length) {
        return ((b & 0xFF) >> startBit) & ((1 << length) - 1);
    }
}
