/*
 * Abstract callbacks reporting whether an engine start succeeded or failed.
 */
package com.alibaba.android.ark;

public abstract class AIMEngineStartListener {

    public abstract void onSuccess();

    public abstract void onFailure(AIMError aimError);
}
