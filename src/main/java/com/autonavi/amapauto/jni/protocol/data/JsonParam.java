package com.autonavi.amapauto.jni.protocol.data;

/**
 * One JSON protocol message as handed to or received from the engine: the envelope, its text form,
 * the result and the request's sequence ID.
 */
public class JsonParam {
    public int requestId;
    public JsonHeader jsonHeader;
    public String jsonData;
    public JsonResult jsonResult;

    @Override
    public String toString() {
        return "JsonParam{requestId=" + requestId + ", jsonData=" + jsonData + ", resultCode="
                + (jsonResult != null ? jsonResult.resultCode : null) + "}";
    }
}
