package com.autonavi.amapauto.widget.views;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * The floating window's lane strip: one image per lane (or per toll gate) with the given gap.
 */
public class FloatTrafficLaneView extends CarDriveWay {
    private LinearLayout driveWayContainer;

    public FloatTrafficLaneView(Context context, int itemWidth, int itemHeight, int padding) {
        super(context, itemWidth, itemHeight, 0);
        laneSpacing = padding / 2;
        laneLayoutParams.setMargins(laneSpacing, 0, laneSpacing, 0);
    }

    @Override
    protected void init(Context context, int count) {
        setOrientation(HORIZONTAL);
        driveWayContainer = new LinearLayout(context);
        driveWayContainer.setOrientation(HORIZONTAL);
        addView(driveWayContainer);
        bitmapLayoutParams = new LayoutParams(itemWidth, itemHeight);
        laneLayoutParams = new LayoutParams(itemWidth, itemHeight);
    }

    @Override
    public LinearLayout getDriveWayContainer() {
        return driveWayContainer;
    }

    /**
     * Lanes by background and front type, toll gates (drawn instead of lanes when given) and
     * divider flags; driveWay draws the front (recommended) images. The width and height are the
     * room the caller has, not used for sizing. False when the data is not drawable.
     */
    public boolean setLaneData(int[] backLanes, int[] frontLanes, int[] tollGates, int[] extFlags, int width, int height, boolean driveWay) {
        return setDriveWays(backLanes, frontLanes, tollGates, extFlags, driveWay);
    }
}
