package com.autonavi.amapauto.jni.protocol.data;

/**
 * A message card shown on the map.
 */
public class MessageCompentData {
    public int msgType;
    public boolean isShow;
    public boolean isTop;
    public String content;
}
