package com.beltenor.proxy.tbox;

/**
 * Call and query codes of the "coagent.tbox" service.
 */
public class TboxCommonDefine {

    /** Call state reports; the service sends the ordinal. */
    public enum TboxCallReportCMD {
        IDLE, DIALING, RINGING, ACTIVE, HANGUP;

        /** The report with this ordinal, null for an unknown one. */
        public static TboxCallReportCMD getCMDByIndex(byte index) {
            TboxCallReportCMD[] all = values();
            return index >= 0 && index < all.length ? all[index] : null;
        }
    }

    /** Kinds of sendCallRequest. */
    public enum TboxCallType {
        ECALL(0), BCALL(1), ICALL(2);

        private final int index;

        TboxCallType(int index) {
            this.index = index;
        }

        public int getIndex() {
            return index;
        }
    }

    /** Queries of tboxQuery, sent by name. */
    public enum TboxQueryCMD {
        VERSION, SIGNAL, NETWORK
    }
}
