package com.amap.location.common.model;

/**
 * Cell data kept across samples.
 */
public class CellStatus {

    /** A serving cell seen earlier, kept so requests can name the last few cells. */
    public static class HistoryCell {
        /** elapsedRealtime of the last sighting. */
        public long lastUpdateTimeMills;
        /** 1 GSM, 2 CDMA, 3 WCDMA, 4 LTE. */
        public int type;
        public int lac;
        public int cid;
        public int sid;
        public int nid;
        public int bid;
        public int rssi;

        public boolean isSameCell(HistoryCell other) {
            if (other == null || other.type != type) {
                return false;
            }
            return type == 2 ? sid == other.sid && nid == other.nid && bid == other.bid
                    : lac == other.lac && cid == other.cid;
        }
    }
}
