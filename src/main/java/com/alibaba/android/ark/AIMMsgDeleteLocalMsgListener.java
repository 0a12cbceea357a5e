package com.alibaba.android.ark;

/**
 * The callback for delete local message.
 */
public abstract class AIMMsgDeleteLocalMsgListener {

    /**
     * The callback for delete local message success.
     */
    public abstract void OnSuccess();

    /**
     * The callback for delete local message failure.
     *
     * @param aimError
     *         the error data
     */
    public abstract void OnFailure(AIMError aimError);

}
