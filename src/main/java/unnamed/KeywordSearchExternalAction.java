/*
 * Fills the base SearchData for an externally requested keyword search, always with searchType 0.
 * Intent input uses requestType 1 and URI input uses requestType 2. toIntent reports the result
 * under version 10042 through buildResultIntent.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.autonavi.amapauto.jni.protocol.data.SearchData;
import com.autonavi.amapauto.utils.ConvertUtil;

public class KeywordSearchExternalAction extends BaseSearchAction implements IntentProvider {
    public KeywordSearchExternalAction() {
    }

    public KeywordSearchExternalAction(Intent intent) {
        SearchData searchData = getSearchData();
        searchData.searchType = 0;
        searchData.requestType = 1;
        searchData.keyword = intent.getStringExtra("KEYWORDS");
        // A missing STYLE extra gives 0.
        searchData.style = intent.getIntExtra("STYLE", 0);
        searchData.appname = intent.getStringExtra("SOURCE_APP");
    }

    public KeywordSearchExternalAction(Uri uri) {
        SearchData searchData = getSearchData();
        searchData.searchType = 0;
        searchData.requestType = 2;
        searchData.keyword = uri.getQueryParameter("keywords");
        String style = uri.getQueryParameter("style");
        // style and dev are overwritten only when the parameter is present. An unparsable style
        // becomes -1 and an unparsable dev becomes 0.
        if (!TextUtils.isEmpty(style)) {
            searchData.style = ConvertUtil.parseInt(style, -1);
        }
        String dev = uri.getQueryParameter("dev");
        if (!TextUtils.isEmpty(dev)) {
            searchData.dev = ConvertUtil.parseInt(dev, 0);
        }
        String lat1 = uri.getQueryParameter("lat1");
        String lon1 = uri.getQueryParameter("lon1");
        String lat2 = uri.getQueryParameter("lat2");
        String lon2 = uri.getQueryParameter("lon2");
        // lat1/lon1 fill the top-left corner and lat2/lon2 the bottom-right, each defaulting to
        // 0.0. buildSearchModel copies neither the corners nor style into its models.
        searchData.leftTopLat = ConvertUtil.parseDouble(lat1, 0.0d);
        searchData.leftTopLon = ConvertUtil.parseDouble(lon1, 0.0d);
        searchData.rightBottomLat = ConvertUtil.parseDouble(lat2, 0.0d);
        searchData.rightBottomLon = ConvertUtil.parseDouble(lon2, 0.0d);
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public Intent toIntent() {
        setVersion(10042);
        return buildResultIntent();
    }

    @Override
    public boolean isJsonFormat() {
        return true;
    }
}
