/*
 * A full-screen overlay view that registers itself with ViewManager when it is built and asks
 * ITCommandWindowManager to remove the overlay when the view is clicked.
 */
package com.autonavi.amapauto.business.devices.ITCommand;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import unnamed.ViewManager;

public class ITCommandWindowView extends FrameLayout implements View.OnClickListener {

    public ITCommandWindowView(Context context) {
        super(context);
        onCreate();
    }


    public void onCreate() {
        ViewManager.getInstance().register(this);
        setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == this) {
            ITCommandWindowManager.getInstance().removeWindow();
        }
    }

}
