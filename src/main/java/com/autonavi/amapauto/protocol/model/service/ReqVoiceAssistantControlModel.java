/*
 * Carries a request with no fields of its own, only the base protocol fields, under protocol ID
 * 80087. CREATOR rebuilds it from a Parcel through the protected constructor, and writeToParcel
 * writes only what the base class writes, so the two stay symmetric without any field order of
 * their own.
 */
package com.autonavi.amapauto.protocol.model.service;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Keep;

import com.alibaba.android.jsonlube.FromJson;
import com.alibaba.android.jsonlube.ToJson;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

@FromJson
@ToJson
@Keep
public class ReqVoiceAssistantControlModel extends ProtocolBaseModel {

    /**
     * Instances made here always start with protocol ID 80087.
     */
    public ReqVoiceAssistantControlModel() {
        super();
        setProtocolID(80087);
    }

    /**
     * Unlike the no-arg constructor, this one does not call setProtocolID.
     */
    protected ReqVoiceAssistantControlModel(Parcel parcel) {
        super(parcel);
    }

    /**
     * createFromParcel and newArray forward to createModel and createArray, which build the object
     * or a null-filled array of the given size.
     */
    public static final Parcelable.Creator<ReqVoiceAssistantControlModel> CREATOR = new Parcelable.Creator<ReqVoiceAssistantControlModel>() {
        @Override
        public ReqVoiceAssistantControlModel createFromParcel(Parcel source) {
            return createModel(source);
        }

        @Override
        public ReqVoiceAssistantControlModel[] newArray(int size) {
            return createArray(size);
        }

        public ReqVoiceAssistantControlModel createModel(Parcel parcel) {
            return new ReqVoiceAssistantControlModel(parcel);
        }

        public ReqVoiceAssistantControlModel[] createArray(int size) {
            return new ReqVoiceAssistantControlModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        // Empty output, since the class has no fields of its own and base fields are not appended.
        StringBuilder sb = new StringBuilder();
        return sb.toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }
}
