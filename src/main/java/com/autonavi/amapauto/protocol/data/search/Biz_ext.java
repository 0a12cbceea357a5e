package com.autonavi.amapauto.protocol.data.search;

/**
 * Details of a searched POI: tag, category and the tag info as raw JSON text.
 */
public class Biz_ext {
    public String tag;
    public String category;
    public String taginfo;
}
