package com.autonavi.amapauto.jni.protocol.data;

import java.util.List;

/**
 * Storage paths the engine is configured with.
 */
public class PathConfigData extends ALResponeData {
    public List<PathInfo> vecPath;
}
