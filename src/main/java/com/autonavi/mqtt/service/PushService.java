/*
 * Runs an MQTT push client for bound clients and turns incoming messages into system
 * notifications. A client binds to get a PushBinder, registers IOnPushListener callbacks, then
 * calls mqttInit and mqttStart, which set up the shared PushServer instance and give it
 * mMqttCallback. Each server event passes through that callback: it is sent to every registered
 * listener, the listeners are asked whether the app is in the background, and only then is the
 * JSON payload parsed and routed by topic and bizType to the handlers that post a notification.
 * Static fields hold settings shared by all binder instances, such as the activity a notification
 * opens and the optional notification observer.
 */
package com.autonavi.mqtt.service;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.os.RemoteCallbackList;
import android.os.RemoteException;
import android.support.annotation.Nullable;
import android.support.annotation.WorkerThread;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.autonavi.mqtt.IPushServerCallback;
import com.autonavi.mqtt.PushServer;
import com.autonavi.mqtt.R;
import com.autonavi.mqtt.aidl.IOnPushListener;
import com.autonavi.mqtt.aidl.IPushAidlInterface;
import com.autonavi.mqtt.service.model.AutoPushMsg;
import com.autonavi.mqtt.service.model.Send2carMsg;
import com.autonavi.mqtt.utils.Logger;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

import unnamed.ExceptionReporter;

public class PushService extends Service {
    public final static String MQTT_TAG = "MQTT PushService: ";
    public final static String INTENT_KEY_MESSAGEID = "key_message_id";
    public final static String INTENT_KEY_TASKID = "key_task_id";
    public final static String KEY_CALLER = "key_caller";
    public final static String VALUE_CALLER_PUSH = "value_caller_push";
    public final static String TAG = "[MQTT] " + PushService.class.getSimpleName();
    /**
     * Connection settings read by registerMqtt, which passes them to PushServer.init in the order
     * tid, key, url, mode, info.
     */
    private static String sINFO;
    private static String sKEY;
    private static int sMODE = 0;
    private static int sSTDOUT;
    private static String sTID;
    private static String sURL;
    private static int sIcon = 0;
    /**
     * Public static observer that sendNotifaction consults before posting any system notification;
     * because it is static, one registration serves every instance of the service.
     */
    public static IMqttNotificationObserver mqttNotificationObserver;
    /**
     * Option keys that setOptInt and setOptString handle locally instead of forwarding to
     * PushServer.
     */
    private static final int MQTTE_ICON = 6;
    private static final int MQTTE_ACTIVITY = 7;
    private static final int MQTT_SO_PATH = 8;
    /**
     * Class name of the activity a notification tap opens; both setActivity and the foreground
     * check in isRunningBackground overwrite it, so it holds the last value either one wrote.
     */
    private static String sActivityPath = "com.autonavi.auto.remote.fill.UsbFillActivity";
    /**
     * Gates only the aimline and autopush notification paths in messageArrived; aimpoi, park and
     * team messages are handled either way.
     */
    private static boolean sNeedShowBroadCast = true;

    private PushServer mPushServer;
    /**
     * Remote client callbacks. Every walk over the list must be bracketed by beginBroadcast and
     * finishBroadcast, and starting a second broadcast while one is open throws, so each method
     * below finishes before it calls anything that broadcasts again.
     */
    RemoteCallbackList<IOnPushListener> listeners = new RemoteCallbackList<>();
    private int KEEP_ALIVE_INTERVAL_SECOND = 60;
    boolean isInit = false;
    /**
     * The one callback handed to PushServer. Besides relaying server events, isRunningBackground
     * also calls it directly to poll the listeners.
     */
    private IPushServerCallback mMqttCallback = new IPushServerCallback() {

        @Override
        public void connectionLost() {
            Logger.d(PushService.TAG, "MQTT PushService: connectionLost(mqttProc)");
            // beginBroadcast returns the number of live callbacks in a snapshot. A client that
            // throws RemoteException is skipped so the others still get the event.
            int beginBroadcast = listeners.beginBroadcast();
            for (int i = 0; i < beginBroadcast; i++) {
                IOnPushListener broadcastItem = listeners.getBroadcastItem(i);
                if (broadcastItem == null) {
                    continue;
                }
                try {
                    broadcastItem.connectionLost();
                } catch (RemoteException ignored) {
                }
            }
            listeners.finishBroadcast();
        }

        // Forwards the raw topic and payload as a broadcast so another component can handle park
        // and team messages.
        private void notifyPushMsg(String topic, String message) {
            Intent intent = new Intent("com.autonavi.amapauto.controller.action.HANDLE_PUSH_MSG");
            intent.putExtra("topic", topic);
            intent.putExtra("message", message);
            PushService.this.sendBroadcast(intent);
        }

        @Override // IPushServerCallback
        public void connectionSuccess() {
            Logger.d(TAG, "MQTT PushService: connectionSuccess(mqttProc) begin");
            int beginBroadcast = listeners.beginBroadcast();
            for (int i = 0; i < beginBroadcast; i++) {
                IOnPushListener broadcastItem = listeners.getBroadcastItem(i);
                if (broadcastItem == null) {
                    continue;
                }
                try {
                    broadcastItem.connectionSuccess();
                } catch (RemoteException ignored) {
                }
            }
            listeners.finishBroadcast();
            Logger.d(TAG, "MQTT PushService: connectionSuccess(mqttProc) end");
        }

        @Override //IPushServerCallback
        @WorkerThread
        public int messageArrived(String topic, String message) {
            // 255 means no listener answered. Each listener's return value overwrites rc, so the
            // last listener reached decides, and a RemoteException sets -1 that a later listener
            // can still override. With listeners returning 0 then 3, the result is 3; with no
            // listeners, rc stays 255 and becomes -1 below.
            int rc = 255;
            Logger.d(PushService.TAG, MQTT_TAG + "messageArrived(mqttProc), message = {?}", message);
            Logger.d(PushService.TAG, MQTT_TAG + "messageArrived(mqttProc), topic = {?}", topic);
            int beginBroadcast = listeners.beginBroadcast();
            for (int i = 0; i < beginBroadcast; i++) {
                IOnPushListener broadcastItem = listeners.getBroadcastItem(i);
                if (broadcastItem == null) {
                    continue;
                }
                try {
                    rc = broadcastItem.messageArrived(message, topic);
                } catch (RemoteException ignored) {
                    rc = -1;
                }
            }
            // The broadcast has to end here, because isRunningBackground below starts a new
            // broadcast on the same list.
            listeners.finishBroadcast();

            int result = rc;
            if (rc == 255) {
                result = -1;
            }

            Logger.d(PushService.TAG, MQTT_TAG + "messageArrived(mqttProc), result = {?}", result);

            String topActivityClassName;
            // Only logged. The decision itself comes from isRunningBackground, which asks the
            // listeners before it falls back to the top activity.
            topActivityClassName = getTopActivityName(PushService.this);
            Logger.d(TAG, MQTT_TAG + "getTopActivityName = {?}", topActivityClassName);
            boolean isRunningBackGround = isRunningBackground(PushService.this);

            // When the app is in the foreground, no notification is built and the listeners'
            // result is returned unchanged.
            if (!isRunningBackGround) {
                Logger.d(TAG, MQTT_TAG + "isRunningBackground == False");
                return result;
            }
            JSONObject json = null;
            try {
                json = new JSONObject(message);
            } catch (JSONException e) {
                Logger.d(PushService.TAG, "messageArrived JSONException message = {?}", e.getMessage());
            }
            // A payload that does not parse as JSON returns -1, even if a listener reported
            // success.
            if (json == null) {
                return -1;
            }
            // Routes first by topic, then by bizType. An unknown or empty bizType does nothing but
            // still returns the listeners' result.
            if (TextUtils.equals(topic, "amapauto/send2car")) {
                String bizType = json.optString("bizType");
                if (!TextUtils.isEmpty(bizType)) {
                    if ("aimline".equals(bizType)) {
                        if (PushService.sNeedShowBroadCast) {
                            autoAimLine(json);
                        }
                    } else if ("autopush".equals(bizType)) {
                        if (PushService.sNeedShowBroadCast) {
                            autoPushMsg(json);
                        }
                    } else if ("aimpoi".equals(bizType)) {
                        send2carMsg(json);
                    } else if ("park".equals(bizType)) {
                        Logger.d("", "park");
                        notifyPushMsg(topic, message);
                    } else if (TextUtils.equals("team", bizType)) {
                        agroupPushMsg(json);
                        notifyPushMsg(topic, message);
                    }
                }
            } else if (TextUtils.equals(topic, "amapauto/location")) {
                // Location messages skip the bizType check and are forwarded whole, in the same
                // broadcast notifyPushMsg sends.
                Intent intent = new Intent("com.autonavi.amapauto.controller.action.HANDLE_PUSH_MSG");
                intent.putExtra("topic", topic);
                intent.putExtra("message", message);
                PushService.this.sendBroadcast(intent);
            }

            Logger.d(PushService.TAG, MQTT_TAG + "messageArrived, result = {?}", result);
            return result;
        }

        @Override
        public int isRunningBackGround() {
            Logger.d(PushService.TAG, "MQTT PushService: isRunningBackGround(mqttProc) begin");
            // Polls the listeners in order and keeps the last answer, stopping at the first
            // positive one; a listener that throws is skipped and leaves the previous value. With
            // answers 0, -1, 2, 1 the loop stops at 2 and returns 2. With no listeners it returns
            // 0.
            int rc = 0;
            int beginBroadcast = listeners.beginBroadcast();
            int result = 0;
            for (int i = 0; i < beginBroadcast; i++) {
                IOnPushListener broadcastItem = listeners.getBroadcastItem(i);
                if (broadcastItem != null) {
                    try {
                        rc = broadcastItem.isRunningBackGround();
                        Logger.d(PushService.TAG, "MQTT PushService: isRunningBackGround(mqttProc) return:" + Integer.toString(rc));
                        result = rc;
                        if (rc > 0) {
                            break;
                        }
                    } catch (RemoteException ignored) {
                    }
                }
            }
            listeners.finishBroadcast();
            Logger.d(PushService.TAG, "MQTT PushService: isRunningBackGround(mqttProc) end");
            return result;
        }
    };

    /**
     * The content field is a string that is itself parsed as JSON. Its type and teamNumber are
     * joined into one field: type "join" and teamNumber "12" give "join&teamNumber=12". If the
     * nested JSON fails to parse, type stays unset, but title and text from the outer object are
     * still used.
     */
    private void agroupPushMsg(JSONObject content) {
        if (content == null) {
            return;
        }
        String teamContent = content.optString("content");
        AutoPushMsg msg = new AutoPushMsg();
        JSONObject team = null;
        try {
            team = new JSONObject(teamContent);
        } catch (JSONException e) {
            Logger.d(TAG, "autoPushMsg JSONException message = {?}", e.getMessage());
        }
        if (team != null) {
            String type = team.optString("type");
            team.optString("destination");
            team.optString("leader");
            team.optString("teamName");
            String teamNumber = team.optString("teamNumber");
            team.optString("teamId");
            team.optString("invite");
            msg.setType(type + "&teamNumber=" + teamNumber);
        }
        String msgText = content.optString("text");
        String msgTitle = content.optString("title");
        Logger.d("dfsdafdsfdsf", "message ====*****=== msgText " + msgText + "   msgTitle " + msgTitle + " content obj = " + team);
        msg.setText(msgText);
        msg.setTitle(msgTitle);
        msg.setHadread(0);
        // The outer object supplies the id, creation time and source, and saveAutoPushMsg may post
        // a notification.
        saveAutoPushMsg(content, msg);
    }

    /**
     * The route comes as XML in content.route_param. The destination is the Name attribute of a
     * direct child of the root element named destination, and the last such child wins. A root
     * whose destination child has Name "X" gives a text formatted with "X". With no such child, or
     * if the XML fails to parse, the outer text field is used unchanged.
     */
    private void autoAimLine(JSONObject content) {
        String destination = new String();

        String bizData = content.optString("content");

        JSONObject jsonObjectBizData = null;
        try {
            jsonObjectBizData = new JSONObject(bizData);
        } catch (JSONException e) {
            Logger.d(TAG, "autoPushMsg JSONException message = {?}", e.getMessage());
        }
        if (jsonObjectBizData == null) {
            // If the content field is not JSON, the message is dropped with no notification.
            return;
        }
        String route_param = jsonObjectBizData.optString("route_param");

        try {
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            // keep the pushed XML from pulling in external entities
            try {
                dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
                dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            } catch (ParserConfigurationException ignored) {
                // the platform parser may not support these features
            }
            // Entity references stay as reference nodes instead of being replaced by their text.
            dbf.setExpandEntityReferences(false);
            DocumentBuilder db = dbf.newDocumentBuilder();
            StringBuilder xmlStringBuilder;
            xmlStringBuilder = new StringBuilder();
            // route_param comes from optString, so a missing key gives an empty string. Parsing
            // that throws SAXException, which is reported, and destination stays empty.
            xmlStringBuilder.append(route_param);
            ByteArrayInputStream input = new ByteArrayInputStream(
                xmlStringBuilder.toString().getBytes("UTF-8"));
            Document doc = db.parse(input);
            Element root = doc.getDocumentElement();
            NodeList list = root.getChildNodes();
            // Only direct children of the root are scanned, so a destination element nested deeper
            // is not found.
            for (int i = 0; i < list.getLength(); i++) {
                Node item = list.item(i);
                String name = item.getNodeName();
                if (name != null && name.equals("destination")) {
                    NamedNodeMap attributes = item.getAttributes();
                    if (attributes != null) {
                        Node itemNode = attributes.getNamedItem("Name");
                        if (itemNode != null) {
                            destination = itemNode.getNodeValue();
                        }
                    }
                }
            }
        } catch (ParserConfigurationException e) {
            ExceptionReporter.report(e);
        } catch (SAXException e) {
            ExceptionReporter.report(e);
        } catch (IOException e) {
            ExceptionReporter.report(e);
        }

        String msgText = content.optString("text");
        String msgTitle = content.optString("title");
        if (destination != null && destination.length() > 0) {
            msgText = String.format("收到路线：前往 %s", destination);
        }

        StringBuffer msgUrlBuilder = new StringBuffer();
        // optLong gives 0 for a missing or non-numeric messageId, so the URL then carries
        // messageId=0.
        String messageId = Long.toString(content.optLong("messageId"));

        // getNotifaction checks for the androidauto scheme before pointing the tap intent at
        // sActivityPath. createTime is appended as is, without URL encoding.
        msgUrlBuilder.append("androidauto://openFeature?featureName=auto&sourceApplication=AutoPush&bizType=route");
        msgUrlBuilder.append("&messageId=").append(messageId);
        msgUrlBuilder.append("&createTime=").append(content.optString("createTime"));

        // Posts only while isRunningBackground reports true, which polls the listeners again.
        if (isRunningBackground(this)) {
            sendNotifaction(PushService.this, msgTitle, msgText, messageId, null, msgUrlBuilder.toString());
        }
    }

    /**
     * Title, text and action URI all come from the JSON nested in content. If that fails to parse
     * they stay null, and the message is still passed on, so a notification with empty fields may
     * be posted.
     */
    private void autoPushMsg(JSONObject content) {
        String bizData = content.optString("content");
        JSONObject bizJson = null;
        try {
            bizJson = new JSONObject(bizData);
        } catch (JSONException e) {
            Logger.d(TAG, "autoPushMsg JSONException message = {?}", e.getMessage());
        }
        String actionUri = null;
        String msgText = null;
        String msgTitle = null;
        if (bizJson != null) {
            actionUri = bizJson.optString("actionUri");
            msgText = bizJson.optString("text");
            msgTitle = bizJson.optString("title");
        }

        AutoPushMsg msg = new AutoPushMsg();
        msg.setText(msgText);
        msg.setTitle(msgTitle);
        msg.setUrl(actionUri);
        msg.setHadread(0);
        saveAutoPushMsg(content, msg);
    }

    /**
     * The channel id also serves as its visible name, and nothing happens below Android O.
     * highImportance picks IMPORTANCE_HIGH; otherwise IMPORTANCE_NONE, under which the channel's
     * notifications are not shown. Lights, vibration and badges are turned off, though the system
     * keeps a channel's settings from its first creation.
     */
    private void createNotificationChannel(String id, boolean highImportance) {
        NotificationManager notificationManager = (NotificationManager) getSystemService("notification");
        if (notificationManager != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(id, id, highImportance ? NotificationManager.IMPORTANCE_HIGH : NotificationManager.IMPORTANCE_NONE);
            channel.enableLights(false);
            channel.enableVibration(false);
            channel.setShowBadge(false);
            notificationManager.createNotificationChannel(channel);
        }
    }

    /**
     * Reads uid and sessionid from the first row of the user provider. Returns null when the query
     * gives no cursor. An empty cursor still gives an object holding empty strings. The cursor is
     * closed before returning.
     */
    private UserContentProvider.ProcessUserInfo getCrossProcessInfo() {
        UserContentProvider.ProcessUserInfo processUserInfo = new UserContentProvider.ProcessUserInfo();
        Uri uri = Uri.parse("content://com.autonavi.amapauto.provider.user/ProcessUserInfo");
        String sessionId = "";
        String uid = "";
        Cursor query = getContentResolver().query(uri, null, null, null, null);
        if (query != null) {
            if (query.moveToFirst()) {
                uid = query.getString(query.getColumnIndex("uid"));
                sessionId = query.getString(query.getColumnIndex("sessionid"));
            }
            processUserInfo.setUID(uid);
            processUserInfo.setSessionID(sessionId);
            query.close();
            return processUserInfo;
        }
        return null;
    }

    /**
     * Builds the notification with the compat builder for releases below O. The small icon depends
     * on LOLLIPOP, and the large icon is set only from LOLLIPOP on.
     */
    private Notification getNotifaction(Context context, String title, String msgText, String messageId,
                                        String taskId, String url) {
        int smallIcon = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? R.drawable.fy : R.drawable.auto;
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        builder.setAutoCancel(true);
        builder.setContentTitle(title);
        builder.setTicker(msgText);
        builder.setContentText(msgText);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.auto));
        }
        builder.setSmallIcon(smallIcon);
        builder.setDefaults(Notification.DEFAULT_ALL);
        // Without an androidauto URL the intent stays empty, so the content intent carries no
        // target activity, data or extras.
        Intent intent = new Intent();
        if (!TextUtils.isEmpty(url) && url.startsWith("androidauto")) {
            intent.setClassName(context.getApplicationContext(), sActivityPath);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("key_caller", "value_caller_push");
            intent.putExtra("key_message_id", messageId);
            intent.putExtra("key_task_id", taskId);
            intent.setData(Uri.parse(url));
            Logger.d(TAG, MQTT_TAG + "getNotifaction {\uff1f}", url);
        }
        // Request code 0 with FLAG_UPDATE_CURRENT means intents that compare equal (same component
        // and data URI; extras are not compared) share one PendingIntent, whose extras are
        // replaced by those of the newest notification.
        builder.setContentIntent(PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT));
        return builder.build();
    }

    /**
     * Builder for O and later, where a notification must name a channel, so the channel is created
     * first. Returns null below O. The LOLLIPOP checks inside always pass on this path.
     */
    private Notification getNotifaction_SDK26(Context context, String title, String msgText, String messageId,
                                              String taskId, String url) {
        Notification notification = null;
        createNotificationChannel("AutoBackgroundService", true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int smallIcon = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? R.drawable.fy : R.drawable.auto;
            Notification.Builder builder = new Notification.Builder(context, "AutoBackgroundService");
            builder.setAutoCancel(true);
            builder.setContentTitle(title);
            builder.setTicker(msgText);
            builder.setContentText(msgText);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                builder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.auto));
            }
            builder.setSmallIcon(smallIcon);
            builder.setDefaults(Notification.DEFAULT_ALL);
            Intent intent = new Intent();
            if (!TextUtils.isEmpty(url) && url.startsWith("androidauto")) {
                intent.setClassName(context.getApplicationContext(), sActivityPath);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("key_caller", "value_caller_push");
                intent.putExtra("key_message_id", messageId);
                intent.putExtra("key_task_id", taskId);
                intent.setData(Uri.parse(url));
                Logger.d(TAG, MQTT_TAG + "getNotifaction {\uff1f}", url);
            }
            // FLAG_IMMUTABLE stops whoever fires the PendingIntent from filling in the intent.
            // Combined with FLAG_UPDATE_CURRENT, the extras of an existing matching PendingIntent
            // are still replaced.
            builder.setContentIntent(PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
            notification = builder.build();
        }
        return notification;
    }

    /**
     * Returns the class name of the top activity in the most recent task, or an empty string if
     * the call throws SecurityException or returns no tasks.
     */
    private static String getTopActivityName(Context context) {
        String topActivityName = "";
        ActivityManager activityManager = (ActivityManager) context.getSystemService("activity");
        List<ActivityManager.RunningTaskInfo> runningTasks;
        try {
            runningTasks = activityManager.getRunningTasks(1);
        } catch (SecurityException e) {
            Logger.e(TAG, MQTT_TAG + " mActivityManager.getRunningTasks ocuur a SecurityException ", e);
            runningTasks = null;
        }
        if (runningTasks != null && runningTasks.size() > 0) {
            topActivityName = runningTasks.get(0).topActivity.getClassName();
        }
        return topActivityName;
    }

    /**
     * An app's default process is named after its package, so this reports whether that process is
     * running, apart from any other process of the app.
     */
    public static boolean isMainProcessExist(Context context) {
        List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = ((ActivityManager) context.getSystemService("activity")).getRunningAppProcesses();
        Logger.d(TAG, "isMainProcessExist mianProcess = {?}", context.getPackageName());

        for (ActivityManager.RunningAppProcessInfo runningAppProcessInfo : runningAppProcesses) {
            if (runningAppProcessInfo.processName.equals(context.getPackageName())) {
                return true;
            }
        }
        return false;
    }

    private void notifactionNotify(Notification notification) {
        NotificationManager notificationManager = (NotificationManager) getApplication().getSystemService("notification");
        try {
            // Casting the millisecond time to int keeps its low 32 bits, giving each post a new id
            // so notifications stack instead of replacing one another. A SecurityException drops
            // the notification silently.
            notificationManager.notify((int) System.currentTimeMillis(), notification);
        } catch (SecurityException ignored) {
        }
    }

    private void resetMqttConnect() {
        if (mPushServer == null) {
            return;
        }
        isInit = true;
        mPushServer.unInit();
    }

    /**
     * Fills id, creation time and source app from the outer message, then posts a notification
     * while the app is in the background. createTime must parse as yyyy-MM-dd HH:mm:ss; a missing
     * or unparseable value falls back to the current time. A missing messageId becomes 0. The
     * notification's messageId argument is null, so the tap intent's message id extra is null.
     */
    private void saveAutoPushMsg(JSONObject content, AutoPushMsg msg) {
        Date date;
        String createTime = content.optString("createTime");
        String sourceid = content.optString("sourceid");
        long msgId = content.optLong("messageId");
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            date = format.parse(createTime);
        } catch (ParseException e) {
            Logger.d(TAG, "autoPushMsg ParseException message = {?}", e.getMessage());
            date = null;
        }
        if (date == null) {
            date = new Date();
        }
        msg.setId(msgId);
        msg.setCreateTime(date);
        msg.setSourceApp(sourceid);
        if (isRunningBackground(this)) {
            String title = msg.getTitle();
            String text = msg.getText();
            String url = msg.getUrl();
            sendNotifaction(PushService.this, title, text, null, null, url);
        }
    }

    /**
     * Replaces the one static observer; passing null brings back the plain system notification
     * path.
     */
    public static void setMqttNotificationObserver(IMqttNotificationObserver observer) {
        Logger.d(TAG, "setMqttNotificationObserver{?}", observer);
        mqttNotificationObserver = observer;
    }

    private void showSend2CarMsg() {
        Logger.d(TAG, "send2car" + " timelog sendBroadcast time = {?}", Long.valueOf(System.currentTimeMillis()));
    }

    /**
     * Asks the listeners first, and a nonzero answer is final: 1 means background, and any other
     * value, such as 2 or -1, means foreground. When every listener answers 0 or none is
     * registered, it falls back to the top activity. A class name under either app prefix counts
     * as foreground and also becomes sActivityPath. Anything else, including the empty name
     * returned after a SecurityException, counts as background.
     */
    public boolean isRunningBackground(Context context) {
        Logger.d(TAG, MQTT_TAG + "PushService isRunningBackground begin pid:" + android.os.Process.myPid());
        int runningBackGround = mMqttCallback.isRunningBackGround();
        Logger.d(TAG, MQTT_TAG + "PushService mMqttCallback.isRunningBackGround return:" + Integer.toString(runningBackGround));
        if (runningBackGround != 0) {
            // a listener answered: 1 means background, anything else foreground
            boolean background = runningBackGround == 1;
            Logger.d(TAG, MQTT_TAG + "PushService isRunningBackground return:" + Boolean.toString(background));
            return background;
        }
        String topActivityName = getTopActivityName(context);
        boolean background;
        if (!TextUtils.isEmpty(topActivityName) && (topActivityName.startsWith("com.autonavi.amapauto")
                || topActivityName.startsWith("com.autonavi.auto"))) {
            // Storing the visible activity makes later notification taps open it.
            sActivityPath = topActivityName;
            background = false;
        } else {
            background = true;
        }
        Logger.d(TAG, MQTT_TAG + "PushService isRunningBackground topActivityClassName={?}", topActivityName);
        Logger.d(TAG, MQTT_TAG + "PushService isRunningBackground = {?}", background);
        return background;
    }

    boolean isFirstNetChange = true;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // A new binder is made on every bind. Its synchronized blocks lock on that binder, so they
        // only order calls made through the same binder object.
        return new PushBinder();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.d(TAG, MQTT_TAG + "onCreate");
    }

    @Override
    public void onDestroy() {
        Logger.d(TAG, MQTT_TAG + "onDestroy");
        // Clears the server reference before the service is torn down.
        unRegisterMqtt();
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Logger.d(TAG, MQTT_TAG + "onStartCommand intent = {?}", intent);
        // START_STICKY asks the system to recreate the service after it is killed. It then calls
        // this method again with a null intent, which is only logged.
        return START_STICKY;
    }

    /**
     * Reattaches the callback to the singleton without calling init or start.
     */
    public void registerCallback() {
        mPushServer = PushServer.getInstance();
        mPushServer.registerCallback(mMqttCallback);
    }

    /**
     * Calls init with the static connection fields, then starts the native client. Any exception
     * is logged and swallowed, leaving mPushServer set.
     */
    public void registerMqtt() {
        try {
            mPushServer = PushServer.getInstance();
            mPushServer.registerCallback(mMqttCallback);
            String tId = sTID;
            Logger.d(TAG, MQTT_TAG + "registerMqtt tid = " + tId);
            mPushServer.init(tId, sKEY, sURL, sMODE, sINFO);
            mPushServer.nativeStart();
        } catch (Exception e) {
            Logger.d(TAG, "registerMqtt Exception message = {?}", e.getMessage());
        }
    }

    /**
     * Turns a location message into a tap URL and a Send2carMsg. The nested content JSON supplies
     * name, address and coordinates. Name and address are URL-encoded, while lat and lon come from
     * optDouble, so a missing value is NaN and is appended as NaN. Optional fields (sourceid,
     * poiID, nav_lon, nav_lat, poi_type) are appended only when present.
     */
    @WorkerThread
    public void send2carMsg(JSONObject json) {
        // uid stays empty when the provider returns no cursor.
        UserContentProvider.ProcessUserInfo crossProcessInfo = getCrossProcessInfo();
        String uid = "";
        if (crossProcessInfo != null) {
            uid = crossProcessInfo.getUID();
        }
        String userId = json.optString("userId");
        String deviceId = json.optString("deviceId");
        Logger.d(TAG, "send2carMsg uid:{?},deviceId:{?},configUid:{?},pid={?}", userId, deviceId, uid, android.os.Process.myPid());
        Send2carMsg msg = new Send2carMsg();
        String contentText = json.optString("content");
        JSONObject content = null;
        try {
            content = new JSONObject(contentText);
        } catch (JSONException e) {
            Logger.d(TAG, "send2carMsg JSONException message = {?}", e.getMessage());
        }
        if (content == null) {
            // If the content is not JSON, the message is dropped before anything is built.
            return;
        }
        double lon = content.optDouble("lon");
        double lat = content.optDouble("lat");

        StringBuffer msgUrlBuilder = new StringBuffer();
        msgUrlBuilder.append("androidauto://openFeature?featureName=auto&sourceApplication=AutoPush&bizType=poi");
        String name = content.optString("name");
        msgUrlBuilder.append("&name=").append(Uri.encode(name));
        msgUrlBuilder.append("&addr=").append(Uri.encode(content.optString("address")));
        msgUrlBuilder.append("&lat=").append(lat);
        msgUrlBuilder.append("&lon=").append(lon);

        String messageIdStr = Long.toString(json.optLong("messageId"));
        msgUrlBuilder.append("&messageId=").append(messageIdStr);
        msgUrlBuilder.append("&createTime=").append(json.optString("createTime"));
        msg.setAddress(content.optString("address"));
        msg.setPoiname(content.optString("name"));
        msg.setLongitude(lon);
        msg.setLatitude(lat);
        String createTime = json.optString("createTime");
        msg.setMsgid(json.optLong("messageId"));
        msg.setCreatetime(createTime);
        msg.setHadread(0);
        msg.setUid(uid);
        if (json.has("sourceid")) {
            msg.setSourceid(json.optString("sourceid"));
            msgUrlBuilder.append("&sourceid=").append(json.optString("sourceid"));
        }
        if (content.has("poiID")) {
            msg.setPoiID(content.optString("poiID"));
            msgUrlBuilder.append("&poiID=").append(content.optString("poiID"));
        }
        if (content.has("nav_lon")) {
            double navLon = content.optDouble("nav_lon");
            msg.setNav_lon(navLon);
            msgUrlBuilder.append("&nav_lon=").append(navLon);
        }
        if (content.has("nav_lat")) {
            double navLat = content.optDouble("nav_lat");
            msg.setNav_lat(navLat);
            msgUrlBuilder.append("&nav_lat=").append(navLat);
        }
        if (content.has("poi_type")) {
            msg.setPoitype(content.optString("poi_type"));
            msgUrlBuilder.append("&poi_type=").append(content.optString("poi_type"));
        }
        Logger.d(TAG, "send2car" + " onUserMessage receive msg:{?}", msg.getPoiname());
        if (isRunningBackground(this)) {
            String text = json.optString("text");
            // A non-empty POI name replaces the sender's text with a formatted one that names the
            // place.
            if (name != null && name.length() > 0) {
                text = String.format("收到位置：%s", name);
            }
            String msgTitle = json.optString("title");
            String msgText = text;
            String msgUrl = msgUrlBuilder.toString();
            sendNotifaction(PushService.this, msgTitle, msgText, messageIdStr, null, msgUrl);
            showSend2CarMsg();
            return;
        }
        showSend2CarMsg();
    }

    /**
     * The static observer gets the first chance: returning true consumes the notification, while
     * false or no observer falls through to a system notification built for the running release.
     * Only the system path receives taskId; the observer never sees it.
     */
    public void sendNotifaction(Context context, String title, String text, String messageId,
                                String taskId, String url) {
        boolean onSendNotifcation;
        if (mqttNotificationObserver == null) {
            Logger.d(TAG, MQTT_TAG + "mqttNotificationObserver == null");
        } else {
            Logger.d(TAG, MQTT_TAG + "  onSendNotifcation() begin" + mqttNotificationObserver.toString());
            onSendNotifcation = mqttNotificationObserver.onSendNotifcation(context, title, text, messageId, url);
            Logger.d(TAG, MQTT_TAG + "  onSendNotifcation() end rc:" + String.valueOf(onSendNotifcation));
            if (true == onSendNotifcation) {
                Logger.d(TAG, MQTT_TAG + " end1");
                return;
            }
        }
        Logger.d(TAG, MQTT_TAG + "sendNotifaction");
        notifactionNotify(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? getNotifaction_SDK26(context, title, text,
            messageId, taskId, url) : getNotifaction(context, title, text, messageId, taskId, url));
        Logger.d(TAG, MQTT_TAG + " end2");
    }

    /**
     * Only clears this service's reference; no unInit is called on PushServer here.
     */
    public void unRegisterMqtt() {
        if (mPushServer != null) {
            Logger.d(TAG, MQTT_TAG + "unRegisterMqtt.mPushServer = null; ");
            mPushServer = null;
        }
    }

    /**
     * AIDL entry point for bound clients; each call reaches the enclosing service through the
     * service field.
     */
    class PushBinder extends IPushAidlInterface.Stub {

        final PushService service;

        private PushBinder() {
            this.service = PushService.this;
        }

        @Override   //AIDL
        public void mqttUninit() {
            // Locks on this binder so uninit does not overlap with init, start or publish calls
            // made through the same binder.
            synchronized (this) {
                Logger.d(TAG, MQTT_TAG + "mqtt process mqttUninit()");
                if (service.mPushServer != null) {
                    Logger.d(TAG, MQTT_TAG + "mqtt process CALL  mPushServer.unInit() begin");
                    service.mPushServer.unInit();
                    Logger.d(TAG, MQTT_TAG + "mqtt process CALL  mPushServer.unInit() end");
                }
            }
        }

        @Override // IPushAidlInterface
        public void testInit(String str, String str2, String str3, int i, String str4, int i2,
                             String str5) {
            Logger.d(TAG, "MQTT PushService: testInit");
            // Posts a fixed test notification and ignores every argument. Its URL lacks the
            // androidauto prefix, so the tap intent gets no target.
            service.sendNotifaction(service, "aaaaa", "bbbbbbbb", null, null, "www.baidu.com");
        }

        @Override // IPushAidlInterface
        public void registerOnPushListener(IOnPushListener listener) {
            Logger.d(TAG, MQTT_TAG + "registerOnPushListener listener=null:{?}", listener == null);
            // Null listeners are ignored, and registering the same listener binder twice leaves
            // one entry.
            if(listener != null)
                service.listeners.register(listener);
        }

        @Override // IPushAidlInterface
        public void unregisterOnPushListener(IOnPushListener listener) {
            if(listener != null)
                service.listeners.unregister(listener);
        }

        /**
         * A no-op; the connection is set up through mqttInit instead.
         */
        @Override // IPushAidlInterface
        public void init(String str, int i, int i2, boolean debug) {
        }

        @Override // IPushAidlInterface
        public boolean mqttInit(String tid, String key, String url, String info) {
            boolean ret = false;
            synchronized (this) {
                Logger.d(TAG, MQTT_TAG + "mqttInit tid ={?},password ={?},address ={?},extraInfo ={?}", tid, key, url, info);
                // With no server yet, the singleton is fetched and reset with unInit before init,
                // so state left from earlier use does not carry over.
                if (service.mPushServer == null) {
                    service.mPushServer = PushServer.getInstance();
                    service.mPushServer.unInit();
                }

                if (service.mPushServer != null) {
                    Logger.d(TAG, MQTT_TAG + "PushServer.getInstance()");
                    service.mPushServer.registerCallback(service.mMqttCallback);
                    // The mode is always 0 here, unlike registerMqtt, which passes sMODE. The
                    // return value is whatever init reports.
                    ret = service.mPushServer.init(tid, key, url, 0, info);
                }
            }
            return ret;
        }

        @Override // IPushAidlInterface
        public boolean mqttStart() {
            boolean bStart1 = false;
            synchronized (this) {
                Logger.d(TAG, MQTT_TAG + "mqttStart()");
                if (service.mPushServer != null) {
                    // Returns false while no server has been set up by mqttInit or setOptString.
                    bStart1 = service.mPushServer.nativeStart();
                }
            }
            return bStart1;
        }

        @Override // IPushAidlInterface
        public int mqttPublishMessage(String topic, String message) {
            int publishMessage = 0;
            synchronized (this) {
                Logger.d(TAG, MQTT_TAG + "mqttPublishMessage topicName ={?},message ={?}", topic, message);
                if (service.mPushServer != null) {
                    // Returns 0 when there is no server; otherwise whatever publishMessage
                    // reports.
                    publishMessage = service.mPushServer.publishMessage(topic, message);
                }
            }
            return publishMessage;
        }

        @Override // IPushAidlInterface
        public void setIsNeedShowBroadcastMsg(boolean show) {
            // Static, so it affects every binder and the message routing in mMqttCallback.
            PushService.sNeedShowBroadCast = show;
        }

        @Override // IPushAidlInterface
        public void setNocationIcon(int icon) {
            PushService.sIcon = icon;
        }

        @Override // IPushAidlInterface
        public boolean setOptInt(int key, int value) {
            boolean optInt = false;
            synchronized (this) {
                Logger.d(TAG, MQTT_TAG + "setOptInt key ={?},value ={?}", key, value);
                // Key 6 (MQTTE_ICON) is stored locally and reports true. Other keys go to
                // PushServer and give false if there is none.
                if (key == MQTTE_ICON) {
                    setIcon(value);
                    optInt = true;
                } else {
                    optInt = service.mPushServer != null ? service.mPushServer.setOptInt(key, value) : false;
                }
            }
            return optInt;
        }

        @Override // IPushAidlInterface
        public boolean setOptString(int key, String value) {
            boolean optString = false;
            synchronized (this) {
                Logger.d(TAG, MQTT_TAG + "setOptString key ={?},value ={?}", key, value);
                // Key 8 only makes sure a server exists, resetting a newly fetched one, and
                // ignores the value. Key 7 replaces the activity that notification taps open.
                if (key == MQTT_SO_PATH) {
                    if (service.mPushServer == null) {
                        service.mPushServer = PushServer.getInstance();
                        service.mPushServer.unInit();
                    }
                    optString = true;
                } else if (key == MQTTE_ACTIVITY) {
                    setActivity(value);
                    optString = true;
                } else {
                    optString = service.mPushServer != null ? service.mPushServer.setOptString(key, value) : false;
                }
            }
            return optString;
        }

        public void setActivity(String activityPath) {
            Logger.d(TAG, "MQTT PushService: PushService activityPath={?} (not used)", activityPath);
            // Later foreground checks in isRunningBackground may overwrite this with the visible
            // activity.
            PushService.sActivityPath = activityPath;
        }

        public void setIcon(int icon) {
            Logger.d(TAG, "MQTT PushService: PushService setIcon={?} (not used)", icon);
            PushService.sIcon = icon;
        }

        /**
         * Loads the three native libraries in this order, each from dllPath if the file is there,
         * otherwise from the app's own library path.
         */
        public void initLibrary(String dllPath) {
            Logger.d(TAG, "MQTT PushService: initLibrary {?}", dllPath);
            loadLibrary(dllPath, "/libAutoCrypto.so", "AutoCrypto");
            loadLibrary(dllPath, "/libAutoSSL.so", "AutoSSL");
            loadLibrary(dllPath, "/libmqtt_jni.so", "mqtt_jni");
        }

        /**
         * file begins with a slash, so dir plus file forms the path: dir "/data/libs" and
         * "/libAutoSSL.so" give "/data/libs/libAutoSSL.so". A null or empty dir, or a missing
         * file, falls back to System.loadLibrary by short name, which throws UnsatisfiedLinkError
         * if that is not found either.
         */
        public void loadLibrary(String dir, String file, String name) {
            if (dir != null && !"".equals(dir)) {
                if (new File(dir, file).exists()) {
                    System.load(dir + file);
                    return;
                } else {
                    System.loadLibrary(name);
                    return;
                }
            }
            System.loadLibrary(name);
        }


    }


}
