package com.amap.location.collection.model;

/**
 * One item of a request.
 */
public class RequestItem {
    public long id;
    public int type;
    public long value;
    public long time;
    public int flags;
}
