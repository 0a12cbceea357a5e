// Stand-in for: the engine's POI search behind AndroidProtocolExe.nativeSearch (reached through
// ShadowAndroidProtocolExe). Holds a small place table; a search answers, later on the engine's
// thread through jniResponseCallback as the engine does, the places whose name or kind the keyword
// names, in the requested city, at most maxCount.
package standin.engine;

import com.autonavi.amapauto.jni.protocol.data.PoiData;
import com.autonavi.amapauto.jni.protocol.data.SearchData;
import com.autonavi.amapauto.jni.protocol.data.SearchResultData;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class EngineSearch {
    /** One place: name, kind, city, latitude, longitude. */
    public static final List<Object[]> places = new CopyOnWriteArrayList<>();
    public static final List<String> keywords = new CopyOnWriteArrayList<>();

    private EngineSearch() {
    }

    public static void reset() {
        places.clear();
        keywords.clear();
    }

    public static void addPlace(String name, String kind, String city, double lat, double lon) {
        places.add(new Object[]{name, kind, city, lat, lon});
    }

    static void search(SearchData searchData) {
        keywords.add(searchData.keyword);
        List<PoiData> found = new ArrayList<>();
        String keyword = searchData.keyword == null ? "" : searchData.keyword;
        for (Object[] place : places) {
            String name = (String) place[0];
            String kind = (String) place[1];
            String city = (String) place[2];
            boolean named = keyword.contains(name) || keyword.contains(kind) || name.contains(keyword);
            boolean inCity = searchData.city == null || searchData.city.isEmpty() || searchData.city.equals(city);
            if (named && inCity && (searchData.maxCount <= 0 || found.size() < searchData.maxCount)) {
                PoiData poi = new PoiData();
                poi.poiid = "P" + places.indexOf(place);
                poi.name = name;
                poi.address = city + name;
                poi.latitude = (Double) place[3];
                poi.longitude = (Double) place[4];
                found.add(poi);
            }
        }
        SearchResultData result = new SearchResultData();
        result.requestALId = searchData.requestId;
        result.isSuccessed = !found.isEmpty();
        result.setPois(found);
        EngineUpCalls.post(ShadowAndroidProtocolExe.EXE, "jniResponseCallback", new Class<?>[]{Object.class}, result);
    }
}
