package com.autonavi.extscreen.dto;

import java.util.ArrayList;
import java.util.List;

/**
 * An extra screen the engine asks for: which display (deviceId, or displayName), how it is
 * rendered (renderType) and its size and surface options.
 */
public class PresentationConfig {
    public int deviceId;
    public int renderType;
    public String displayName;
    public String pluginName;
    public int width;
    public int height;
    public int eglAlphaSize;
    public boolean removeSurface;
    public boolean isMainScreenForegroundStopRender;
    /** Nonzero: the surface is made as soon as the screen is set up. */
    public int createSurfaceWhenInit;
    public boolean isSeparateRender;
    public boolean isSynMultiScreenNotify;
    private final List<ViewModeInfo> viewModeInfoList = new ArrayList<>();

    public List<ViewModeInfo> getViewModeInfoList() {
        return viewModeInfoList;
    }

    @Override
    public String toString() {
        return "PresentationConfig{deviceId=" + deviceId + ", renderType=" + renderType + ", displayName="
                + displayName + ", pluginName=" + pluginName + ", width=" + width + ", height=" + height
                + ", viewModes=" + viewModeInfoList + "}";
    }
}
