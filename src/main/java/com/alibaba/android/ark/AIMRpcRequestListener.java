/*
 * Callback base for one RPC request: success gives the response headers as a string map plus the
 * body bytes, and failure gives an AIMError.
 */
package com.alibaba.android.ark;

import java.util.HashMap;

public abstract class AIMRpcRequestListener {
    public abstract void OnSuccess(HashMap<java.lang.String, java.lang.String> headers, byte[] data);
    public abstract void OnFailure(AIMError error);
}
