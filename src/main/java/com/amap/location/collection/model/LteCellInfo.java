package com.amap.location.collection.model;

/**
 * LTE cell identity and signal.
 */
public class LteCellInfo {
    public int mcc;
    public int mnc;
    public int tac;
    public int ci;
    public int signal;
    public int pci;
    public int earfcn;
    public int age;
}
