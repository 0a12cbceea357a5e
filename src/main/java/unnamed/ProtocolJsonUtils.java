/*
 * The builders fill a JsonParam whose jsonData is serialized from the header once the model's JSON
 * is in place, with a fixed result code of 10000; ProtocolSender relies on buildParam this way.
 * The parsers read values with opt* getters, so missing keys fall back to 0, false, NaN or "".
 * parseTmcSegment and parseParking report a syntax error and return a default-filled object, while
 * parseCarTeamBeans returns null instead. toJsonValue, fromObject and arrayToJson call one another
 * to turn Bundle values, collections and arrays into JSON values. All methods are static and keep
 * no state.
 */
package unnamed;

import android.os.Bundle;

import com.autonavi.amapauto.jni.protocol.data.CarEnterpriseUserInfoData;
import com.autonavi.amapauto.jni.protocol.data.CarLocationInfo;
import com.autonavi.amapauto.jni.protocol.data.DriveWayData;
import com.autonavi.amapauto.jni.protocol.data.DriveWayItemData;
import com.autonavi.amapauto.jni.protocol.data.JsonHeader;
import com.autonavi.amapauto.jni.protocol.data.JsonParam;
import com.autonavi.amapauto.jni.protocol.data.JsonResult;
import com.autonavi.amapauto.jni.protocol.data.LocationInfo;
import com.autonavi.amapauto.jni.protocol.data.NaviParkingData;
import com.autonavi.amapauto.jni.protocol.data.NaviParkingItemData;
import com.autonavi.amapauto.jni.protocol.data.TmcInfoData;
import com.autonavi.amapauto.jni.protocol.data.TmcSegmentData;
import com.autonavi.amapauto.jni.protocol.data.TripReportData;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.client.user.UnionLoginUserInfoModel;
import com.autonavi.amapauto.user.CarTeamBean;
import com.autonavi.amapauto.utils.Logger;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds protocol packets from models and parses protocol JSON strings into data objects; also maps
 * AIDL statuses to broadcast ones and turns union-user, car-team and location data into JSON.
 */
public class ProtocolJsonUtils {


	/**
	 * 解析个性化头协议头
	 *
	 * @param tag 标签
	 * @return 协议头
	 */
	public static JsonHeader convertHeader(AidlJsonDataHandler.ProtocolTagModel tag) {
		// A null tag yields a header holding only JsonHeader's default values; otherwise nine
		// fields are copied across one for one.
		JsonHeader header = new JsonHeader();
		if (null != tag) {
			header.requestCode = tag.requestCode;
			header.responseCode = tag.responseCode;
			header.needResponse = tag.needResponse;
			header.protocolId = tag.protocolId;
			header.versionName = tag.versionName;
			header.requestAuthor = tag.requestAuthor;
			header.message = tag.message;
			header.messageType = tag.messageType;
			header.statusCode = tag.statusCode;
		}
		return header;
	}

	/**
	 * 处理传入协议model
	 *
	 * @param messageType model的类型： 请求或响应协议
	 * @param protocolModel model
	 * @param requestCode	序列号
	 * @return jsonparam
	 */
	public static JsonParam buildParam(int messageType, ProtocolBaseModel protocolModel, int requestCode) {
		// Same as buildParamWithResponse with needResponse false.
		return buildParamWithResponse(messageType, protocolModel, requestCode, false);
	}

	/**
	 * 处理传入协议model
	 *
	 * @param messageType model的类型： 请求或响应协议
	 * @param protocolModel model
	 * @param requestCode	序列号
	 * @param needResponse	是否需要对方回复协议
	 * @return jsonparam
	 */
	public static JsonParam buildParamWithResponse(int messageType, ProtocolBaseModel protocolModel, int requestCode, boolean needResponse) {
		// messageType 0 to 3 maps to "request", "response", "dispatch" and "requestsync"; any
		// other value leaves messageType at its default. protocolModel must not be null. The
		// request code is kept twice, as the int requestId and as its decimal string in the
		// header, e.g. 100001 and "100001".
		JsonParam jsonParam = new JsonParam();
		jsonParam.requestId = requestCode;
		jsonParam.jsonHeader = new JsonHeader();
		jsonParam.jsonHeader.protocolId = protocolModel.getProtocolID();
		jsonParam.jsonHeader.statusCode = 200;
		jsonParam.jsonHeader.needResponse = needResponse;
		if (messageType == 0) {
			jsonParam.jsonHeader.messageType = "request";
		} else if (1 == messageType) {
			jsonParam.jsonHeader.messageType = "response";
		} else if (2 == messageType) {
			jsonParam.jsonHeader.messageType = "dispatch";
		} else if (3 == messageType) {
			jsonParam.jsonHeader.messageType = "requestsync";
		}

		jsonParam.jsonHeader.requestCode = String.valueOf(requestCode);
		// data must be set before jsonData is serialized on the next line; assigned any later, it
		// would be missing from the string that is sent.
		jsonParam.jsonHeader.data = protocolModel.toJsonObject();
		jsonParam.jsonData = jsonParam.jsonHeader.toJsonString();
		jsonParam.jsonResult = new JsonResult();
		jsonParam.jsonResult.resultCode = 10000;
		return jsonParam;
	}

	/**
	 * 处理传入协议model
	 *
	 * @param messageHeader 协议头信息
	 * @param requestCode	序列号
	 * @param needResponse	是否需要对方回复协议
	 * @return jsonparam
	 */
	public static JsonParam buildParamFromHeader(AidlJsonDataHandler.ProtocolTagModel messageHeader, int requestCode, boolean needResponse) {
		// Unlike buildParamWithResponse, jsonData here is the tag's toString() rather than the
		// header's JSON, and the needResponse argument overrides the tag's own value.
		// messageHeader must not be null: convertHeader accepts null, but the toString() call
		// below would throw.
		JsonParam jsonParam = new JsonParam();
		jsonParam.requestId = requestCode;
		jsonParam.jsonHeader = ProtocolJsonUtils.convertHeader(messageHeader);
		jsonParam.jsonHeader.needResponse = needResponse;
		jsonParam.jsonResult = new JsonResult();
		jsonParam.jsonResult.resultCode = 10000;
		jsonParam.jsonData = messageHeader.toString();
		return jsonParam;
	}

	private static TmcInfoData parseTmcInfo(JSONObject data) {
		TmcInfoData tmc = new TmcInfoData();
		tmc.number = data.optInt("number");
		tmc.status = data.optInt("status");
		tmc.distance = data.optInt("distance");
		// The incoming percent is scaled to a fraction, e.g. 45 becomes 0.45. A missing key gives
		// NaN, and NaN / 100 stays NaN.
		tmc.percent = (float) (data.optDouble("percent") / 100.0);
		tmc.travelTime = data.optInt("travelTime");
		return tmc;
	}

	/**
	 * 解析导航tmc数据
	 */
	public static TmcSegmentData parseTmcSegment(String tmcData) {
		// Only a JSON syntax error is caught and reported, and the object is then returned with
		// its defaults. The input must contain a "data" object: without one, optJSONObject returns
		// null and the optInt call below throws a NullPointerException that is not caught here.
		TmcSegmentData tmcSegment = new TmcSegmentData();
		try {
			JSONObject object = new JSONObject(tmcData);
			JSONObject data = object.optJSONObject("data");
			int tmcEnabled = data.optInt("tmcEnabled");
			// Only exactly 1 counts as enabled; 0, a missing key or any other number gives false.
			tmcSegment.isTmcEnabled = (tmcEnabled == 1);
			tmcSegment.size = data.optInt("size");
			tmcSegment.totalDistance = data.optInt("totalDistance");
			tmcSegment.resiDistance = data.optInt("remainDistance");
			tmcSegment.finishDstance = data.optInt("finishDistance");

			// Without a tmcInfoList array, setTmcinfos is never called, so the list stays whatever
			// TmcSegmentData starts with.
			JSONArray infos = data.optJSONArray("tmcInfoList");
			if (null != infos) {
				int arrayLength = infos.length();
				List<TmcInfoData> tmcInfoList = new ArrayList<>(arrayLength);
				for (int i = 0; i < arrayLength; ++i) {
					tmcInfoList.add(parseTmcInfo(infos.optJSONObject(i)));
				}
				tmcSegment.setTmcinfos(tmcInfoList);
			}

		} catch (JSONException e) {
			ExceptionReporter.report(e);
		}
		return tmcSegment;
	}

	/**
	 * Values already in JSON form, including JSONObject.NULL, pass through unchanged, and Java
	 * null becomes JSONObject.NULL. Everything else goes to fromObject, which returns null for
	 * types it does not handle.
	 */
	public static Object toJsonValue(final Object facadeValue) {
		if (facadeValue == null) {
			return JSONObject.NULL;
		}

		final Object jsonValue;
		if (facadeValue instanceof JSONArray) {
			jsonValue = facadeValue;
		} else if (facadeValue instanceof JSONObject) {
			jsonValue = facadeValue;
		} else if (facadeValue.equals(JSONObject.NULL)) {
			jsonValue = facadeValue;
		} else {
			jsonValue = fromObject(facadeValue);
		}

		return jsonValue;
	}

	/**
	 * Checks run in a fixed order: collections, then arrays (converted element by element through
	 * arrayToJson, so nested arrays recurse), then maps, then boxed primitives and String returned
	 * as they are. Any other class from a package starting with "java." becomes its toString()
	 * text, e.g. a java.math.BigDecimal. All other types, and any exception thrown on the way,
	 * give null.
	 */
	private static Object fromObject(final Object value) {
		try {
			if (value instanceof Collection) {
				return new JSONArray((Collection) value);
			}

			if (value.getClass().isArray()) {
				return arrayToJson(value);
			}

			if (value instanceof Map) {
				return new JSONObject((Map) value);
			}

			if (value instanceof Boolean) {
				return value;
			}

			if (value instanceof Byte) {
				return value;
			}

			if (value instanceof Character) {
				return value;
			}

			if (value instanceof Double) {
				return value;
			}

			if (value instanceof Float) {
				return value;
			}

			if (value instanceof Integer) {
				return value;
			}

			if (value instanceof Long) {
				return value;
			}

			if (value instanceof Short) {
				return value;
			}

			if (value instanceof String) {
				return value;
			}

			String packName = value.getClass().getPackage().getName();
			if (packName.startsWith("java.")) {
				return value.toString();
			}
		} catch (Exception e) {
			Logger.e("JsonBuilderUtils", e.getMessage(), e);
		}

		return null;
	}

	public static JSONObject bundleToJson(final Bundle bundle) {
		if (bundle == null) {
			return null;
		}

		final JSONObject json = new JSONObject();
		// A key whose value converts to null is dropped, since JSONObject.put removes the key for
		// a null value. A JSONException, e.g. from a NaN double, is logged and only that key is
		// skipped.
		for (final String key : bundle.keySet()) {
			try {
				json.put(key, toJsonValue(bundle.get(key)));
			} catch (JSONException e) {
				Logger.e("JsonBuilderUtils", e.getMessage(), e);
			}
		}
		return json;
	}


	/**
	 * 解析停车场数据
	 */
	public static NaviParkingData parseParking(String tmcData) {
		// Follows the same rules as parseTmcSegment: the input needs a "data" object, a syntax
		// error is reported, and without a protocolParkInfos array the list is never set.
		NaviParkingData naviParkingData = new NaviParkingData();
		try {
			JSONObject object = new JSONObject(tmcData);
			JSONObject data = object.optJSONObject("data");
			JSONArray infos = data.optJSONArray("protocolParkInfos");
			if (null != infos) {
				int arrayLength = infos.length();
				List<NaviParkingItemData> tmcInfoList = new ArrayList<>(arrayLength);
				for (int i = 0; i < arrayLength; ++i) {
					tmcInfoList.add(parseParkingItem(infos.optJSONObject(i)));
				}
				naviParkingData.setParkingList(tmcInfoList);
			}

		} catch (JSONException e) {
			ExceptionReporter.report(e);
		}
		return  naviParkingData;
	}

	/**
	 * Some JSON keys differ from the field names, e.g. entry_longitude goes to entrylon and
	 * spacenum to spaceNum. Missing numbers read as 0 or NaN, and missing strings as "".
	 */
	private static NaviParkingItemData parseParkingItem(JSONObject data) {
		NaviParkingItemData parkingItemData = new NaviParkingItemData();
		parkingItemData.index = data.optInt("index");
		parkingItemData.name = data.optString("name");
		parkingItemData.distance = data.optInt("distance");
		parkingItemData.price = data.optString("price");
		parkingItemData.latitude = data.optDouble("latitude");
		parkingItemData.longitude = data.optDouble("longitude");
		parkingItemData.entrylon = data.optDouble("entry_longitude");
		parkingItemData.entrylat = data.optDouble("entry_latitude");
		parkingItemData.category = data.optString("category");
		parkingItemData.spaceNum = data.optInt("spacenum");
		return parkingItemData;
	}

	public static JSONArray arrayToJson(final Object value) {
		// A non-array returns null instead of throwing. Each element goes through toJsonValue, so
		// an int[] {1, 2} gives [1,2] and a null element becomes JSONObject.NULL.
		if (value.getClass().isArray() == false) {
			return null;
		}
		final int length = Array.getLength(value);
		final JSONArray jsonArray = new JSONArray();
		for (int i = 0; i < length; ++i) {
			jsonArray.put(toJsonValue(Array.get(value, i)));
		}
		return jsonArray;
	}


	/**
	 * 解析导航车道数据
	 */
	public static DriveWayData parseDriveWay(String data) {
		DriveWayData driveWay = new DriveWayData();
		JSONObject object = JsonHeader.parseJsonToJsonObj(data);
		driveWay.isEnable = object.optBoolean("trafficLaneEnabled");
		driveWay.size = object.optInt("trafficLaneSize");
		// setDrivewayList is always called, with an empty list when trafficLaneInfos is missing or
		// empty. size comes from trafficLaneSize and is not compared with the list's length.
		List<DriveWayItemData> driveList = new ArrayList<>();

		JSONArray trafficLaneInfos = object.optJSONArray("trafficLaneInfos");
		if (trafficLaneInfos != null && trafficLaneInfos.length() > 0) {
			for (int i = 0; i < trafficLaneInfos.length(); i++) {
				JSONObject trafficLaneInfo = trafficLaneInfos.optJSONObject(i);
				DriveWayItemData driveWayItemData = new DriveWayItemData();
				driveWayItemData.number = trafficLaneInfo.optInt("trafficLaneNo");
				driveWayItemData.laneBackIcon = trafficLaneInfo.optInt("trafficLaneIcon");
				driveWayItemData.extFlag = trafficLaneInfo.optInt("trafficLaneExtended");
				driveWayItemData.trafficLaneAdvised = trafficLaneInfo.optBoolean("trafficLaneAdvised");
				driveList.add(driveWayItemData);
			}

		}
		driveWay.setDrivewayList(driveList);
		return driveWay;
	}

	/**
	 * 解析行程服务数据
	 */
	public static TripReportData parseTripReport(String data) {
		TripReportData tripReport = new TripReportData();
		JSONObject object = JsonHeader.parseJsonToJsonObj(data);
		// All three values stay strings, with "" for a missing key; no numeric conversion happens
		// here.
		tripReport.driveDistance = object.optString("driveDistance");
		tripReport.driveTime = object.optString("driveTime");
		tripReport.aveSpeed = object.optString("aveSpeed");
		return tripReport;
	}

    /**
     * Translates by the fixed table first. 116 and 200 swap with each other, and 101, 102, 104 and
     * 107 to 109 map to themselves. Unlisted values below 2000 are shifted down by 1000 and the
     * rest pass through unchanged, e.g. 1050 gives 50, 2500 stays 2500, and an unlisted 1 gives
     * -999. Only this fallback path is logged.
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
        int boastStatus = status < 2000 ? status - 1000 : status;
        Logger.d("autoStatusAidl2Boast", "aidlStatus:{?}, boastStatus:{?}", status, boastStatus);
        return boastStatus;
    }

    public static CarEnterpriseUserInfoData getUnionUserInfo() {
        Logger.d("ProtocolJsonUtils", "[getUnionUserInfo]");
        // May return null; the result is only logged here, not cached.
        CarEnterpriseUserInfoData unionUserInfoData = ChannelManager.getInstance().getCarEnterpriseUserInfo();
        if (unionUserInfoData != null) {
            Logger.d("ProtocolJsonUtils", "[getUnionUserInfo]carEnterpriseUserInfoData={?}", unionUserInfoData.toString());
        } else {
            Logger.d("ProtocolJsonUtils", "[getUnionUserInfo]carEnterpriseUserInfoData=null");
        }
        return unionUserInfoData;
    }

    public static UnionLoginUserInfoModel toUnionLoginUserInfoModel(CarEnterpriseUserInfoData unionUserInfoData) {
        UnionLoginUserInfoModel info = null;
        if (unionUserInfoData != null) {
            // The login flag is inverted into an int, true giving 0 and false 1; a null input
            // returns null.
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
     * Writes the same nine keys that parseCarTeamBean reads, so parseCarTeamBeans can read the
     * output back, except that a null field is left out by JSONObject.put and comes back as "". A
     * null list, or a JSONException partway through, returns null rather than a partial array.
     */
    public static String carTeamBeansToJson(List<CarTeamBean> list) {
        String jsonString = null;
        if (list != null) {
            try {
                JSONArray jsonArray = new JSONArray();
                for (int i = 0; i < list.size(); i++) {
                    CarTeamBean bean = list.get(i);
                    JSONObject json = new JSONObject();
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
     * Succeeds fully or returns null: text that is not a JSON array, or any element that is not an
     * object, makes the whole result null. "[]" gives an empty array, not null.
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
            // If either angle is NaN, the result is "{}". An infinite angle makes put throw after
            // the earlier keys are in: an infinite slope leaves only slopeValid, and an infinite
            // roll leaves two keys.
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
            // Position is written only when both lat and lon are above 0, e.g. lat 0 drops
            // latitude, longitude and altitude together. Bearing, accuracy, speed, time and
            // provider are always written, and a null provider leaves its key out.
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
