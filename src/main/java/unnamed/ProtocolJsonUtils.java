package unnamed;

import android.os.Bundle;

import com.autonavi.amapauto.jni.protocol.data.DriveWayData;
import com.autonavi.amapauto.jni.protocol.data.DriveWayItemData;
import com.autonavi.amapauto.jni.protocol.data.JsonHeader;
import com.autonavi.amapauto.jni.protocol.data.JsonParam;
import com.autonavi.amapauto.jni.protocol.data.JsonResult;
import com.autonavi.amapauto.jni.protocol.data.NaviParkingData;
import com.autonavi.amapauto.jni.protocol.data.NaviParkingItemData;
import com.autonavi.amapauto.jni.protocol.data.TmcInfoData;
import com.autonavi.amapauto.jni.protocol.data.TmcSegmentData;
import com.autonavi.amapauto.jni.protocol.data.TripReportData;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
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
 * Builds protocol packets from models and parses protocol JSON strings into data objects.
 */
public class ProtocolJsonUtils {


	/**
	 * 解析个性化头协议头
	 *
	 * @param tag 标签
	 * @return 协议头
	 */
	public static JsonHeader convertHeader(AidlJsonDataHandler.ProtocolTagModel tag) {
		// A null tag yields a header with all fields left at their defaults.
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
		// messageType 0 to 3 maps to request, response, dispatch and requestsync. Any other value
		// leaves messageType unset. statusCode is always 200 and resultCode always 10000.
		// requestCode is stored both as the int requestId and as the header's string requestCode.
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
		jsonParam.jsonHeader.data = protocolModel.toJsonObject();
		// Must follow setting data. jsonData is a snapshot, and later header changes do not reach
		// it.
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
		JsonParam jsonParam = new JsonParam();
		jsonParam.requestId = requestCode;
		jsonParam.jsonHeader = ProtocolJsonUtils.convertHeader(messageHeader);
		jsonParam.jsonHeader.needResponse = needResponse;
		jsonParam.jsonResult = new JsonResult();
		jsonParam.jsonResult.resultCode = 10000;
		// convertHeader accepts a null header but this line does not, so messageHeader must be
		// non-null.
		jsonParam.jsonData = messageHeader.toString();
		return jsonParam;
	}

	private static TmcInfoData parseTmcInfo(JSONObject data) {
		TmcInfoData tmc = new TmcInfoData();
		tmc.number = data.optInt("number");
		tmc.status = data.optInt("status");
		tmc.distance = data.optInt("distance");
		// The source value is a percentage: 25 becomes 0.25. A missing key gives NaN.
		tmc.percent = (float) (data.optDouble("percent") / 100.0);
		tmc.travelTime = data.optInt("travelTime");
		return tmc;
	}

	/**
	 * 解析导航tmc数据
	 */
	public static TmcSegmentData parseTmcSegment(String tmcData) {
		TmcSegmentData tmcSegment = new TmcSegmentData();
		try {
			JSONObject object = new JSONObject(tmcData);
			// Only JSONException is caught. The input must carry a "data" object, and every
			// tmcInfoList element must be an object. Malformed JSON returns an empty
			// TmcSegmentData.
			JSONObject data = object.optJSONObject("data");
			int tmcEnabled = data.optInt("tmcEnabled");
			tmcSegment.isTmcEnabled = (tmcEnabled == 1);
			tmcSegment.size = data.optInt("size");
			tmcSegment.totalDistance = data.optInt("totalDistance");
			tmcSegment.resiDistance = data.optInt("remainDistance");
			tmcSegment.finishDstance = data.optInt("finishDistance");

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
	 * null maps to JSONObject.NULL so the key is kept. Passing null to JSONObject.put would remove
	 * the key instead.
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
	 * Returns null for types it cannot convert, including non-java.* objects and classes without a
	 * package. bundleToJson then drops that key. Arrays recurse through arrayToJson.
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

			// Other java.* types, such as dates, are sent as their toString() text.
			String packName = value.getClass().getPackage().getName();
			if (packName.startsWith("java.")) {
				return value.toString();
			}
		} catch (Exception e) {
			Logger.e("JsonBuilderUtils", e.getMessage(), e);
		}

		return null;
	}

	/**
	 * Returns null for a null bundle. A key is skipped, with a log entry, when put rejects its
	 * value, for example a NaN or infinite double.
	 */
	public static JSONObject bundleToJson(final Bundle bundle) {
		if (bundle == null) {
			return null;
		}

		final JSONObject json = new JSONObject();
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
		NaviParkingData naviParkingData = new NaviParkingData();
		try {
			JSONObject object = new JSONObject(tmcData);
			JSONObject data = object.optJSONObject("data");
			// Same precondition as parseTmcSegment: a "data" object is required, and each
			// protocolParkInfos element must be an object.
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

	private static NaviParkingItemData parseParkingItem(JSONObject data) {
		NaviParkingItemData parkingItemData = new NaviParkingItemData();
		parkingItemData.index = data.optInt("index");
		parkingItemData.name = data.optString("name");
		parkingItemData.distance = data.optInt("distance");
		parkingItemData.price = data.optString("price");
		// Missing coordinates come back as NaN, not 0.
		parkingItemData.latitude = data.optDouble("latitude");
		parkingItemData.longitude = data.optDouble("longitude");
		parkingItemData.entrylon = data.optDouble("entry_longitude");
		parkingItemData.entrylat = data.optDouble("entry_latitude");
		parkingItemData.category = data.optString("category");
		parkingItemData.spaceNum = data.optInt("spacenum");
		return parkingItemData;
	}

	/**
	 * Returns null for a non-array. Elements convert recursively, so nested arrays become nested
	 * JSONArrays and null elements become JSONObject.NULL.
	 */
	public static JSONArray arrayToJson(final Object value) {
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
		// Lane fields are read from the top level of the object, not from a "data" child as in
		// parseTmcSegment.
		JSONObject object = JsonHeader.parseJsonToJsonObj(data);
		driveWay.isEnable = object.optBoolean("trafficLaneEnabled");
		driveWay.size = object.optInt("trafficLaneSize");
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
		// The list is always set and is empty when there are no lanes.
		driveWay.setDrivewayList(driveList);
		return driveWay;
	}

	/**
	 * 解析行程服务数据
	 */
	public static TripReportData parseTripReport(String data) {
		TripReportData tripReport = new TripReportData();
		JSONObject object = JsonHeader.parseJsonToJsonObj(data);
		// Values are kept as strings. A missing key gives "".
		tripReport.driveDistance = object.optString("driveDistance");
		tripReport.driveTime = object.optString("driveTime");
		tripReport.aveSpeed = object.optString("aveSpeed");
		return tripReport;
	}
}
