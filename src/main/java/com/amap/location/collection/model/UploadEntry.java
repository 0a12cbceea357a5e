package com.amap.location.collection.model;

/**
 * One stored sample waiting for upload.
 */
public class UploadEntry {
    private final int type;
    private final byte[] data;

    public UploadEntry(int type, byte[] data) {
        this.type = type;
        this.data = data;
    }

    public int getType() {
        return type;
    }

    public byte[] getData() {
        return data;
    }
}
