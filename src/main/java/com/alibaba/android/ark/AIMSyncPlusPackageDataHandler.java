package com.alibaba.android.ark;

import java.util.ArrayList;

/**
 * Receives data batches with an ack for reporting the result; SupportTypes lists the handled
 * types.
 */
public abstract class AIMSyncPlusPackageDataHandler {


    /**
     * OnReceived
     * @param data dataArray
     * @param data_ext data_ext
     * @param connect_ack connect_ack
     */
    public abstract void OnReceived(ArrayList<AIMSyncData> data, AIMSyncDataExtend data_ext, AIMSyncPlusAck connect_ack);


    public abstract ArrayList<Integer> SupportTypes();


    public abstract String GetTag();

}
