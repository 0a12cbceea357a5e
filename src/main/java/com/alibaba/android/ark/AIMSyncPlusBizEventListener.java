package com.alibaba.android.ark;

import java.util.ArrayList;

/**
 * The ack passed to OnTooLong2 reports Success or Failed back.
 */
public abstract class AIMSyncPlusBizEventListener {


    /**
     * OnTooLong2
     * @param data data
     * @param connect_ack connect_ack
     */
    public abstract void OnTooLong2(AIMSyncDataExtend data, AIMSyncPlusAck connect_ack);


    /**
     * OnDispatchRetryFailed
     * @param data dataArray
     */
    public abstract boolean OnDispatchRetryFailed(ArrayList<AIMSyncData> data);


    public abstract String GetTag();

}
