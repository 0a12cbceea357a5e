package com.autonavi.amapauto.widget.jni;

/**
 * One traffic-bar segment: its length in metres and its traffic status (0 unknown, 1 clear,
 * 2 slow, 3 jammed, 4 gridlocked).
 */
public class LightBarItem {
    public long length;
    public int status;
}
