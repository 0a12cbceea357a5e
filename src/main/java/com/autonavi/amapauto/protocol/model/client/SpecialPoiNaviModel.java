/*
 * Describes a navigation request to a special destination under protocol ID 30400. It holds a
 * destination type, a direct-navigation value, a strategy, a dev value, the midProtocolPois list,
 * newStrategy and count. The Parcel form is versioned: writeToParcel and the Parcel constructor
 * both branch on getDataVersion(), and getModelVersion() reports 3. Strategy, dev and the list are
 * added from version 1, newStrategy from version 2 and count from version 3. The two parcel
 * methods must keep identical order and identical version checks, or every later field shifts.
 */
package com.autonavi.amapauto.protocol.model.client;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Keep;

import com.alibaba.android.jsonlube.FromJson;
import com.alibaba.android.jsonlube.ToJson;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.item.ProtocolPoi;
import com.autonavi.amapauto.protocol.simulate.annotation.ProtocolModelFieldInteraction;

import java.util.List;

@FromJson
@ToJson
@Keep
public class SpecialPoiNaviModel extends ProtocolBaseModel {
    @ProtocolModelFieldInteraction(isMustFill = true, minValue = 0, maxValue = 1)
    private int destType;
    private int directNavi;
    /**
     * The allowed values include -1, which is also the value kept when no strategy is set or read.
     */
    @ProtocolModelFieldInteraction(intValues = {1, 2, 3, 4, 5, 6, 7, 8, 20, 24, -1})
    private int strategy = -1;
    @ProtocolModelFieldInteraction(minValue = 0, maxValue = 1)
    private int dev = 0;
    private List<ProtocolPoi> midProtocolPois;

    /**
     * -100 is what a reader sees when the data version is below 2 and no setter has run.
     */
    private int newStrategy = -100;

    private int count;

    /**
     * Only the destination type and direct-navigation value are set here; strategy, dev,
     * newStrategy and count keep their initializers, and the list stays null.
     */
    public SpecialPoiNaviModel(int destType, int directNavi) {
        setProtocolID(30400);
        this.destType = destType;
        this.directNavi = directNavi;
    }

    /**
     * 创建内部类
     */
    public static final Parcelable.Creator<SpecialPoiNaviModel> CREATOR = new Parcelable.Creator<SpecialPoiNaviModel>() {

        @Override
        public SpecialPoiNaviModel createFromParcel(Parcel in) {
            return new SpecialPoiNaviModel(in);
        }

        @Override
        public SpecialPoiNaviModel[] newArray(int size) {
            return new SpecialPoiNaviModel[size];
        }
    };

    public int getNewStrategy() {
        return newStrategy;
    }

    public void setNewStrategy(int newStrategy) {
        this.newStrategy = newStrategy;
    }

    /**
     * Java runs the field initializers after super(in) and before these reads, so skipped version
     * branches leave the defaults in place. With data version 0, only destType and directNavi are
     * read; strategy stays -1, dev 0, the list null, newStrategy -100 and count 0.
     */
    protected SpecialPoiNaviModel(Parcel in) {
        super(in);
        destType = in.readInt();
        directNavi = in.readInt();
        // fields added in later data versions are only present when the sender wrote them
        if (getDataVersion() >= 1) {
            strategy = in.readInt();
            dev = in.readInt();
            // writeTypedList of a null list writes a marker that createTypedArrayList turns back
            // into null, so a null list survives the trip as null rather than as an empty list.
            midProtocolPois = in.createTypedArrayList(ProtocolPoi.CREATOR);
        }
        if (getDataVersion() >= 2) {
            newStrategy = in.readInt();
        }
        if (getDataVersion() >= 3) {
            count = in.readInt();
        }
    }

    public int getDestType() {
        return destType;
    }

    public int getDirectNavi() {
        return directNavi;
    }

    public int getStrategy() {
        return strategy;
    }

    public int getDev() {
        return dev;
    }

    public List<ProtocolPoi> getMidProtocolPois() {
        return midProtocolPois;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setDestType(int destType) {
        this.destType = destType;
    }

    public void setDirectNavi(int directNavi) {
        this.directNavi = directNavi;
    }

    public void setStrategy(int strategy) {
        this.strategy = strategy;
    }

    public void setDev(int dev) {
        this.dev = dev;
    }

    public void setMidProtocolPois(List<ProtocolPoi> midProtocolPois) {
        this.midProtocolPois = midProtocolPois;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(destType);
        dest.writeInt(directNavi);
        // At data version 2, for example, this writes destType, directNavi, strategy, dev, the
        // list and newStrategy but not count, and a reader at that version leaves count at 0.
        if (getDataVersion() >= 1) {
            dest.writeInt(strategy);
            dest.writeInt(dev);
            dest.writeTypedList(midProtocolPois);
        }
        if (getDataVersion() >= 2) {
            dest.writeInt(newStrategy);
        }
        if (getDataVersion() >= 3) {
            dest.writeInt(count);
        }
    }

    @Override
    public int getModelVersion() {
        return 3;
    }
}
