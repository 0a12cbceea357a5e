package com.autonavi.amapauto.widget.views;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * The widget's lane strip: one image per lane, drawn to a bitmap for the widget.
 */
public class CruiseTrafficLaneView extends CarDriveWay {
    private LinearLayout driveWayContainer;

    public CruiseTrafficLaneView(Context context, int itemWidth, int itemHeight) {
        super(context, itemWidth, itemHeight, 0);
    }

    @Override
    protected void init(Context context, int count) {
        // Runs inside the super constructor: the container is made here, not in a field
        // initialiser.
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
     * Lanes by their background type and the highlighted (recommended) icon, with divider flags;
     * navi picks the guidance image set. maxWidth and maxHeight bound nothing here: the item size
     * is fixed at construction. False when the data is not drawable.
     */
    public boolean setLaneInfo(int[] backLanes, int[] selectLanes, int[] extFlags, int maxWidth, int maxHeight, boolean navi) {
        setUseInNaviState(navi);
        return setDriveWays(backLanes, selectLanes, null, extFlags, true);
    }
}
