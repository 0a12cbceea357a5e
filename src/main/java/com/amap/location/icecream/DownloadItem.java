package com.amap.location.icecream;

/**
 * One plugin file of the config: name ("foo_1.apk"), MD5 checksum, download url, main class,
 * version, and whether it is a native library.
 */
public class DownloadItem {
    public String name;
    public String checksum;
    public String url;
    public String mainClass;
    public int version;
    public boolean so;
}
