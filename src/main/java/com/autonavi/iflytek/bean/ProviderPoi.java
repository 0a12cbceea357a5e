package com.autonavi.iflytek.bean;

/**
 * A voice search request: keyword, search type ("0" keyword, "1" around a centre), city and the
 * centre's latitude and longitude.
 */
public class ProviderPoi {
    public String keyword;
    public String searchType;
    public String city;
    public String latitude;
    public String longitude;
}
