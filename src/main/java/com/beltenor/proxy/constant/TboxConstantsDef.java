package com.beltenor.proxy.constant;

/**
 * Constants of the "coagent.tbox" service.
 */
public class TboxConstantsDef {
    /** Code passed to onException when the service is missing or the call failed. */
    public static final int INETWORK_EXCEPTION_DEFAULTA = -1;

    /** Id kinds of getId/getTboxInfo, sent by name. */
    public enum ID_TYPE {
        HU_CERID, ICCID, TBOX_CERID, TBOX_ICCID, TBOX_TUID
    }

    /** Content kinds of getContentJ, sent by name. */
    public enum CONTENT_TYPE {
        WALLPAPER, SERVICE_INFO
    }
}
