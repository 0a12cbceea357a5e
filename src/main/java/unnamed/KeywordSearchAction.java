/*
 * Keyword search that fills the base SearchData with searchType 0, from Intent extras or from a
 * KeyWordSearchModel; the base execute then sends it. toIntent reports under version 10042.
 * parseToAidlModel uses the JSON parser for new-format replies and the SearchResultData parser
 * otherwise.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;

import com.autonavi.amapauto.jni.protocol.data.ALResponeData;
import com.autonavi.amapauto.jni.protocol.data.SearchData;
import com.autonavi.amapauto.jni.protocol.data.SearchResultData;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.client.search.KeyWordSearchModel;
import com.autonavi.amapauto.utils.Logger;

public class KeywordSearchAction extends BaseSearchAction implements ProtocolModelProvider, IntentProvider {
    public KeywordSearchAction() {
    }

    /**
     * Radius and center are read here, but the keyword model from buildSearchModel does not carry
     * them. They travel only in the SearchData handed to nativeSearch. Missing numeric extras read
     * as 0.
     */
    public KeywordSearchAction(Intent intent) {
        SearchData searchData = getSearchData();
        searchData.searchType = 0;
        searchData.requestType = 0;
        Bundle extras = intent.getExtras();
        if (extras != null) {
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

    public KeywordSearchAction(KeyWordSearchModel keyWordSearchModel) {
        // Unlike the around-search constructor, a null model returns before searchType is set,
        // leaving SearchData uncreated.
        if (keyWordSearchModel == null) {
            return;
        }
        Logger.d("KeywordSearchAction", "keyWordSearchModel ={?}", keyWordSearchModel.toString());
        SearchData searchData = getSearchData();
        searchData.searchType = 0;
        searchData.requestType = keyWordSearchModel.getRequestType();
        // Request types 1 and 2 mark the action persistent, the same rule the around search uses.
        if (1 == searchData.requestType || 2 == searchData.requestType) {
            setPersistent(true);
        }
        searchData.keyword = keyWordSearchModel.getKeywords();
        searchData.lat = keyWordSearchModel.getMylocLat();
        searchData.lon = keyWordSearchModel.getMylocLon();
        searchData.dev = keyWordSearchModel.getDev();
        searchData.city = keyWordSearchModel.getCity();
        searchData.maxCount = keyWordSearchModel.getMaxMount();
        searchData.needClassify = keyWordSearchModel.getNeedClassify();
        searchData.needSort = keyWordSearchModel.getNeedSort();
        searchData.needRange = keyWordSearchModel.getNeedRange();
        searchData.needCharge = keyWordSearchModel.getNeedCharge();
        searchData.needChildPoi = keyWordSearchModel.getNeedChildPoi();
        searchData.classify = keyWordSearchModel.getClassify();
        searchData.sort = keyWordSearchModel.getSort();
        searchData.range = keyWordSearchModel.getRange();
        searchData.charge = keyWordSearchModel.getCharge();
        searchData.sortOrder = keyWordSearchModel.getSortrule();
    }

    @Override
    public Intent toIntent() {
        setVersion(10042);
        return buildResultIntent();
    }

    @Override
    public ProtocolBaseModel parseToAidlModel() {
        ALResponeData response = getResponse();
        if (response != null && response.isNewJsonResult) {
            return ProtocolModelUtils.parseSearchResultJson(response.jsonString, this.resultCode);
        }
        // The cast leaves a null response as null for parseSearchResult.
        SearchResultData searchResultData = (SearchResultData) response;
        Logger.d("KeywordSearchAction", "parseToAidlModel resultCode:{?}", Integer.valueOf(this.resultCode));
        return ProtocolModelUtils.parseSearchResult(searchResultData);
    }

    @Override
    public boolean isJsonFormat() {
        return true;
    }
}
