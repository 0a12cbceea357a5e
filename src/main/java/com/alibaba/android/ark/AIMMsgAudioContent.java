/*
 * Holds the data of one audio message in public, serializable fields: local and upload paths, MIME
 * type, URL, media id, raw bytes, audio type and duration. Callers set fields directly or through
 * the full constructor and read them back through getters, and toString writes every field into
 * one line.
 */
package com.alibaba.android.ark;

import java.io.Serializable;

/**
 * Represent an audio message content.
 */
public final class AIMMsgAudioContent implements Serializable {

    private static final long serialVersionUID = 8327191143264808589L;

    /**
     * Starts as AUDIO_TYPE_UNKNOWN, so an instance has a non-null type unless the field is later
     * assigned null directly.
     */
    public AIMMsgAudioType audioType = AIMMsgAudioType.AUDIO_TYPE_UNKNOWN;

    public long duration = 0;

    public String localPath;

    public String uploadPath;

    public String mimeType;

    public String url;

    public String mediaId;

    public byte[] binaryData;

    public AIMMsgAudioContent() {

    }

    public AIMMsgAudioContent(String localPath, String uploadPath,
                              String mimeType, String url, String mediaId,
                              byte[] binaryData, AIMMsgAudioType audioType, long duration) {
        this.localPath = localPath;
        this.uploadPath = uploadPath;
        this.mimeType = mimeType;
        this.url = url;
        this.mediaId = mediaId;
        this.binaryData = binaryData;
        // A null argument keeps the UNKNOWN default instead of overwriting it.
        if (audioType != null) {
            this.audioType = audioType;
        }
        this.duration = duration;
    }

    public AIMMsgAudioType getAudioType() {
        return audioType;
    }

    public byte[] getBinaryData() {
        // Returns the stored array itself, so changes made through it show up in this object.
        return binaryData;
    }

    public long getDuration() {
        return duration;
    }

    public String getLocalPath() {
        return localPath;
    }

    public String getMediaId() {
        return mediaId;
    }

    public String getMimeType() {
        return mimeType;
    }

    public String getUploadPath() {
        return uploadPath;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("AIMMsgAudioContent{");
        sb.append("localPath=").append(localPath).append(",");
        sb.append("uploadPath=").append(uploadPath).append(",");
        sb.append("mimeType=").append(mimeType).append(",");
        sb.append("url=").append(url).append(",");
        sb.append("mediaId=").append(mediaId).append(",");
        // Appending an array prints its type and hash, not its bytes.
        sb.append("binaryData=").append(binaryData).append(",");
        sb.append("audioType=").append(audioType).append(",");
        sb.append("duration=").append(duration);
        sb.append("}");
        return sb.toString();
    }
}
