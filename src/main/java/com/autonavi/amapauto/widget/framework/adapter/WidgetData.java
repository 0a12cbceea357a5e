package com.autonavi.amapauto.widget.framework.adapter;

import android.view.View;

/**
 * One configurable part of a widget page and whether it is shown.
 */
public class WidgetData {
    public int id;
    public int visibility = View.VISIBLE;

    public WidgetData(int id, int visibility) {
        this.id = id;
        this.visibility = visibility;
    }
}
