/*
 * Carries a search-result operation request with protocol ID 80023 and four int fields:
 * operateType, pageTurning, poiIndex and screenTurning. It crosses processes as a Parcelable, with
 * the base-class data written and read before these fields. It is converted to and from JSON by
 * the generated parser and serializer. The no-arg constructor sets pageTurning, poiIndex and
 * screenTurning to -1, while operateType stays 0.
 */
package com.autonavi.amapauto.protocol.model.client;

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
public class ReqSearchResultOperateModel extends ProtocolBaseModel {
    /**
     * Creator that Android uses to rebuild instances. createFromParcel and newArray forward to
     * helpers that call the parcel constructor and allocate a typed array.
     */
    public static final Parcelable.Creator<ReqSearchResultOperateModel> CREATOR = new Parcelable.Creator<ReqSearchResultOperateModel>() {
        public ReqSearchResultOperateModel createFromParcel(Parcel parcel) {
            return parseParcel(parcel);
        }

        public ReqSearchResultOperateModel[] newArray(int size) {
            return newArrayOfSize(size);
        }

        public ReqSearchResultOperateModel parseParcel(Parcel parcel) {
            return new ReqSearchResultOperateModel(parcel);
        }

        public ReqSearchResultOperateModel[] newArrayOfSize(int size) {
            return new ReqSearchResultOperateModel[size];
        }
    };
    /**
     * The min/max values are annotation metadata only. The setters and constructors accept any int
     * without checking this range.
     */
    @ProtocolModelFieldInteraction(maxValue = 1, minValue = 0)
    private int operateType;
    @ProtocolModelFieldInteraction(maxValue = 1, minValue = 0)
    private int pageTurning;
    @ProtocolModelFieldInteraction(maxValue = 10, minValue = 0)
    private int poiIndex;
    @ProtocolModelFieldInteraction(maxValue = 1, minValue = 0)
    private int screenTurning;

    /**
     * The -1 values mark the three fields as unset, and the JSON parser keeps -1 for any of these
     * keys a message omits. operateType gets no such default and stays 0.
     */
    public ReqSearchResultOperateModel() {
        this.screenTurning = -1;
        this.poiIndex = -1;
        this.pageTurning = -1;
        setProtocolID(80023);
    }

    public int describeContents() {
        return 0;
    }

    public int getOperateType() {
        return this.operateType;
    }

    public int getPageTurning() {
        return this.pageTurning;
    }

    public int getPoiIndex() {
        return this.poiIndex;
    }

    public int getScreenTurning() {
        return this.screenTurning;
    }

    public void setOperateType(int operateType) {
        this.operateType = operateType;
    }

    public void setPageTurning(int pageTurning) {
        this.pageTurning = pageTurning;
    }

    public void setPoiIndex(int poiIndex) {
        this.poiIndex = poiIndex;
    }

    public void setScreenTurning(int screenTurning) {
        this.screenTurning = screenTurning;
    }

    /**
     * The field order here must match the parcel constructor exactly: screenTurning, operateType,
     * poiIndex, pageTurning, all after the base-class data.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeInt(this.screenTurning);
        parcel.writeInt(this.operateType);
        parcel.writeInt(this.poiIndex);
        parcel.writeInt(this.pageTurning);
    }

    /**
     * Sets the -1 defaults before copying the four arguments, then sets the protocol ID just as
     * the no-arg constructor does.
     */
    public ReqSearchResultOperateModel(int screenTurning, int operateType, int poiIndex, int pageTurning) {
        this.screenTurning = -1;
        this.poiIndex = -1;
        this.pageTurning = -1;
        this.screenTurning = screenTurning;
        this.operateType = operateType;
        this.poiIndex = poiIndex;
        this.pageTurning = pageTurning;
        setProtocolID(80023);
    }

    /**
     * Reads the base data first through super, then the four ints in write order. The -1 defaults
     * are replaced at once by the parcel values.
     */
    protected ReqSearchResultOperateModel(Parcel parcel) {
        super(parcel);
        this.screenTurning = -1;
        this.poiIndex = -1;
        this.pageTurning = -1;
        this.screenTurning = parcel.readInt();
        this.operateType = parcel.readInt();
        this.poiIndex = parcel.readInt();
        this.pageTurning = parcel.readInt();
    }
}
