/*
 * Given a user ID and a callback through which the token is handed back.
 */
package com.alibaba.android.ark;

public abstract class AIMAuthTokenCallback {
    public abstract void OnCallback(AIMUserId uid, AIMAuthTokenGotCallback token_got_callback);
}
