/*
 * Carries the result of a frequent-POI query as a raw JSON string, under protocol ID 30013. It
 * crosses processes as a Parcelable and is turned into a response object by toJsonObject. The
 * Parcel constructor and writeToParcel must keep the same order: the base model's fields first,
 * then poiResult.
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
public class FrequentPoisResultModel extends ProtocolBaseModel {

    public static final Parcelable.Creator<FrequentPoisResultModel> CREATOR = new Parcelable.Creator<FrequentPoisResultModel>() {
        @Override
        public FrequentPoisResultModel createFromParcel(Parcel source) {
            return new FrequentPoisResultModel(source);
        }

        @Override
        public FrequentPoisResultModel[] newArray(int size) {
            return new FrequentPoisResultModel[size];
        }
    };

    private final String TAG = FrequentPoisResultModel.class.getSimpleName();

    private String poiResult;

    public FrequentPoisResultModel() {
        // The parser in this package builds instances through this constructor, so parsed models
        // also carry 30013.
        setProtocolID(30013);
    }

    protected FrequentPoisResultModel(Parcel in) {
        super(in);
        poiResult = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * 获取poi搜索结果
     *
     * @return 默认为null
     */
    public String getPoiResult() {
        return poiResult;
    }

    /**
     * 设置poi搜索结果
     *
     * @param poiResult 设置poi搜索结果
     */
    public void setPoiResult(String poiResult) {
        this.poiResult = poiResult;
    }

    @Override
    public JSONObject toJsonObject() {
        JSONObject js = new JSONObject();
        try {
            // resultCode 10000 is put first, so the returned object holds it even when poiResult
            // is null or cannot be parsed.
            js.put("resultCode", 10000);
            if (poiResult == null) {
                return js;
            }
            // poiResult is parsed and nested as an object, not as a string. Text that is not a
            // JSON object, such as "[1]", throws JSONException, which is logged, and only
            // resultCode is returned.
            js.put("poiResult", new JSONObject(poiResult));
        } catch (JSONException e) {
            Logger.e(TAG, "toJsonObject", e);
        }
        return js;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(poiResult);
    }
}
