// Stand-in for: the engine's POI search behind AndroidProtocolExe.nativeSearch (reached through
// ShadowAndroidProtocolExe). Holds a small place table; a search answers, later on the engine's
// thread through jniResponseCallback as the engine does, the places whose name or kind the keyword
// names, in the requested city, at most maxCount; an around search (searchType 1) the places nearest
// its center, nearest first, of the kind its keyword names (any kind where it names none, as for the
// current position). Result code 1 when places were found, 4 (no result) when none.
package standin.engine;

import com.autonavi.amapauto.jni.protocol.data.PoiData;
import com.autonavi.amapauto.jni.protocol.data.SearchData;
import com.autonavi.amapauto.jni.protocol.data.SearchResultData;

import java.util.ArrayList;
import java.util.Comparator;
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
        boolean around = searchData.searchType == 1;
        boolean anyKind = around;
        for (Object[] place : places) {
            anyKind &= !keyword.contains((String) place[1]);
        }
        List<Object[]> table = new ArrayList<>(places);
        if (around) {
            table.sort(Comparator.comparingDouble(place -> distance(searchData, place)));
        }
        for (Object[] place : table) {
            String name = (String) place[0];
            String kind = (String) place[1];
            String city = (String) place[2];
            boolean named = anyKind || keyword.contains(name) || keyword.contains(kind) || name.contains(keyword);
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
        result.resultCode = found.isEmpty() ? 4 : 1;
        result.setPois(found);
        EngineUpCalls.post(ShadowAndroidProtocolExe.EXE, "jniResponseCallback", new Class<?>[]{Object.class}, result);
    }

    /** Metres from the request's center to a place (equirectangular; the table's places are near). */
    private static double distance(SearchData searchData, Object[] place) {
        double lat = Math.toRadians((Double) place[3]);
        double centerLat = Math.toRadians(searchData.centerLat);
        double x = Math.toRadians((Double) place[4] - searchData.centerLon) * Math.cos((lat + centerLat) / 2);
        return Math.hypot(x, lat - centerLat) * 6371000;
    }
}
