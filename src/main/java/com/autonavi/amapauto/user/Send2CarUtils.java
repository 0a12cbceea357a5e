package com.autonavi.amapauto.user;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.autonavi.amapauto.utils.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Send-to-car helpers: turns a pushed send-to-car URI into the message the engine takes, and shows
 * a received position as a notification that opens the app on that URI.
 */
public class Send2CarUtils {
    private static final String TAG = "Send2CarUtils";
    private static final String CHANNEL_ID = "AutoBackgroundService";

    /**
     * The URI's query parameters (name, addr, lat, lon, messageId ...) as one JSON object string.
     */
    public static String converUri(Uri uri) {
        JSONObject message = new JSONObject();
        try {
            for (String key : uri.getQueryParameterNames()) {
                message.put(key, uri.getQueryParameter(key));
            }
        } catch (JSONException | UnsupportedOperationException e) {
            Logger.e(TAG, "converUri", e);
        }
        return message.toString();
    }

    /**
     * Posts a notification; a url of the "androidauto" scheme opens the app's launch activity on it
     * as a push caller.
     */
    public static void sendNotifaction(Context context, String title, String text, String messageId,
                                       String taskId, String url) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent == null) {
            intent = new Intent();
        }
        if (!TextUtils.isEmpty(url) && url.startsWith("androidauto")) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("key_caller", "value_caller_push");
            intent.putExtra("key_message_id", messageId);
            intent.putExtra("key_task_id", taskId);
            intent.setData(Uri.parse(url));
        }
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(
                    new NotificationChannel(CHANNEL_ID, CHANNEL_ID, NotificationManager.IMPORTANCE_HIGH));
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        builder.setAutoCancel(true)
                .setContentTitle(title)
                .setTicker(text)
                .setContentText(text)
                .setSmallIcon(context.getApplicationInfo().icon)
                .setContentIntent(PendingIntent.getActivity(context, 0, intent,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        try {
            manager.notify((int) System.currentTimeMillis(), builder.build());
        } catch (SecurityException e) {
            Logger.e(TAG, "sendNotifaction", e);
        }
    }
}
