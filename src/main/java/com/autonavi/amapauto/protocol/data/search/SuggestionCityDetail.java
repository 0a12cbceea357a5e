package com.autonavi.amapauto.protocol.data.search;

/**
 * A city suggested for a search, with its hit count.
 */
public class SuggestionCityDetail {
    public String Cityname;
    public int Citynum;
}
