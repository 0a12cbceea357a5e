package com.autonavi.amapauto.jni;

/** A view the engine draws besides the main map (ProjConfig "Views"). */
public class ViewInfo {
    public int type;
    public int id;
    public String name;
    public String pluginName;
    public int dpi;
}
