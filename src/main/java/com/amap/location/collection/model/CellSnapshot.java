package com.amap.location.collection.model;

import com.amap.location.common.model.CellStatus;

import java.util.ArrayList;
import java.util.List;

/**
 * The cells seen at one moment, the last serving cells, and the network operator ("mccmnc").
 */
public class CellSnapshot {
    public final ArrayList<CellEntry> cells = new ArrayList<CellEntry>();
    public final List<CellStatus.HistoryCell> historyCells = new ArrayList<CellStatus.HistoryCell>();
    public String networkOperator = "";
    public long updateTime;
}
