package com.autonavi.amapauto.jni.protocol.data;

/**
 * Answer of the engine to a request: the request's sequence ID, success, result code (10000 is
 * success) and, for JSON answers, the message text. Answers carrying data extend it.
 */
public class ALResponeData {
    public int requestALId;
    public boolean isSuccessed;
    public int resultCode;
    public String jsonString;
    public boolean isNewJsonResult;
    public String message;
}
