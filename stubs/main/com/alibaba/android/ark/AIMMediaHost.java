// Stand-in for the IM SDK (com.alibaba.android.ark), which no registry serves: a media server; the host is the prefix of the URLs uploads get.
package com.alibaba.android.ark;

public final class AIMMediaHost implements java.io.Serializable {
    public String type;
    public String host;

    public AIMMediaHost(String type, String host) {
        this.type = type;
        this.host = host;
    }
}
