/*
 * Abstract callbacks a download reports through: its task id, start, progress counts, saved path
 * or an error.
 */
package com.alibaba.android.ark;

public abstract class AIMDownloadFileListener {

    public abstract void OnCreate(String taskId);
    public abstract void OnStart();
    public abstract void OnProgress(long uCompleted, long uTotal);
    public abstract void OnSuccess(String path);
    public abstract void OnFailure(AIMError aimError);
}
