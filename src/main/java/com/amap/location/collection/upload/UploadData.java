package com.amap.location.collection.upload;

/**
 * One encoded upload and the bundle it was made from, so a result can acknowledge exactly it.
 */
public class UploadData {
    public byte[] data;
    public UploadBundle bundle;

    public UploadData(byte[] data, UploadBundle bundle) {
        this.data = data;
        this.bundle = bundle;
    }
}
