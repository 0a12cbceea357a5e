/*
 * Callback base that reports either success or failure with an AIMError for a user-data reset.
 */
package com.alibaba.android.ark;

public abstract class AIMResetUserDataListener {
    public abstract void onSuccess();
    public abstract void onFailure(AIMError error);
}
