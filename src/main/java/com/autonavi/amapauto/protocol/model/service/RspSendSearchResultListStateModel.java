/*
 * Carries eight int values (poinum, choice, back, planRoute and four isX values) as a protocol
 * model with ID 80034. It travels through Parcel here and through JSON in its companion parser and
 * serializer, which use the field names as keys. Every field starts at 0 and no range is checked,
 * so any int that is set is passed along unchanged.
 */
package com.autonavi.amapauto.protocol.model.service;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.android.jsonlube.FromJson;
import com.alibaba.android.jsonlube.ToJson;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

/**
 * Notification 80034: state of the search result list.
 */
@FromJson
@ToJson
public class RspSendSearchResultListStateModel extends ProtocolBaseModel {
    /**
     * Static CREATOR through which Android rebuilds instances from a Parcel.
     */
    public static final Parcelable.Creator<RspSendSearchResultListStateModel> CREATOR = new Parcelable.Creator<RspSendSearchResultListStateModel>() {
        @Override
        public RspSendSearchResultListStateModel createFromParcel(Parcel in) {
            return new RspSendSearchResultListStateModel(in);
        }

        @Override
        public RspSendSearchResultListStateModel[] newArray(int size) {
            return new RspSendSearchResultListStateModel[size];
        }
    };

    private int poinum;
    private int choice;
    private int back;
    private int planRoute;
    /**
     * Held as an int, not a boolean, so the value is carried as given rather than reduced to true
     * or false.
     */
    private int isFirstPage;
    private int isLastPage;
    private int isListTop;
    private int isListBottom;

    public RspSendSearchResultListStateModel() {
        setProtocolID(80034);
    }

    protected RspSendSearchResultListStateModel(Parcel in) {
        super(in);
        // Reads must follow writeToParcel's order exactly. All eight values are ints, so a
        // misordered read fails silently: swapping choice and back would give the back value to
        // choice.
        poinum = in.readInt();
        choice = in.readInt();
        back = in.readInt();
        planRoute = in.readInt();
        isFirstPage = in.readInt();
        isLastPage = in.readInt();
        isListTop = in.readInt();
        isListBottom = in.readInt();
    }

    public int getPoinum() {
        return poinum;
    }

    public void setPoinum(int poinum) {
        this.poinum = poinum;
    }

    public int getChoice() {
        return choice;
    }

    public void setChoice(int choice) {
        this.choice = choice;
    }

    public int getBack() {
        return back;
    }

    public void setBack(int back) {
        this.back = back;
    }

    public int getPlanRoute() {
        return planRoute;
    }

    public void setPlanRoute(int planRoute) {
        this.planRoute = planRoute;
    }

    public int getIsFirstPage() {
        return isFirstPage;
    }

    public void setIsFirstPage(int isFirstPage) {
        this.isFirstPage = isFirstPage;
    }

    public int getIsLastPage() {
        return isLastPage;
    }

    public void setIsLastPage(int isLastPage) {
        this.isLastPage = isLastPage;
    }

    public int getIsListTop() {
        return isListTop;
    }

    public void setIsListTop(int isListTop) {
        this.isListTop = isListTop;
    }

    public int getIsListBottom() {
        return isListBottom;
    }

    public void setIsListBottom(int isListBottom) {
        this.isListBottom = isListBottom;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Each value follows super's fields as a plain 4-byte int. A new field must go into the
        // same position in both methods, or every later read shifts.
        dest.writeInt(poinum);
        dest.writeInt(choice);
        dest.writeInt(back);
        dest.writeInt(planRoute);
        dest.writeInt(isFirstPage);
        dest.writeInt(isLastPage);
        dest.writeInt(isListTop);
        dest.writeInt(isListBottom);
    }
}
