// Stand-in for the IM SDK (com.alibaba.android.ark), which no registry serves: a custom message body.
package com.alibaba.android.ark;

public final class AIMMsgCustomContent implements java.io.Serializable {
    public int type;
    public byte[] binaryData;
    public String title;
    public String summary;
    public boolean degrade;
}
