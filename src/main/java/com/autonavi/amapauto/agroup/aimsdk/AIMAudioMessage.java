/*
 * Holds one audio message's local path, MIME type, encode type, duration, user id and extension as
 * public fields, with a toString that prints all six.
 */
package com.autonavi.amapauto.agroup.aimsdk;

import android.support.annotation.Keep;

@Keep
public class AIMAudioMessage {
    public String localPath;
    public String mimeType;
    public int encodeType;
    public long duration;
    public String autoUid;
    public String extension;

    @Override
    public String toString() {
        return "AIMAudioMessage{localPath='" + this.localPath + '\'' + ", mimeType='" + this.mimeType + '\'' + ", encodeType=" + this.encodeType + ", duration=" + this.duration + ", autoUid=" + this.autoUid + ", extension=" + this.extension + '}';
    }
}
