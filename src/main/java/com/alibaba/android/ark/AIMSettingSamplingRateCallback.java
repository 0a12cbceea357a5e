package com.alibaba.android.ark;

/**
 * Receives a business type, topic and sampling rate, and returns a boolean result to its caller.
 */
public abstract class AIMSettingSamplingRateCallback {


    /**
     * OnCallback
     * @param biz_type biz_type
     * @param topic topic
     * @param biz_rate biz_rate
     */
    public abstract boolean OnCallback(String biz_type, String topic, long biz_rate);

}
