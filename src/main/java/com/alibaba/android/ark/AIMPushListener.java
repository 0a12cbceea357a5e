/*
 * Callback base that receives pushed raw bytes together with an AIMPushAckStatus object.
 */
package com.alibaba.android.ark;

public abstract class AIMPushListener {
    public abstract void OnPush(byte[] data, AIMPushAckStatus cb);
}
