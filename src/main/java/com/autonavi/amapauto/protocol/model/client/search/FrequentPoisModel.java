/*
 * Carries one protocol message asking for frequent places, with an optional maximum count that
 * defaults to 3, tagged with protocol ID 30013. The no-argument constructor only sets the ID. The
 * count travels through a Parcel after the base fields and through JSON under the key "maxCount".
 */
package com.autonavi.amapauto.protocol.model.client.search;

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
public class FrequentPoisModel extends ProtocolBaseModel {

    /**
     * The annotation declares a range of 0 to 8. The default of 3 applies unless a setter, a
     * Parcel or JSON replaces it.
     */
    @ProtocolModelFieldInteraction( minValue = 0,maxValue = 8)
    private int maxCount = 3;

    public FrequentPoisModel() {
        setProtocolID(30013);
    }

    protected FrequentPoisModel(Parcel in) {
        // The base fields are read first, matching writeToParcel. The read then overwrites the
        // initial 3 with the sent value.
        super(in);
        this.maxCount = in.readInt();
    }

    public static final Parcelable.Creator<FrequentPoisModel> CREATOR = new Parcelable.Creator<FrequentPoisModel>() {
        @Override
        public FrequentPoisModel createFromParcel(Parcel source) {
            return readModel(source);
        }

        @Override
        public FrequentPoisModel[] newArray(int size) {
            return newModelArray(size);
        }

        public FrequentPoisModel readModel(Parcel in) {
            return new FrequentPoisModel(in);
        }

        public FrequentPoisModel[] newModelArray(int size) {
            return new FrequentPoisModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.maxCount);
    }

    public int getMaxCount() {
        return maxCount;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }
}
