/*
 * Message model with protocol ID 30422 that describes a continue-navigation card: an integer type,
 * two strings, and show and top flags. It travels as a Parcelable (base state first, then the five
 * fields in declaration order, each flag as a single byte) or as JSON through the parser beside
 * it.
 */
package com.autonavi.amapauto.protocol.model.service;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.android.jsonlube.FromJson;
import com.alibaba.android.jsonlube.ToJson;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

/**
 * Notification: the continue-navigation message card.
 */
@FromJson
@ToJson
public class ContinueNaviModel extends ProtocolBaseModel {
    public static final Parcelable.Creator<ContinueNaviModel> CREATOR = new Parcelable.Creator<ContinueNaviModel>() {
        @Override
        public ContinueNaviModel createFromParcel(Parcel in) {
            return new ContinueNaviModel(in);
        }

        @Override
        public ContinueNaviModel[] newArray(int size) {
            return new ContinueNaviModel[size];
        }
    };

    private int type;
    private String message;
    private String content;
    private boolean isShow;
    private boolean isTop;

    /**
     * Every instance built this way, parsed ones included, gets protocol ID 30422.
     */
    public ContinueNaviModel() {
        setProtocolID(30422);
    }

    /**
     * Does not chain to the no-argument constructor, so setProtocolID is not run. Field reads must
     * mirror writeToParcel: the two strings, like the two flags, would swap silently if reordered.
     */
    protected ContinueNaviModel(Parcel in) {
        super(in);
        type = in.readInt();
        message = in.readString();
        content = in.readString();
        // Any nonzero byte means true.
        isShow = in.readByte() != 0;
        isTop = in.readByte() != 0;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean getIsShow() {
        return isShow;
    }

    public void setIsShow(boolean isShow) {
        this.isShow = isShow;
    }

    public boolean getIsTop() {
        return isTop;
    }

    public void setIsTop(boolean isTop) {
        this.isTop = isTop;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Base state first; the flags are written last as 1 or 0 bytes, in the same order the
        // constructor reads them.
        super.writeToParcel(dest, flags);
        dest.writeInt(type);
        dest.writeString(message);
        dest.writeString(content);
        dest.writeByte((byte) (isShow ? 1 : 0));
        dest.writeByte((byte) (isTop ? 1 : 0));
    }
}
