/*
 * One parking place: its index in the list, name, category, distance, its position and a separate
 * entry position, price text and space count.
 */
package com.autonavi.amapauto.jni.protocol.data;

/**
 * A parking place near the destination.
 */
public class NaviParkingItemData {
    public int index;
    public String name;
    public String category;
    public int distance;
    public double latitude;
    public double longitude;
    public double entrylat;
    public double entrylon;
    public String price;
    public int spaceNum;
}
