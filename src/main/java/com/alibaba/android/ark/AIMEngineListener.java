/*
 * Abstract callbacks for per-user database events: upgrade start, upgrade progress as a double,
 * and errors.
 */
package com.alibaba.android.ark;

public abstract class AIMEngineListener {

    public abstract void OnDBUpgradeStart(AIMUserId userId);

    public abstract void OnDBUpgradeProgress(AIMUserId userId, double progress);

    public abstract void OnDBError(AIMUserId userId, AIMError error);
}
