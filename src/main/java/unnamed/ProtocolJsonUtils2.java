package unnamed;

import com.autonavi.amapauto.jni.protocol.data.CarEnterpriseUserInfoData;
import com.autonavi.amapauto.jni.protocol.data.CarLocationInfo;
import com.autonavi.amapauto.jni.protocol.data.LocationInfo;
import com.autonavi.amapauto.protocol.model.client.user.UnionLoginUserInfoModel;
import com.autonavi.amapauto.user.CarTeamBean;
import com.autonavi.amapauto.utils.Logger;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProtocolJsonUtils2 {

    /**
     * Maps a status code from one numbering to the other. Most codes are listed explicitly, and
     * several map to themselves (101, 102, 104, 107 to 109). 116 and 200 swap with each other, so
     * the function is not a plain offset.
     */
    public static int aidlStatusToBoastStatus(int status) {
        switch (status) {
            case 7:
                return 0;
            case 8:
                return 1;
            case 9:
                return 2;
            case 10:
                return 3;
            case 11:
                return 4;
            case 13:
                return 5;
            case 14:
                return 6;
            case 15:
                return 7;
            case 16:
                return 8;
            case 17:
                return 9;
            case 33:
                return 10;
            case 34:
                return 11;
            case 35:
                return 12;
            case 2:
                return 61;
            case 3:
                return 62;
            case 18:
                return 39;
            case 32:
                return 38;
            case 30:
                return 37;
            case 5:
                return 110;
            case 6:
                return 111;
            case 200:
                return 116;
            case 116:
                return 200;
            case 25:
                return 19;
            case 26:
                return 18;
            case 27:
                return 17;
            case 20:
                return 15;
            case 19:
                return 16;
            case 12:
                return 40;
            case 0:
                return 103;
            case 102:
                return 102;
            case 107:
                return 107;
            case 109:
                return 109;
            case 108:
                return 108;
            case 104:
                return 104;
            case 101:
                return 101;
            case 23:
                return 20;
            case 24:
                return 21;
            case 21:
                return 22;
            case 22:
                return 23;
            case 28:
                return 24;
            case 29:
                return 25;
            case 40:
                return 70;
            case 41:
                return 71;
            case 42:
                return 72;
            case 43:
                return 202;
            case 44:
                return 203;
        }
        // Unlisted codes under 2000 are shifted down by 1000, so 1050 becomes 50. Codes of 2000
        // and above pass through unchanged. Only this fallback path is logged.
        int boastStatus = status < 2000 ? status - 1000 : status;
        Logger.d("autoStatusAidl2Boast", "aidlStatus:{?}, boastStatus:{?}", status, boastStatus);
        return boastStatus;
    }

    /**
     * May return null when no user info is configured. Callers pass the result straight to
     * toUnionLoginUserInfoModel, which handles null.
     */
    public static CarEnterpriseUserInfoData getUnionUserInfo() {
        Logger.d("ProtocolJsonUtils", "[getUnionUserInfo]");
        CarEnterpriseUserInfoData unionUserInfoData = ChannelManager.getInstance().getCarEnterpriseUserInfo();
        if (unionUserInfoData != null) {
            Logger.d("ProtocolJsonUtils", "[getUnionUserInfo]carEnterpriseUserInfoData={?}", unionUserInfoData.toString());
        } else {
            Logger.d("ProtocolJsonUtils", "[getUnionUserInfo]carEnterpriseUserInfoData=null");
        }
        return unionUserInfoData;
    }

    /**
     * Null input gives null output, not an empty model.
     */
    public static UnionLoginUserInfoModel toUnionLoginUserInfoModel(CarEnterpriseUserInfoData unionUserInfoData) {
        UnionLoginUserInfoModel info = null;
        if (unionUserInfoData != null) {
            // The login flag is inverted into an int: a logged-in account becomes 0 and a
            // logged-out account becomes 1.
            info = new UnionLoginUserInfoModel(unionUserInfoData.sourceApp, unionUserInfoData.sourceAppName, unionUserInfoData.isAccountLoginStatus ? 0 : 1, unionUserInfoData.sourceAccountToken, unionUserInfoData.sourceAutoAccount, unionUserInfoData.sourceTokenId);
            info.setSourceAccountId(unionUserInfoData.sourceAccountId);
            info.setSourceAccountName(unionUserInfoData.sourceAccountName);
            info.setSourceAccountAvatar(unionUserInfoData.sourceAccountAvatar);
            info.setDeviceId(unionUserInfoData.deviceId);
            info.setDeviceNo(unionUserInfoData.deviceNo);
            info.setUserRequestTime(unionUserInfoData.userRequestTime);
            info.setBindingId(unionUserInfoData.bindingId);
            info.setBingingAck(unionUserInfoData.bingingAck);
            info.setCarLoginEnvironment(unionUserInfoData.carLoginEnvironment);
        }
        return info;
    }

    /**
     * Null list gives null, and an empty list gives "[]". Any JSONException also gives null, never
     * a partial array.
     */
    public static String carTeamBeansToJson(List<CarTeamBean> list) {
        String jsonString = null;
        if (list != null) {
            try {
                JSONArray jsonArray = new JSONArray();
                for (int i = 0; i < list.size(); i++) {
                    CarTeamBean bean = list.get(i);
                    JSONObject json = new JSONObject();
                    // Key names must stay identical to those read in parseCarTeamBean. Putting a
                    // null value removes the key, and parsing then yields "" for it, so a null
                    // field does not survive a round trip.
                    json.put("latitude", bean.latitude);
                    json.put("longitude", bean.longitude);
                    json.put("headPortraitPath", bean.headPortraitPath);
                    json.put("carLogoPath", bean.carLogoPath);
                    json.put("direction", bean.direction);
                    json.put("account", bean.account);
                    json.put("name", bean.name);
                    json.put("telephone", bean.telephone);
                    json.put("number", bean.number);
                    jsonArray.put(json);
                }
                jsonString = jsonArray.toString();
                Logger.d("ProtocolJsonUtils", "[toJsonString]json:{?}", jsonString);
            } catch (JSONException e) {
                Logger.e("ProtocolJsonUtils", "[toJsonString]JSONException", e);
            }
        } else {
            Logger.d("ProtocolJsonUtils", "[toJsonString]carTeamBeans == null");
        }
        return jsonString;
    }

    public static CarTeamBean parseCarTeamBean(JSONObject data) {
        CarTeamBean bean = new CarTeamBean();
        bean.latitude = data.optString("latitude");
        bean.longitude = data.optString("longitude");
        bean.headPortraitPath = data.optString("headPortraitPath");
        bean.carLogoPath = data.optString("carLogoPath");
        bean.direction = data.optString("direction");
        bean.account = data.optString("account");
        bean.name = data.optString("name");
        bean.telephone = data.optString("telephone");
        bean.number = data.optString("number");
        return bean;
    }

    /**
     * Malformed JSON, or any element that is not an object, makes the whole result null rather
     * than a partly filled array. An empty array gives a zero-length result.
     */
    public static CarTeamBean[] parseCarTeamBeans(String jsonString) {
        CarTeamBean[] infoBeans = null;
        try {
            JSONArray jsonArray = new JSONArray(jsonString);
            infoBeans = new CarTeamBean[jsonArray.length()];
            for (int i = 0; i < infoBeans.length; i++) {
                infoBeans[i] = parseCarTeamBean(jsonArray.getJSONObject(i));
            }
        } catch (JSONException e) {
            infoBeans = null;
        }
        return infoBeans;
    }

    public static String carLocationInfoToJson(CarLocationInfo locationInfo) {
        JSONObject newJson = new JSONObject();
        try {
            // JSONObject rejects NaN doubles with a JSONException. Checking first returns "{}"
            // instead of an object holding only the fields written before the failure. The
            // validity flags are not consulted for this decision.
            if (Float.isNaN(locationInfo.slopeValue) || Float.isNaN(locationInfo.rollValue)) {
                return newJson.toString();
            }
            newJson.put("slopeValid", locationInfo.slopeValid);
            newJson.put("slopeValue", locationInfo.slopeValue);
            newJson.put("rollValue", locationInfo.rollValue);
            newJson.put("rollValid", locationInfo.rollValid);
        } catch (JSONException e) {
            Logger.e("ProtocolJsonUtils", "ocuur a exception !!", e);
        }
        return newJson.toString();
    }

    public static String locationInfoToJson(LocationInfo locationInfo) {
        JSONObject newJson = new JSONObject();
        try {
            // Coordinates and altitude are written only when both latitude and longitude are
            // strictly above zero. A value of 0.0 or any negative value drops all three, while the
            // remaining fields are still written.
            if (locationInfo.lat > 0.0d && locationInfo.lon > 0.0d) {
                newJson.put("latitude", locationInfo.lat);
                newJson.put("longitude", locationInfo.lon);
                newJson.put("altitude", locationInfo.alt);
            }
            newJson.put("bearing", locationInfo.bearing);
            newJson.put("accuracy", locationInfo.accuracy);
            newJson.put("speed", locationInfo.speed);
            newJson.put("time", locationInfo.time);
            newJson.put("provider", locationInfo.provider);
        } catch (JSONException e) {
            ExceptionReporter.report(e);
        }
        return newJson.toString();
    }
}
