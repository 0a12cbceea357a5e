/*
 * Extends the inherited response with the search mode and three lists: found POIs, suggested
 * cities and category filters. Each list is null until its setter runs, and each getter returns
 * the stored list itself.
 */
package com.autonavi.amapauto.jni.protocol.data;

import java.util.List;

/**
 * Result of a search: POIs, suggested cities and categories.
 */
public class SearchResultData extends ALResponeData {
    private int searchMode;
    /**
     * Entries are full POI records, each with its own child POIs and deep info.
     */
    private List<PoiData> pois;
    private List<CitysuggestionData> cityList;
    private List<SearchCategoryData> categoryDataList;

    public int getSearchMode() {
        return searchMode;
    }

    public void setSearchMode(int searchMode) {
        this.searchMode = searchMode;
    }

    public List<PoiData> getPois() {
        return pois;
    }

    public void setPois(List<PoiData> pois) {
        this.pois = pois;
    }

    public List<CitysuggestionData> getCityList() {
        return cityList;
    }

    public void setCityList(List<CitysuggestionData> cityList) {
        this.cityList = cityList;
    }

    public List<SearchCategoryData> getCategoryDataList() {
        return categoryDataList;
    }

    public void setCategoryDataList(List<SearchCategoryData> categoryDataList) {
        this.categoryDataList = categoryDataList;
    }
}
