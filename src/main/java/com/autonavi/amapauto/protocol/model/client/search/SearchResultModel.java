/*
 * Carries a POI search result as raw JSON text on top of the base protocol fields. It crosses
 * processes as a Parcelable, with the base fields first and then poiResult. toJsonObject turns it
 * into a reply that wraps the result text as a nested object under a fixed result code.
 */
package com.autonavi.amapauto.protocol.model.client.search;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Keep;

import com.alibaba.android.jsonlube.FromJson;
import com.alibaba.android.jsonlube.ToJson;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.utils.Logger;

import org.json.JSONException;
import org.json.JSONObject;

@Keep
@FromJson
@ToJson
public class SearchResultModel extends ProtocolBaseModel {

	public static final Parcelable.Creator<SearchResultModel> CREATOR = new Parcelable.Creator<SearchResultModel>() {
		@Override
		public SearchResultModel createFromParcel(Parcel in) {
			return new SearchResultModel(in);
		}

		@Override
		public SearchResultModel[] newArray(int size) {
			return new SearchResultModel[size];
		}
	};
	/**
	 * Expected to hold the text of a JSON object, because toJsonObject parses it.
	 */
	private String poiResult;

	public SearchResultModel() {

	}

	/**
	 * Fills only base fields; poiResult stays null until setPoiResult is called.
	 */
	public SearchResultModel(int protocolId, int callbackId,
			long timeStamp, String packageName) {
		setProtocolID(protocolId);
		setCallbackId(callbackId);
		setTimeStamp(timeStamp);
		setPackageName(packageName);
	}

	protected SearchResultModel(Parcel in) {
		super(in);
        // Read after super so the order matches writeToParcel, which writes the base fields first
        // and this string last.
        poiResult = in.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

    public String getPoiResult() {
        return poiResult;
    }

    public void setPoiResult(String poiResult) {
        this.poiResult = poiResult;
    }

    @Override
    public JSONObject toJsonObject() {
        JSONObject result = new JSONObject();
        try {
            // Put before poiResult is parsed, so it survives when parsing fails; a null poiResult
            // also leaves only this key.
            result.put("resultCode", 10000);

            if(poiResult != null) {
                // Text that is not a JSON object, e.g. "[]" or "abc", throws here. The catch logs
                // it, and the returned object then holds only resultCode.
                JSONObject resultObject = new JSONObject(poiResult);
                result.put("poiResult", resultObject);
            }

        } catch (JSONException e) {
            Logger.e("[NewProtocol] SearchResultModel", e.getMessage(),e);
        }

        return result;
    }

    @Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
        dest.writeString(poiResult);
	}

}
