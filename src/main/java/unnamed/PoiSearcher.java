package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.autonavi.amapauto.utils.DeviceInfo;
import com.autonavi.iflytek.bean.Poi;
import com.autonavi.iflytek.bean.ProviderPoi;

import java.util.List;

/**
 * The voice assistant's searches, run by the engine's search (VrSearchUtils), at most 20 results.
 */
public class PoiSearcher {
    private static final PoiSearcher INSTANCE = new PoiSearcher();
    private static final String MAX_SIZE = "20";
    private static final String SEARCH_AROUND = "1";
    /** The keyword of the search around the car that names where it is. */
    private static final String CURRENT_LOCATION_KEYWORD = "当前位置";

    private Context context;

    private PoiSearcher() {
    }

    public static PoiSearcher getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context;
    }

    public List<Poi> searchPoi(ProviderPoi providerPoi) {
        return VrSearchUtils.searchPois(providerPoi.keyword, providerPoi.latitude, providerPoi.longitude,
                providerPoi.city, MAX_SIZE, providerPoi.searchType, null, null, null, null, null, null);
    }

    /** The places around the car's position, nearest first. */
    public List<Poi> searchCurrentLocation(ProviderPoi providerPoi) {
        if (TextUtils.isEmpty(providerPoi.latitude) || TextUtils.isEmpty(providerPoi.longitude)) {
            DeviceInfo deviceInfo = DeviceInfo.getInstance(context);
            providerPoi.latitude = String.valueOf(deviceInfo.getLat() / 1E06);
            providerPoi.longitude = String.valueOf(deviceInfo.getLon() / 1E06);
        }
        if (TextUtils.isEmpty(providerPoi.keyword)) {
            providerPoi.keyword = CURRENT_LOCATION_KEYWORD;
        }
        providerPoi.searchType = SEARCH_AROUND;
        return searchPoi(providerPoi);
    }
}
