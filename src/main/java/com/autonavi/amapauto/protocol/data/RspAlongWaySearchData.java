/*
 * Two-level holder for the along-route answer; result is null when the JSON has no result object,
 * and its POI list is null when that object has no poi_info array.
 */
package com.autonavi.amapauto.protocol.data;

import java.util.List;

/**
 * JSON answer of a search along the route.
 */
public class RspAlongWaySearchData {
    private Result result;

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    public static class Result {
        private List<PoiInfo> poi_info;

        public List<PoiInfo> getPoi_info() {
            return poi_info;
        }

        public void setPoi_info(List<PoiInfo> poi_info) {
            this.poi_info = poi_info;
        }
    }
}
