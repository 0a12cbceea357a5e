/*
 * Shared base for the search actions. It holds one lazily created SearchData that subclass
 * constructors fill, then execute sends it. On 4.60 and later the data goes out as a protocol
 * model built by buildSearchModel; otherwise it is passed to nativeSearch. buildResultIntent
 * converts the response into an Intent with the result JSON and a result code. One converter
 * handles legacy SearchResultData codes and another handles new-format JSON codes. The subclasses
 * shown call getSearchData in their constructors and set a version before calling
 * buildResultIntent.
 */
package unnamed;

import android.content.Intent;

import com.alibaba.android.jsonlube.JsonLube;
import com.alibaba.android.jsonlube.JsonLubeParseException;
import com.autonavi.amapauto.jni.protocol.AndroidProtocolExe;
import com.autonavi.amapauto.jni.protocol.data.ALResponeData;
import com.autonavi.amapauto.jni.protocol.data.JsonHeader;
import com.autonavi.amapauto.jni.protocol.data.SearchData;
import com.autonavi.amapauto.jni.protocol.data.SearchResultData;
import com.autonavi.amapauto.protocol.data.search.Citysuggestion;
import com.autonavi.amapauto.protocol.data.search.SearchResponseData;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.client.search.AroundSearchModel;
import com.autonavi.amapauto.protocol.model.client.search.HomeCompanyAroundSearchModel;
import com.autonavi.amapauto.protocol.model.client.search.KeyWordSearchModel;
import com.autonavi.amapauto.protocol.model.client.search.SearchBaseModel;
import com.autonavi.amapauto.utils.Logger;
import com.autonavi.amapauto.utils.SearchUtils;

import org.json.JSONObject;

public class BaseSearchAction extends BaseProtocolAction {
    private SearchData searchData;

    /**
     * A searchCenter of -1 selects an ordinary search, and any other value builds a home/company
     * model. For ordinary searches, searchType 1 gives an around model with center, sort rule and
     * radius, and any other type gives a keyword model with city and sort rule.
     */
    private ProtocolBaseModel buildSearchModel(SearchData searchData) {
        SearchBaseModel aroundSearchModel;
        if (searchData.searchCenter == -1) {
            if (searchData.searchType == 1) {
                // The center is written as "lon,lat". For example centerLon 116.39 and centerLat
                // 39.9 become "116.39,39.9", the order AroundSearchAction's model constructor
                // splits it back in.
                aroundSearchModel = new AroundSearchModel(1, searchData.keyword);
                ((AroundSearchModel) aroundSearchModel).setLocation(searchData.centerLon + "," + searchData.centerLat);
                ((AroundSearchModel) aroundSearchModel).setSortrule(searchData.sortOrder);
                ((AroundSearchModel) aroundSearchModel).setRadius(searchData.radius);
            } else {
                aroundSearchModel = new KeyWordSearchModel(0, searchData.keyword);
                ((KeyWordSearchModel) aroundSearchModel).setCity(searchData.city);
                ((KeyWordSearchModel) aroundSearchModel).setSortrule(searchData.sortOrder);
                // The keyword model's protocol ID is overridden only when this action's version is
                // exactly 30303.
                if (30303 == getVersion()) {
                    ((KeyWordSearchModel) aroundSearchModel).setProtocolID(30303);
                }
            }
            // These common fields are copied into whichever of the two search models was built.
            aroundSearchModel.setDev(searchData.dev);
            aroundSearchModel.setMaxMount(searchData.maxCount);
            aroundSearchModel.setMylocLat(searchData.lat);
            aroundSearchModel.setMylocLon(searchData.lon);
            aroundSearchModel.setNeedCharge(searchData.needCharge);
            aroundSearchModel.setNeedChildPoi(searchData.needChildPoi);
            aroundSearchModel.setNeedRange(searchData.needRange);
            aroundSearchModel.setNeedClassify(searchData.needClassify);
            aroundSearchModel.setNeedSort(searchData.needSort);
            aroundSearchModel.setRange(searchData.range);
            aroundSearchModel.setSort(searchData.sort);
            aroundSearchModel.setCharge(searchData.charge);
            aroundSearchModel.setClassify(searchData.classify);
            aroundSearchModel.setRequestType(searchData.requestType);
            return aroundSearchModel;
        }
        // The home/company model carries only keyword, count, radius, center and sort rule.
        // Location, dev, filter fields and requestType are not copied.
        HomeCompanyAroundSearchModel homeCompanyAroundSearchModel = new HomeCompanyAroundSearchModel();
        homeCompanyAroundSearchModel.setKeyWord(searchData.keyword);
        homeCompanyAroundSearchModel.setMaxCount(searchData.maxCount);
        homeCompanyAroundSearchModel.setRadius(searchData.radius);
        homeCompanyAroundSearchModel.setSearchCenter(searchData.searchCenter);
        homeCompanyAroundSearchModel.setSortrule(searchData.sortOrder);
        return homeCompanyAroundSearchModel;
    }

    /**
     * Maps the legacy engine code to the reported code: 1 gives 0 (or 5), 4 gives 1, 5 gives 4, 8
     * gives 3, and everything else gives 2. The argument is dereferenced at once, so it must not
     * be null.
     */
    public static int convertResultCode(SearchResultData searchResultData) {
        switch (searchResultData.resultCode) {
            // Because the conditions are joined with a non-short-circuit &, both sides are always
            // evaluated, each with its own null checks. A city list of 2 with an empty or null POI
            // list gives 5, while the same list with one POI gives 0.
            case 1:
                // 5 when only city suggestions came back and no POIs
                return (searchResultData.getCityList() != null && searchResultData.getCityList().size() > 0) & (searchResultData.getPois() == null || (searchResultData.getPois() != null && searchResultData.getPois().size() == 0)) ? 5 : 0;
            case 4:
                return 1;
            case 5:
                return 4;
            case 8:
                return 3;
            default:
                return 2;
        }
    }

    /**
     * Maps the new-format code: 10000 gives 0 (or 5), 10004 gives 4, 10019 gives 3, 10023 gives 1,
     * and anything else gives 2. A null searchResponseData with 10000 gives 0.
     */
    public static int convertSearchCode(int code, SearchResponseData searchResponseData) {
        switch (code) {
            case 10000:
                if (searchResponseData != null) {
                    boolean hasCitySuggestion;
                    boolean noPois = true;
                    try {
                        Citysuggestion citysuggestion = searchResponseData.result.Citysuggestion;
                        // A present Citysuggestion whose SuggestionCityDetail is null throws here.
                        // The catch then logs the error and returns 0, as it does for a null
                        // result.
                        hasCitySuggestion = citysuggestion != null && citysuggestion.SuggestionCityDetail.size() > 0;
                        if (searchResponseData.result.Pois != null && searchResponseData.result.Pois.size() != 0) {
                            noPois = false;
                        }
                    } catch (Exception e) {
                        Logger.e("BaseAutoSearchAction", "resultToSearchCode Exception : ", e);
                        return 0;
                    }
                    // 5 when only city suggestions came back and no POIs
                    if (hasCitySuggestion && noPois) {
                        return 5;
                    }
                }
                return 0;
            case 10004:
                return 4;
            case 10019:
                return 3;
            case 10023:
                return 1;
            default:
                return 2;
        }
    }

    @Override
    public void execute() {
        StringBuilder sb = new StringBuilder();
        sb.append("appname={?} keyword={?} lat={?} lon={?} style={?} dev={?} city={?} maxCount={?} radius={?} centerLat={?} centerLon={?} ");
        sb.append("sortOrder={?} searchType={?} requestType={?}");
        Logger.d("BaseAutoSearchAction", sb.toString(), getSearchData().appname, getSearchData().keyword, Double.valueOf(getSearchData().lat), Double.valueOf(getSearchData().lon), Integer.valueOf(getSearchData().style), Integer.valueOf(getSearchData().dev), getSearchData().city, Integer.valueOf(getSearchData().maxCount), Integer.valueOf(getSearchData().radius), Double.valueOf(getSearchData().centerLat), Double.valueOf(getSearchData().centerLon), Integer.valueOf(getSearchData().sortOrder), Integer.valueOf(getSearchData().searchType), Integer.valueOf(getSearchData().requestType));
        // The sequence ID is stored in SearchData, which nativeSearch receives whole.
        // buildSearchModel does not copy requestId into the model.
        getSearchData().requestId = getSequenceId();
        SearchData searchData = getSearchData();
        Logger.d("BaseAutoSearchAction", "doAction() SearchData:{needClassify={?}, needSort={?}, needRange={?}, needCharge={?}, needChildPoi={?}, classify={?}, sort={?}, range={?}}", Integer.valueOf(searchData.needClassify), Integer.valueOf(searchData.needSort), Integer.valueOf(searchData.needRange), Integer.valueOf(searchData.needCharge), Integer.valueOf(searchData.needChildPoi), searchData.classify, searchData.sort, searchData.range);
        // On 4.60 and later the data is sent as a protocol model; older versions use the native
        // search call with the raw SearchData.
        if (AutoVersionGate.isVersionAtLeast460()) {
            sendModel(buildSearchModel(searchData));
        } else {
            AndroidProtocolExe.nativeSearch(searchData);
        }
    }

    /**
     * Lazily created. Constructors call this first, so every writer and execute share one
     * instance.
     */
    public SearchData getSearchData() {
        if (this.searchData == null) {
            this.searchData = new SearchData();
        }
        return this.searchData;
    }

    /**
     * A null response yields only result code 1, with no EXTRA_RESULT. That is the same code
     * convertResultCode gives for engine code 4.
     */
    protected Intent buildResultIntent() {
        int iConvertSearchCode;
        Intent intent = new Intent();
        ALResponeData response = getResponse();
        if (response == null) {
            intent.putExtra("SEARCH_RESULT_CODE", 1);
            return intent;
        }
        if (response.isNewJsonResult) {
            JSONObject json = JsonHeader.parseJsonToJsonObj(response.jsonString);
            SearchResponseData searchResponseData = null;
            // If parsing fails, the exception is reported and searchResponseData stays null. Both
            // getBroadcastJson and convertSearchCode then receive null, which gives 0 for code
            // 10000.
            try {
                searchResponseData = JsonLube.fromJson(json, SearchResponseData.class);
            } catch (JsonLubeParseException e) {
                ExceptionReporter.report(e);
            }
            intent.putExtra("EXTRA_RESULT", SearchUtils.getBroadcastJson(searchResponseData));
            iConvertSearchCode = convertSearchCode(response.resultCode, searchResponseData);
        } else {
            // In the legacy path the response is cast to SearchResultData and converted with
            // convertResultCode.
            SearchResultData searchResultData = (SearchResultData) getResponse();
            intent.putExtra("EXTRA_RESULT", SearchUtils.parseToBroadcastJSON(searchResultData));
            iConvertSearchCode = convertResultCode(searchResultData);
        }
        intent.putExtra("SEARCH_RESULT_CODE", iConvertSearchCode);
        return intent;
    }
}
