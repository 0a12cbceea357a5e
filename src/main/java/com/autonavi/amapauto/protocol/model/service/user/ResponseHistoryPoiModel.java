/*
 * An answer carrying destination history as a list of HistoryPoiInfo entries, tagged with protocol
 * ID 30305. The list is parcelled after the base fields, and the parcel constructor reads it back
 * at the same position; JSON goes through the companion parser and serializer.
 */
package com.autonavi.amapauto.protocol.model.service.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.android.jsonlube.FromJson;
import com.alibaba.android.jsonlube.ToJson;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.item.HistoryPoiInfo;
import java.util.ArrayList;
import java.util.List;

/**
 * Answer 30305: destination history.
 */
@FromJson
@ToJson
public class ResponseHistoryPoiModel extends ProtocolBaseModel {
    public static final Parcelable.Creator<ResponseHistoryPoiModel> CREATOR = new Parcelable.Creator<ResponseHistoryPoiModel>() {
        @Override
        public ResponseHistoryPoiModel createFromParcel(Parcel in) {
            return new ResponseHistoryPoiModel(in);
        }

        @Override
        public ResponseHistoryPoiModel[] newArray(int size) {
            return new ResponseHistoryPoiModel[size];
        }
    };

    /**
     * Declared as a List, but both the parcel constructor and the parser store an ArrayList. A
     * null list stays null through a parcel round trip.
     */
    private List<HistoryPoiInfo> historyPoiInfos;

    public ResponseHistoryPoiModel() {
        // Only this constructor sets the ID; the parcel constructor does not.
        setProtocolID(30305);
    }

    protected ResponseHistoryPoiModel(Parcel in) {
        super(in);
        historyPoiInfos = in.createTypedArrayList(HistoryPoiInfo.CREATOR);
    }

    public List<HistoryPoiInfo> getHistoryPoiInfos() {
        return historyPoiInfos;
    }

    public void setHistoryPoiInfos(List<HistoryPoiInfo> historyPoiInfos) {
        this.historyPoiInfos = historyPoiInfos;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Each entry is written through its own writeToParcel and is rebuilt by
        // HistoryPoiInfo.CREATOR in the parcel constructor.
        dest.writeTypedList(historyPoiInfos);
    }
}
