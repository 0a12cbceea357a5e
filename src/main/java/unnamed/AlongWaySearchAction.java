/*
 * Runs an along-the-route search and turns the response into an Intent or a protocol model. The
 * search type comes from an intent extra, a URI query parameter or a search model, and defaults to
 * 0. When the 460 version gate passes, execute sends a search model; otherwise it calls the native
 * search with the sequence id and a page size of 10. Once a response is set, toIntent and
 * parseToAidlModel choose between a JSON path and a typed-result path using the response's
 * isNewJsonResult flag. Both return null while no response is set.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;

import com.alibaba.android.jsonlube.JsonLube;
import com.autonavi.amapauto.jni.protocol.AndroidProtocolExe;
import com.autonavi.amapauto.jni.protocol.data.ALResponeData;
import com.autonavi.amapauto.jni.protocol.data.JsonHeader;
import com.autonavi.amapauto.jni.protocol.data.SearchResultData;
import com.autonavi.amapauto.protocol.data.RspAlongWaySearchData;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.client.search.AlongTheWaySearchModel;
import com.autonavi.amapauto.utils.ConvertUtil;
import com.autonavi.amapauto.utils.Logger;
import com.autonavi.amapauto.utils.SearchUtils;

import org.json.JSONObject;

public class AlongWaySearchAction extends BaseProtocolAction
        implements ProtocolModelProvider, IntentProvider {
    int searchType;
    
    /**
     * The page size is used only by the native call on the older path.
     */
    int pageSize = 10;
    
    public AlongWaySearchAction() {
    }
    
    public AlongWaySearchAction(Intent intent) {
        this.searchType = intent.getIntExtra("EXTRA_SEARCHTYPE", 0);
    }
    
    public AlongWaySearchAction(Uri uri) {
        // 0 is passed to parseInt as the fallback value for the searchType parameter.
        this.searchType = ConvertUtil
                .parseInt(uri.getQueryParameter("searchType"), 0);
    }
    
    public AlongWaySearchAction(AlongTheWaySearchModel alongTheWaySearchModel) {
        this.searchType = alongTheWaySearchModel.getAlongSearchType();
    }
    
    /**
     * Maps the response's JSON string onto RspAlongWaySearchData. If mapping throws, it logs the
     * error and returns an empty instance instead of null. Callers therefore get null only when no
     * response exists.
     */
    private RspAlongWaySearchData parseAlongWayResult() {
        ALResponeData response = getResponse();
        if (response == null)
            return null;
        // This instance is created up front so the catch block has a fallback to return.
        RspAlongWaySearchData rspAlongWaySearchData = new RspAlongWaySearchData();
        JSONObject json = JsonHeader.parseJsonToJsonObj(response.jsonString);
        try {
            return JsonLube.fromJson(json, RspAlongWaySearchData.class);
        } catch (Exception exception) {
            Logger.e("AlongWaySearchAction", exception.getMessage(), exception);
            return rspAlongWaySearchData;
        }
    }
    
    @Override
    public void execute() {
        if (AutoVersionGate.isVersionAtLeast460()) {
            AlongTheWaySearchModel alongTheWaySearchModel = new AlongTheWaySearchModel(
                    this.searchType);
            sendModel(alongTheWaySearchModel);
        } else {
            AndroidProtocolExe.nativeAlongWaySearch(getSequenceId(), this.searchType, this.pageSize);
        }
    }
    
    @Override
    public boolean isJsonFormat() {
        return true;
    }
    
    @Override
    public Intent toIntent() {
        ALResponeData response = getResponse();
        if (response == null)
            return null;
        // A new-style JSON result is parsed through parseAlongWayResult and filled in together
        // with resultCode. Otherwise the response itself is cast to SearchResultData, so an
        // old-style response must be of that type or the cast throws.
        if (response.isNewJsonResult) {
            setVersion(10057);
            Intent intent = new Intent();
            SearchUtils.fillAloneSearchResultForIntent(this.searchType, parseAlongWayResult(),
                    resultCode, intent);
            return intent;
        }
        // Both branches set the same version before filling the intent.
        setVersion(10057);
        SearchResultData searchResultData = (SearchResultData) getResponse();
        Intent intent = new Intent();
        SearchUtils.fillAloneSearchResultForIntent(this.searchType, searchResultData, intent);
        return intent;
    }
    
    @Override
    public ProtocolBaseModel parseToAidlModel() {
        ALResponeData response = getResponse();
        if (response == null)
            return null;
        // A JSON response goes to parseSearchResultJson along with resultCode. Any other response
        // is cast to SearchResultData and parsed with type 3.
        if (response.isNewJsonResult)
            return ProtocolModelUtils.parseSearchResultJson(response.jsonString,
                    resultCode);
        SearchResultData searchResultData = (SearchResultData) getResponse();
        Logger.d("AlongWaySearchAction", "parseToAidlModel resultCode:{?}",
                Integer.valueOf(resultCode));
        return ProtocolModelUtils.parseSearchResultWithType(searchResultData, 3);
    }
}
