/*
 * Callback base that reports either success or failure with an AIMError.
 */
package com.alibaba.android.ark;

public abstract class AIMReleaseManagerListener {
    public abstract void onSuccess();
    public abstract void onFailure(AIMError error);
}
