package com.autonavi.amapauto.jni.protocol.data;

import java.util.List;

/**
 * An entry of a category filter.
 */
public class SearchCategoryItemData {
    public String name;
    public String value;
    public List<SearchCategoryItemData> itemDataList;
}
