/*
 * One shared set of voice-command switches. Every caller of getInstance gets the same object, so a
 * flag cleared by one caller is seen by all others. The flags are plain public fields read and
 * written directly, with no notification when one changes.
 */
package com.autonavi.service.api.adapter.internal.model;

/**
 * Which voice commands the navigation side accepts. Every command is on by default.
 */
public class VRFunctionSwitch {
    /**
     * Built when the class loads, so getInstance never returns null and needs no lock.
     */
    private static final VRFunctionSwitch INSTANCE = new VRFunctionSwitch();

    public boolean addCurrentPositionToFavorite = true;
    public boolean backToMap = true;
    public boolean showMyPosition = true;
    public boolean remainderDistanceInfo = true;
    public boolean shareByMap = true;
    public boolean aloneSearch = true;
    public boolean setPassPlace = true;
    public boolean mapMode = true;
    public boolean mapMode2d = true;
    public boolean switchMode = true;
    public boolean inOutZoom = true;
    public boolean cancleNavigation = true;
    public boolean realTimeTraffic = true;
    public boolean nextETA = true;
    public boolean showOnMap = true;
    public boolean showTraffic = true;

    /**
     * The private constructor keeps INSTANCE the only object of this class.
     */
    private VRFunctionSwitch() {
    }

    public static VRFunctionSwitch getInstance() {
        return INSTANCE;
    }
}
