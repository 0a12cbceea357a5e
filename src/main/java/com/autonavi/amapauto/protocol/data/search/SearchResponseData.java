package com.autonavi.amapauto.protocol.data.search;

import java.util.List;

/**
 * JSON answer of a search: the POIs found, or the cities to search in instead.
 */
public class SearchResponseData {
    public Result result;

    public static class Result {
        public List<Poi> Pois;
        public Citysuggestion Citysuggestion;
    }
}
