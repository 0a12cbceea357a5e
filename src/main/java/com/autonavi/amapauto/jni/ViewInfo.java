package com.autonavi.amapauto.jni;

import com.autonavi.extscreen.dto.ViewModeInfo;

import java.util.List;

/** A view the engine draws besides the main map (ProjConfig "Views"). */
public class ViewInfo {
    public int type;
    public int id;
    public String name;
    public String pluginName;
    public int dpi;
    public int width;
    public int height;
    public int eglAlphaSize;
    public boolean removeSurface;
    public boolean isMainScreenForegroundStopRender;
    /** Nonzero: the surface is made as soon as the screen is set up. */
    public int createSurfaceWhenInit;
    /** 1 when the view renders on its own, else 0. */
    public int isSeparateRender;
    public boolean isSynMultiScreenNotify;
    public List<ViewModeInfo> viewModeInfoList;
}
