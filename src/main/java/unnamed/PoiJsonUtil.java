/*
 * Converts voice-assistant POIs between Poi objects and JSON objects or arrays, and fills a bean's
 * public String fields from JSON by reflection. parsePoi copies each key into the matching Poi
 * setter, while toObject goes the other way by pairing POI_KEYS with a getter array position by
 * position and omitting null values. parseTel accepts either a bare text or an object holding
 * "tel". Parsing failures are logged and give null, except in parseTel, which lets JSONException
 * reach the caller.
 */
package unnamed;

import android.text.TextUtils;

import com.autonavi.amapauto.utils.Logger;
import com.autonavi.iflytek.bean.Poi;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.List;

/**
 * JSON of the voice assistant's POIs and requests. A POI's keys are its field names; the latitude
 * travels in "category" and the longitude in "tel".
 */
public class PoiJsonUtil {
    private static final String TAG = "PoiJsonUtil";
    /**
     * Must stay in the same order as the values array in toObject: index 10 is distance and 11 is
     * rank, and reordering one without the other writes values under the wrong keys.
     */
    private static final String[] POI_KEYS = {"name", "address", "poiId", "tel", "category", "district",
            "city", "province", "zipCode", "website", "distance", "rank", "description", "shortName",
            "openTime", "imageUrl", "code", "extra", "source"};

    /** The object's public fields from the JSON's keys of the same name; null when unparsable. */
    public static Object fromJson(String json, Class<?> type) {
        try {
            JSONObject object = new JSONObject(json);
            // newInstance needs an accessible no-argument constructor; without one the exception
            // is caught and null is returned.
            Object bean = type.newInstance();
            for (Field field : type.getFields()) {
                // getFields includes inherited public fields; a JSON null leaves the field at its
                // default, and a number is stored as its text, so {"name":5} sets "5".
                if (!Modifier.isStatic(field.getModifiers()) && field.getType() == String.class
                        && object.has(field.getName()) && !object.isNull(field.getName())) {
                    field.set(bean, object.optString(field.getName()));
                }
            }
            return bean;
        } catch (Exception e) {
            Logger.d(TAG, "fromJson failed: {?}", e.toString());
            return null;
        }
    }

    public static Poi parsePoi(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            JSONObject object = new JSONObject(json);
            Poi poi = new Poi();
            poi.setName(str(object, "name"));
            poi.setAddress(str(object, "address"));
            poi.setPoiId(str(object, "poiId"));
            poi.setTel(str(object, "tel"));
            poi.setCategory(str(object, "category"));
            poi.setDistrict(str(object, "district"));
            poi.setCity(str(object, "city"));
            poi.setProvince(str(object, "province"));
            poi.setZipCode(str(object, "zipCode"));
            poi.setWebsite(str(object, "website"));
            // optInt gives 0 for an absent or non-numeric value, so an absent distance or rank
            // reads as 0.
            poi.setDistance(object.optInt("distance"));
            poi.setRank(object.optInt("rank"));
            poi.setDescription(str(object, "description"));
            poi.setShortName(str(object, "shortName"));
            poi.setOpenTime(str(object, "openTime"));
            poi.setImageUrl(str(object, "imageUrl"));
            poi.setCode(str(object, "code"));
            poi.setExtra(str(object, "extra"));
            poi.setSource(str(object, "source"));
            return poi;
        } catch (JSONException e) {
            Logger.d(TAG, "parsePoi failed: {?}", e.toString());
            return null;
        }
    }

    public static String poiToJson(Poi poi) {
        return toObject(poi).toString();
    }

    public static String poiListToJson(List<Poi> pois) {
        JSONArray array = new JSONArray();
        for (Poi poi : pois) {
            array.put(toObject(poi));
        }
        return array.toString();
    }

    /** The number from {"tel":"..."}, or the text itself when it is no JSON object. */
    public static String parseTel(String json) throws JSONException {
        // Blank input or text such as "10086" comes back unchanged; only text whose first
        // non-space character is a brace is parsed, and an object without "tel" gives an empty
        // string.
        if (TextUtils.isEmpty(json) || !json.trim().startsWith("{")) {
            return json;
        }
        return new JSONObject(json).optString("tel");
    }

    private static JSONObject toObject(Poi poi) {
        // Distance and rank are boxed ints, so they are never null and always written.
        Object[] values = {poi.getName(), poi.getAddress(), poi.getPoiId(), poi.getTel(), poi.getCategory(),
                poi.getDistrict(), poi.getCity(), poi.getProvince(), poi.getZipCode(), poi.getWebsite(),
                poi.getDistance(), poi.getRank(), poi.getDescription(), poi.getShortName(), poi.getOpenTime(),
                poi.getImageUrl(), poi.getCode(), poi.getExtra(), poi.getSource()};
        JSONObject object = new JSONObject();
        try {
            for (int i = 0; i < POI_KEYS.length; i++) {
                if (values[i] != null) {
                    object.put(POI_KEYS[i], values[i]);
                }
            }
        } catch (JSONException e) {
            // A failure ends the loop early, but the partly filled object is still returned.
            Logger.d(TAG, "poiToJson failed: {?}", e.toString());
        }
        return object;
    }

    private static String str(JSONObject object, String key) {
        // isNull is true for both an absent key and JSON null, so those give null, whereas
        // optString alone would turn an absent key into an empty string.
        return object.isNull(key) ? null : object.optString(key);
    }
}
