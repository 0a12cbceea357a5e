/*
 * Builds the PendingIntents behind the widget buttons, each with its own request code from 1 to
 * 11. Intent matching ignores extras, so two actions whose intents differ only in extras or are
 * otherwise equal would collapse into one PendingIntent without distinct codes.
 */
package com.autonavi.amapauto.widget.framework.constant;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * What the widgets' buttons do: zoom goes to the app as its standard map-operation broadcast
 * (KEY_TYPE 10027), close and mute come back to the widget, the rest open the app with an
 * androidauto: link its scheme handler turns into the action.
 */
public class AutoWidgetAction {
    public static final String ACTION_STANDARD_BROADCAST = "AUTONAVI_STANDARD_BROADCAST_RECV";
    public static final String ACTION_CONTROLL_SWITCH = "com.autonavi.amapauto.AUTO_WIDGET_CONTROLL_SWITCH";
    public static final String ACTION_AUDIO_UI_SWITCH = "com.autonavi.amapauto.AUTO_WIDGET_AUDIO_UI_SWITCH";
    /**
     * Immutable, so a sender cannot fill in the intent; FLAG_UPDATE_CURRENT replaces the extras of
     * a PendingIntent already made for the same code.
     */
    private static final int FLAGS = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;

    public static PendingIntent getZoomInAction(Context context) {
        // Zoom in and zoom out differ only in EXTRA_OPERA (0 or 1), so their request codes 1 and 2
        // are what keep them apart.
        return mapOpera(context, 0, 1);
    }

    public static PendingIntent getZoomOutAction(Context context) {
        return mapOpera(context, 1, 2);
    }

    public static PendingIntent getGoHomeAction(Context context) {
        return openLink(context, "androidauto://settingHomeOrCompany?settingtype=1", 3);
    }

    public static PendingIntent getGoCompanyAction(Context context) {
        return openLink(context, "androidauto://settingHomeOrCompany?settingtype=2", 4);
    }

    /** The single home-or-company card: home. */
    public static PendingIntent getGoHomeOrCompanyAction(Context context) {
        // Uses the same link as go home and is kept apart from it only by request code 5 instead
        // of 3.
        return openLink(context, "androidauto://settingHomeOrCompany?settingtype=1", 5);
    }

    public static PendingIntent getAutoWidgetSetDestinationPendingIntent(Context context) {
        return openLink(context, "androidauto://searchBase", 6);
    }

    public static PendingIntent getAutoWidgetAddOilPendingIntent(Context context) {
        // Uri.encode turns the space in gas station into %20 so the link's query parses as one
        // keyword.
        return openLink(context, "androidauto://arroundpoi?keywords=" + Uri.encode("gas station"), 7);
    }

    public static PendingIntent getAutoWidgetParkPendingIntent(Context context) {
        return openLink(context, "androidauto://arroundpoi?keywords=" + Uri.encode("parking"), 8);
    }

    public static PendingIntent getFourXThreeAutoWidgetClosePendingIntent(Context context) {
        return toApp(context, new Intent(ACTION_CONTROLL_SWITCH), 9);
    }

    public static PendingIntent getAutoWigetdAudio(Context context) {
        return toApp(context, new Intent(ACTION_AUDIO_UI_SWITCH), 10);
    }

    public static PendingIntent getEnterMainMapAction(Context context) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent == null) {
            intent = new Intent(Intent.ACTION_MAIN).setPackage(context.getPackageName());
        }
        // NEW_TASK is needed because the activity is started from the home screen, outside any
        // task of this app.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return PendingIntent.getActivity(context, 11, intent, FLAGS);
    }

    private static PendingIntent mapOpera(Context context, int opera, int requestCode) {
        Intent intent = new Intent(ACTION_STANDARD_BROADCAST);
        // The standard broadcast receiver tells operations apart by KEY_TYPE and reads the zoom
        // direction from EXTRA_OPERA.
        intent.putExtra("KEY_TYPE", 10027);
        intent.putExtra("EXTRA_TYPE", 1);
        intent.putExtra("EXTRA_OPERA", opera);
        return toApp(context, intent, requestCode);
    }

    private static PendingIntent toApp(Context context, Intent intent, int requestCode) {
        // Setting the package limits the broadcast to this app's receivers.
        intent.setPackage(context.getPackageName());
        return PendingIntent.getBroadcast(context, requestCode, intent, FLAGS);
    }

    private static PendingIntent openLink(Context context, String link, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        intent.setPackage(context.getPackageName());
        // Marks the widget as the caller for the activity that handles the link.
        intent.putExtra("key_caller", "widget");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return PendingIntent.getActivity(context, requestCode, intent, FLAGS);
    }
}
