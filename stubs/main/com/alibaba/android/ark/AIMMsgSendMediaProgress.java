// Stand-in for the IM SDK (com.alibaba.android.ark), which no registry serves: upload progress of a message's media.
package com.alibaba.android.ark;

public final class AIMMsgSendMediaProgress implements java.io.Serializable {
    public String cid;
    public String localid;
    public double progress;

    public AIMMsgSendMediaProgress(String cid, String localid, double progress) {
        this.cid = cid;
        this.localid = localid;
        this.progress = progress;
    }

    @Override
    public String toString() {
        return "AIMMsgSendMediaProgress{cid=" + cid + ",localid=" + localid + ",progress=" + progress + "}";
    }
}
