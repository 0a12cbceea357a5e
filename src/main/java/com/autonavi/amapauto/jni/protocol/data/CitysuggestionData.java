package com.autonavi.amapauto.jni.protocol.data;

/**
 * A city suggested for a search, with its hit count.
 */
public class CitysuggestionData {
    public String cityname;
    public int citynum;
}
