/*
 * Plain record of one text-play tracking event, with toString printing the session id, play node,
 * message and the two end flags in that order.
 */
package com.autonavi.amapauto.jni.config;

import android.support.annotation.NonNull;

public class TextPlayTrackingData {
    /**
     * Not included in toString.
     */
    public long durtaion;
    public int ePlaynode;
    public int iSessionId;
    public boolean isAbEnd;
    public boolean isHappyEnd;
    /**
     * Defaults to "" so toString prints an empty message rather than "null" when the field is
     * unset.
     */
    public String strMessage = "";

    @Override
    @NonNull
    public String toString() {
        StringBuilder trackingInfo = new StringBuilder();
        trackingInfo.append("iSessionId=");
        trackingInfo.append(this.iSessionId);
        trackingInfo.append(",");
        trackingInfo.append("ePlaynode=");
        trackingInfo.append(this.ePlaynode);
        trackingInfo.append(",");
        trackingInfo.append("strMessage=");
        trackingInfo.append(this.strMessage);
        trackingInfo.append(",");
        trackingInfo.append("isAbEnd=");
        trackingInfo.append(this.isAbEnd);
        trackingInfo.append(",");
        trackingInfo.append("isHappyEnd=");
        trackingInfo.append(this.isHappyEnd);
        return trackingInfo.toString();
    }
}
