/*
 * Builds a nearby search from one of three inputs: Intent extras, an AroundSearchModel, or a
 * HomeCompanyAroundSearchModel. Each constructor fills the SearchData inherited from
 * BaseSearchAction, and the base execute() sends it. After the reply arrives, toIntent turns it
 * into a result Intent through buildResultIntent. parseToAidlModel turns it into a protocol model,
 * using the JSON parser when the response is flagged as new JSON and the SearchResultData parser
 * otherwise. The homeCompanySearch flag is set only by the home/company constructor and is read
 * here only for logging.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.autonavi.amapauto.jni.protocol.data.ALResponeData;
import com.autonavi.amapauto.jni.protocol.data.SearchData;
import com.autonavi.amapauto.jni.protocol.data.SearchResultData;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.client.search.AroundSearchModel;
import com.autonavi.amapauto.protocol.model.client.search.HomeCompanyAroundSearchModel;
import com.autonavi.amapauto.utils.Logger;

public class AroundSearchAction extends BaseSearchAction implements ProtocolModelProvider, IntentProvider {
    /**
     * True only after the HomeCompanyAroundSearchModel constructor gets a non-null model;
     * parseToAidlModel only logs it.
     */
    private boolean homeCompanySearch = false;

    public AroundSearchAction() {
    }

    /**
     * Without extras only requestType is set to 0. A missing numeric extra reads as 0, so an
     * absent EXTRA_SEARCHTYPE gives searchType 0, and buildSearchModel then builds a keyword model
     * rather than an around model.
     */
    public AroundSearchAction(Intent intent) {
        SearchData searchData = getSearchData();
        searchData.requestType = 0;
        Bundle extras = intent.getExtras();
        if (extras != null) {
            if (extras.getInt("EXTRA_SEARCHTYPE") == 1) {
                searchData.searchType = 1;
            } else {
                searchData.searchType = 0;
            }
            searchData.keyword = extras.getString("EXTRA_KEYWORD");
            searchData.lat = extras.getDouble("EXTRA_MYLOCLAT");
            searchData.lon = extras.getDouble("EXTRA_MYLOCLON");
            searchData.dev = extras.getInt("EXTRA_DEV");
            searchData.city = extras.getString("EXTRA_CITY");
            searchData.maxCount = extras.getInt("EXTRA_MAXCOUNT");
            searchData.radius = extras.getInt("EXTRA_RANGE");
            searchData.centerLat = extras.getDouble("EXTRA_CENTERLAT");
            searchData.centerLon = extras.getDouble("EXTRA_CENTERLON");
            searchData.sortOrder = extras.getInt("EXTRA_SORTORDER");
        }
    }

    /**
     * searchType is set before the null check, so even a null model leaves the action as an around
     * search with nothing else filled in.
     */
    public AroundSearchAction(AroundSearchModel aroundSearchModel) {
        SearchData searchData = getSearchData();
        searchData.searchType = 1;
        if (aroundSearchModel == null) {
            return;
        }
        searchData.requestType = aroundSearchModel.getRequestType();
        // Only request types 1 and 2 mark the action persistent; every other value keeps the
        // inherited default.
        if (1 == searchData.requestType || 2 == searchData.requestType) {
            setPersistent(true);
        }
        Logger.d("AroudSearchAction", "aroundSearchModel ={?}", aroundSearchModel.toString());
        searchData.keyword = aroundSearchModel.getKeywords();
        searchData.lat = aroundSearchModel.getMylocLat();
        searchData.lon = aroundSearchModel.getMylocLon();
        searchData.dev = aroundSearchModel.getDev();
        searchData.maxCount = aroundSearchModel.getMaxMount();
        // The location string is read as "lon,lat", the same order buildSearchModel writes. For
        // example "116.39,39.9" gives centerLon 116.39 and centerLat 39.9. A string with any other
        // number of parts leaves the center unchanged. If only the second number fails to parse,
        // centerLon has already been updated.
        if (!TextUtils.isEmpty(aroundSearchModel.getLocation())) {
            String[] strArrSplit = aroundSearchModel.getLocation().split(",");
            if (strArrSplit.length == 2) {
                try {
                    searchData.centerLon = Double.parseDouble(strArrSplit[0]);
                    searchData.centerLat = Double.parseDouble(strArrSplit[1]);
                } catch (Exception e) {
                    Logger.d("AroudSearchAction", "locationSpit wrong={?}", aroundSearchModel.getLocation());
                }
            }
        }
        searchData.radius = aroundSearchModel.getRadius();
        searchData.sortOrder = aroundSearchModel.getSortrule();
        searchData.needClassify = aroundSearchModel.getNeedClassify();
        searchData.needSort = aroundSearchModel.getNeedSort();
        searchData.needRange = aroundSearchModel.getNeedRange();
        searchData.needCharge = aroundSearchModel.getNeedCharge();
        searchData.needChildPoi = aroundSearchModel.getNeedChildPoi();
        searchData.classify = aroundSearchModel.getClassify();
        searchData.sort = aroundSearchModel.getSort();
        searchData.range = aroundSearchModel.getRange();
        searchData.charge = aroundSearchModel.getCharge();
    }

    /**
     * A null model returns before SearchData is touched, so the flag stays false. searchCenter is
     * copied here, and buildSearchModel builds a home/company model whenever searchCenter is not
     * -1.
     */
    public AroundSearchAction(HomeCompanyAroundSearchModel homeCompanyAroundSearchModel) {
        if (homeCompanyAroundSearchModel == null) {
            return;
        }
        this.homeCompanySearch = true;
        SearchData searchData = getSearchData();
        searchData.searchType = 1;
        searchData.requestType = 0;
        searchData.searchCenter = homeCompanyAroundSearchModel.getSearchCenter();
        searchData.keyword = homeCompanyAroundSearchModel.getKeyWord();
        searchData.radius = homeCompanyAroundSearchModel.getRadius();
        searchData.sortOrder = homeCompanyAroundSearchModel.getSortrule();
        searchData.maxCount = homeCompanyAroundSearchModel.getMaxCount();
    }

    @Override
    public Intent toIntent() {
        // Keyword searches (searchType 0) report version 10042 and all others 10043. The version
        // is set before the result Intent is built.
        setVersion(getSearchData().searchType == 0 ? 10042 : 10043);
        return buildResultIntent();
    }

    @Override
    public ProtocolBaseModel parseToAidlModel() {
        ALResponeData response = getResponse();
        // For new-format JSON the action's own resultCode is passed along. Otherwise the response
        // is cast to SearchResultData, so a null response reaches parseSearchResult as null.
        if (response != null && response.isNewJsonResult) {
            return ProtocolModelUtils.parseSearchResultJson(response.jsonString, this.resultCode);
        }
        SearchResultData searchResultData = (SearchResultData) getResponse();
        if (searchResultData != null) {
            Logger.d("AroudSearchAction", "parseToAidlModel resultCode:{?},isHomeCompanyAroundSearch:{?}", Integer.valueOf(searchResultData.resultCode), Boolean.valueOf(this.homeCompanySearch));
        } else {
            Logger.d("AroudSearchAction", "parseToAidlModel SearchResultData is null");
        }
        return ProtocolModelUtils.parseSearchResult(searchResultData);
    }

    @Override
    public boolean isJsonFormat() {
        return true;
    }
}
