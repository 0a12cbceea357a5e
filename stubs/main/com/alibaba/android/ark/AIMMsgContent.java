// Stand-in for the IM SDK (com.alibaba.android.ark), which no registry serves: a message body; the field the type names is set.
package com.alibaba.android.ark;

public final class AIMMsgContent implements java.io.Serializable {
    public AIMMsgContentType contentType = AIMMsgContentType.CONTENT_TYPE_UNKNOWN;
    public AIMMsgTextContent textContent;
    public AIMMsgAudioContent audioContent;
    public AIMMsgCustomContent customContent;
}
