package com.autonavi.amapauto.protocol.data.search;

import java.util.List;

/**
 * A searched POI as the search answer's JSON carries it.
 */
public class Poi {
    public String Poiid;
    public String Name;
    public String Address;
    public String Tel;
    public String Typecode;
    public int homecopType;
    public int distance;
    public double Latitude;
    public double Longitude;
    public Biz_ext biz_ext;
    public List<EnteryList> enteryList;
}
