package com.autonavi.amapauto.utils;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

import unnamed.AppContextHolder;

/** Shows the engine's and the start's short messages as system toasts, on the main thread. */
public final class ToastHelper {
    /** The engine's position code for the middle of the screen. */
    private static final int POSITION_CENTER = 4;

    private ToastHelper() {
    }

    /**
     * @param duration 0 short, otherwise long
     * @param useSystem the engine asks for its own or the system's look; both show a system toast
     * @param isNight the engine's day/night look; a system toast keeps the system's look
     * @param position the engine's position code; 4 is the centre, the rest keep the system's place
     */
    public static void showToast(final String content, final int duration, boolean useSystem, boolean isNight,
            final int position, final int xOffset, final int yOffset) {
        final Context context = AppContextHolder.getInstance().getContext();
        if (context == null || content == null) {
            return;
        }
        HandlerUtils.getUiThreadHandler().post(new Runnable() {
            @Override
            public void run() {
                Toast toast = Toast.makeText(context, content, duration == 0 ? Toast.LENGTH_SHORT : Toast.LENGTH_LONG);
                if (position == POSITION_CENTER) {
                    toast.setGravity(Gravity.CENTER, xOffset, yOffset);
                }
                toast.show();
            }
        });
    }
}
