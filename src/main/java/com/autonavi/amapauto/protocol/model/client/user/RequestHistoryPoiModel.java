/*
 * Request model that adds one int, maxCount, to the shared ProtocolBaseModel fields; its no-arg
 * constructor tags it with protocol ID 30305. It moves between processes as a Parcel, through
 * CREATOR, the Parcel constructor and writeToParcel. It can also travel as JSON through the
 * generated parser and serializer classes next to it.
 */
package com.autonavi.amapauto.protocol.model.client.user;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Keep;

import com.alibaba.android.jsonlube.FromJson;
import com.alibaba.android.jsonlube.ToJson;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.simulate.annotation.ProtocolModelFieldInteraction;

@Keep
@FromJson
@ToJson
public class RequestHistoryPoiModel extends ProtocolBaseModel {

    public static final Parcelable.Creator<RequestHistoryPoiModel> CREATOR = new Parcelable.Creator<RequestHistoryPoiModel>() {
        @Override
        public RequestHistoryPoiModel createFromParcel(Parcel source) {
            return new RequestHistoryPoiModel(source);
        }

        @Override
        public RequestHistoryPoiModel[] newArray(int size) {
            return new RequestHistoryPoiModel[size];
        }
    };
    /**
     * The 0 to 30 bounds exist only in this annotation; setMaxCount stores any int it is given.
     */
    @ProtocolModelFieldInteraction(
               minValue = 0,
               maxValue = 30)
    private int maxCount;

    public RequestHistoryPoiModel() {
        setProtocolID(30305);
    }

    /**
     * Reads the base fields first through super(in), then maxCount, in the same order
     * writeToParcel writes them. It does not call setProtocolID itself.
     */
    protected RequestHistoryPoiModel(Parcel in) {
        super(in);
        this.maxCount = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.maxCount);
    }
}
