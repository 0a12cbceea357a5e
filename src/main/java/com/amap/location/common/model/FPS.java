package com.amap.location.common.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A fingerprint: the cells and Wi-Fi access points seen at one place and time.
 */
public class FPS {
    public final List<CellState> cells = new ArrayList<>();
    public final List<WiFi> wifis = new ArrayList<>();

    public boolean isEmpty() {
        return cells.isEmpty() && wifis.isEmpty();
    }
}
