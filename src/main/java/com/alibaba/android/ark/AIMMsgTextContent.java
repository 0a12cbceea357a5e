/*
 * Serializable text message content that carries plain text, an encrypted form and a string map of
 * extension entries. All three are public fields with getters, and toString joins them as
 * name=value pairs.
 */
package com.alibaba.android.ark;

import java.io.Serializable;
import java.util.HashMap;

public final class AIMMsgTextContent implements Serializable
{
    /**
     * A fixed serialVersionUID keeps stored forms readable while the fields stay the same.
     */
    private static final long serialVersionUID = 6800891814637130955L;

    public String text;
    public String encryptedText;
    public HashMap<String,String> extension;


    /**
     * Leaves all three fields null, and toString then prints each one as null.
     */
    public AIMMsgTextContent(){}
    /**
     * Keeps the given map reference, so the caller and this object share the same map.
     */
    public AIMMsgTextContent(String text, String encryptedText, HashMap<String,String> extension) {
        this.text = text;
        this.encryptedText = encryptedText;
        this.extension = extension;
    }

    public String getEncryptedText() {
    	return encryptedText;
    }

    public HashMap<String,String> getExtension() {
        return extension;
    }

    public String getText() {
    	return  text;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("AIMMsgTextContent{text=");
        sb.append(text);
        sb.append(",");
        sb.append("encryptedText=");
        sb.append(encryptedText);
        sb.append(",");
        sb.append("extension=");
        sb.append(extension);
        sb.append("}");

        return sb.toString();
    }
}
