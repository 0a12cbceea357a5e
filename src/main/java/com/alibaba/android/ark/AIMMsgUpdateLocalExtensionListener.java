/*
 * Callback for a local extension update result: success, or failure with an error.
 */
package com.alibaba.android.ark;

public abstract class AIMMsgUpdateLocalExtensionListener {
    public abstract void OnSuccess();
    public abstract void OnFailure(AIMError error);
}
