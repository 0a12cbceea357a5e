/*
 * Defines a request message that holds only the base protocol fields and is stamped with protocol
 * ID 30900. It can be passed between processes as a Parcelable and is annotated for JSON parsing
 * and serializing.
 */
package com.autonavi.amapauto.protocol.model.service;

import android.os.Parcel;
import android.os.Parcelable.Creator;

import com.alibaba.android.jsonlube.FromJson;
import com.alibaba.android.jsonlube.ToJson;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

@FromJson
@ToJson
public class RequestSystemFontModel extends ProtocolBaseModel {
    /**
     * Android uses this creator to rebuild instances from a parcel through the protected
     * constructor.
     */
    public static final Creator<RequestSystemFontModel> CREATOR = new Creator<RequestSystemFontModel>() {
        public RequestSystemFontModel createFromParcel(Parcel parcel) {
            return new RequestSystemFontModel(parcel);
        }

        public RequestSystemFontModel[] newArray(int size) {
            return new RequestSystemFontModel[size];
        }
    };

    public int describeContents() {
        return 0;
    }

    public RequestSystemFontModel() {
        // Only this constructor calls setProtocolID; the parcel constructor takes everything from
        // super(parcel).
        setProtocolID(30900);
    }

    protected RequestSystemFontModel(Parcel parcel) {
        super(parcel);
    }

    /**
     * Writes nothing beyond the base fields, which matches the parcel constructor reading only
     * through super.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
    }
}
