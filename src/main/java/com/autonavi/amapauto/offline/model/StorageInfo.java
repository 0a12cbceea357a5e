package com.autonavi.amapauto.offline.model;

/**
 * A storage volume for the engine: its path, whether it is an external card (1) or internal (0),
 * and its sizes in KB (totalSize -1 when unknown).
 */
public class StorageInfo {
    public String path;
    public int isExternalCard;
    public long totalSize;
    public long availableSize;
    public long usedSize;

    public StorageInfo() {
    }

    public StorageInfo(int isExternalCard, String path) {
        this.isExternalCard = isExternalCard;
        this.path = path;
    }
}
