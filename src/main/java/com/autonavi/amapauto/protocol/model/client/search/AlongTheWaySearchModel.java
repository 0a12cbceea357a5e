/*
 * Carries one protocol message with a single required along-route search type, tagged with
 * protocol ID 30302. Construction sets the ID and stores the type through its setter. Parcel
 * round-tripping writes the base fields and then the one int, and the protected constructor reads
 * them back in that same order. Separate parser and serializer classes map it to and from JSON.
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
public class AlongTheWaySearchModel extends ProtocolBaseModel {

    /**
     * The annotation declares a range of 1 to 8 and marks the field as required. The setter stores
     * any int without checking.
     */
    @ProtocolModelFieldInteraction(isMustFill = true, minValue = 1, maxValue = 8)
    private int alongSearchType;

    public AlongTheWaySearchModel(int alongSearchType) {
        setProtocolID(30302);
        setAlongSearchType(alongSearchType);
    }

    protected AlongTheWaySearchModel(Parcel in) {
        // The base state must be consumed first, because writeToParcel writes it before
        // alongSearchType.
        super(in);
        this.alongSearchType = in.readInt();
    }

    public static final Parcelable.Creator<AlongTheWaySearchModel> CREATOR = new Parcelable.Creator<AlongTheWaySearchModel>() {
        @Override
        public AlongTheWaySearchModel createFromParcel(Parcel source) {
            return readModel(source);
        }

        @Override
        public AlongTheWaySearchModel[] newArray(int size) {
            return newModelArray(size);
        }

        public AlongTheWaySearchModel readModel(Parcel in) {
            return new AlongTheWaySearchModel(in);
        }

        public AlongTheWaySearchModel[] newModelArray(int size) {
            return new AlongTheWaySearchModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(alongSearchType);
    }

    public int getAlongSearchType() {
        return alongSearchType;
    }

    public void setAlongSearchType(int alongSearchType) {
        this.alongSearchType = alongSearchType;
    }
}
