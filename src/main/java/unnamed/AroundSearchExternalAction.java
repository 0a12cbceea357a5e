/*
 * Fills the base SearchData for an externally requested around search from either Intent extras or
 * URI query parameters, always with searchType 1 and requestType 1. toIntent reports the result
 * under version 10043 through the base buildResultIntent.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;

import com.autonavi.amapauto.jni.protocol.data.SearchData;
import com.autonavi.amapauto.utils.ConvertUtil;

public class AroundSearchExternalAction extends BaseSearchAction implements IntentProvider {
    public AroundSearchExternalAction() {
    }

    public AroundSearchExternalAction(Intent intent) {
        SearchData searchData = getSearchData();
        searchData.searchType = 1;
        searchData.requestType = 1;
        searchData.appname = intent.getStringExtra("SOURCE_APP");
        searchData.keyword = intent.getStringExtra("KEYWORDS");
        // A missing LAT or LON falls back to 0.0 and a missing DEV to 0.
        searchData.lat = intent.getDoubleExtra("LAT", 0.0d);
        searchData.lon = intent.getDoubleExtra("LON", 0.0d);
        searchData.dev = intent.getIntExtra("DEV", 0);
    }

    /**
     * The URI form uses lower-case parameter names, unlike the upper-case Intent extras, and
     * leaves string-to-number conversion to ConvertUtil.
     */
    public AroundSearchExternalAction(Uri uri) {
        SearchData searchData = getSearchData();
        searchData.searchType = 1;
        searchData.requestType = 1;
        searchData.appname = uri.getQueryParameter("sourceApplication");
        searchData.keyword = uri.getQueryParameter("keywords");
        String lat = uri.getQueryParameter("lat");
        String lon = uri.getQueryParameter("lon");
        String dev = uri.getQueryParameter("dev");
        searchData.lat = ConvertUtil.parseDouble(lat);
        searchData.lon = ConvertUtil.parseDouble(lon);
        searchData.dev = ConvertUtil.parseInt(dev, 0);
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public Intent toIntent() {
        setVersion(10043);
        return buildResultIntent();
    }

    @Override
    public boolean isJsonFormat() {
        return true;
    }
}
