package com.beltenor.proxy.update;

/**
 * 零件号类型; the service takes the constant's name.
 */
public class PartNumberDefine {

    public enum HardPartType {
        HU, TBOX, CLUSTER
    }

    public enum SoftPartType {
        HU, MCU, TBOX, CLUSTER
    }
}
