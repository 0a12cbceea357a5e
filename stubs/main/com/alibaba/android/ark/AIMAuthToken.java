// Stand-in for the IM SDK (com.alibaba.android.ark), which no registry serves: the token pair a login is answered with.
package com.alibaba.android.ark;

public final class AIMAuthToken implements java.io.Serializable {
    public String accessToken;
    public String refreshToken;

    public AIMAuthToken(String accessToken, String refreshToken) {
        this.accessToken = accessToken;
        this.refreshToken = refreshToken;
    }
}
