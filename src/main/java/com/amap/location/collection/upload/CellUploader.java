package com.amap.location.collection.upload;

import com.amap.location.collection.model.CdmaCellInfo;
import com.amap.location.collection.model.CellEntry;
import com.amap.location.collection.model.GsmCellInfo;
import com.amap.location.collection.model.LteCellInfo;
import com.amap.location.collection.model.WcdmaCellInfo;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Remembers which cells and access points have already gone out in a sample, so each can be marked:
 * upload state 0 = first time out, 1 = sent before. Up to 1000 of each are kept, oldest dropped first.
 */
public class CellUploader {
    private static final int MAX = 1000;

    private static final Map<Long, Boolean> cells = newLru();
    private static final Map<Long, Boolean> wifis = newLru();

    private static Map<Long, Boolean> newLru() {
        return new LinkedHashMap<Long, Boolean>(16, 0.75f, true) {
            @Override
            protected boolean removeEldestEntry(Map.Entry<Long, Boolean> eldest) {
                return size() > MAX;
            }
        };
    }

    /** Key of a cell from its two identifiers (lac/cid, tac/ci, nid/bid). */
    public static long cellKey(int x, int y) {
        return ((long) x << 32) | (y & 0xffffffffL);
    }

    /** Records the cells of a snapshot as seen; they count as sent once a sample asks for them. */
    public static void upload(List<CellEntry> entries) {
        if (entries == null) {
            return;
        }
        synchronized (cells) {
            for (CellEntry c : entries) {
                long key = keyOf(c);
                if (key != -1 && !cells.containsKey(key)) {
                    cells.put(key, Boolean.FALSE);
                }
            }
        }
    }

    /** 1 once the cell went out in an earlier sample, else 0; the cell then counts as sent. */
    public static int getCellState(long key) {
        synchronized (cells) {
            Boolean sent = cells.put(key, Boolean.TRUE);
            return sent != null && sent ? 1 : 0;
        }
    }

    /** 0 the first time an access point is asked about, 1 after. */
    public static int getWifiState(long id) {
        synchronized (wifis) {
            return wifis.put(id, Boolean.TRUE) == null ? 0 : 1;
        }
    }

    static long keyOf(CellEntry c) {
        if (c == null || c.info == null) {
            return -1;
        }
        switch (c.type) {
            case 1:
                return cellKey(((GsmCellInfo) c.info).lac, ((GsmCellInfo) c.info).cid);
            case 2:
                return cellKey(((CdmaCellInfo) c.info).nid, ((CdmaCellInfo) c.info).bid);
            case 3:
                return cellKey(((WcdmaCellInfo) c.info).lac, ((WcdmaCellInfo) c.info).cid);
            case 4:
                return cellKey(((LteCellInfo) c.info).tac, ((LteCellInfo) c.info).ci);
            default:
                return -1;
        }
    }
}
