/*
 * Carries protocol 30306 with a single int, pageType, over the shared base fields, and moves as a
 * Parcelable or as JSON through its paired parser and serializer.
 */
package com.autonavi.amapauto.protocol.model.client;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.android.jsonlube.FromJson;
import com.alibaba.android.jsonlube.ToJson;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

/**
 * Request 30306: open a page.
 */
@FromJson
@ToJson
public class PageJumpModel extends ProtocolBaseModel {
    public static final Parcelable.Creator<PageJumpModel> CREATOR = new Parcelable.Creator<PageJumpModel>() {
        @Override
        public PageJumpModel createFromParcel(Parcel in) {
            return new PageJumpModel(in);
        }

        @Override
        public PageJumpModel[] newArray(int size) {
            return new PageJumpModel[size];
        }
    };

    private int pageType;

    public PageJumpModel() {
        // The ID is set here, so a model built by the parser gets 30306 whatever the JSON holds.
        setProtocolID(30306);
    }

    protected PageJumpModel(Parcel in) {
        // The base data is read first and pageType last, the mirror of writeToParcel; changing
        // either side alone misreads the parcel.
        super(in);
        pageType = in.readInt();
    }

    public int getPageType() {
        return pageType;
    }

    public void setPageType(int pageType) {
        this.pageType = pageType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(pageType);
    }
}
