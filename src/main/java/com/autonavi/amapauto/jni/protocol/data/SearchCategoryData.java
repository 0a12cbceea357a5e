package com.autonavi.amapauto.jni.protocol.data;

import java.util.List;

/**
 * A category filter of a search result.
 */
public class SearchCategoryData {
    public String name;
    public String ctype;
    public String checkedvalue;
    public List<SearchCategoryItemData> itemDataList;
}
