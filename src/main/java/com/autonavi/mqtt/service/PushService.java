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
    private static String sINFO;
    private static String sKEY;
    private static int sMODE = 0;
    private static int sSTDOUT;
    private static String sTID;
    private static String sURL;
    private static int sIcon = 0;
    public static IMqttNotificationObserver mqttNotificationObserver;
    private static final int MQTTE_ICON = 6;
    private static final int MQTTE_ACTIVITY = 7;
    private static final int MQTT_SO_PATH = 8;
    private static String sActivityPath = "com.autonavi.auto.remote.fill.UsbFillActivity";
    private static boolean sNeedShowBroadCast = true;

    private PushServer mPushServer;
    RemoteCallbackList<IOnPushListener> listeners = new RemoteCallbackList<>();
    private int KEEP_ALIVE_INTERVAL_SECOND = 60;
    boolean isInit = false;
    private IPushServerCallback mMqttCallback = new IPushServerCallback() {

        @Override
        public void connectionLost() {
            Logger.d(PushService.TAG, "MQTT PushService: connectionLost(mqttProc)");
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

        private void notifyPushMsg(String str, String str2) {
            Intent intent = new Intent("com.autonavi.amapauto.controller.action.HANDLE_PUSH_MSG");
            intent.putExtra("topic", str);
            intent.putExtra("message", str2);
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
            int rc = 255;
            Logger.d(PushService.TAG, MQTT_TAG + "messageArrived(mqttProc), message = {?}", message);
            Logger.d(PushService.TAG, MQTT_TAG + "messageArrived(mqttProc), topic = {?}", topic);
            int beginBroadcast = listeners.beginBroadcast();
            for (int i2 = 0; i2 < beginBroadcast; i2++) {
                IOnPushListener broadcastItem = listeners.getBroadcastItem(i2);
                if (broadcastItem == null) {
                    continue;
                }
                try {
                    rc = broadcastItem.messageArrived(message, topic);
                } catch (RemoteException ignored) {
                    rc = -1;
                }
            }
            listeners.finishBroadcast();

            int i = rc;
            if (rc == 255) {
                i = -1;
            }

            Logger.d(PushService.TAG, MQTT_TAG + "messageArrived(mqttProc), result = {?}", i);

            String topActivityClassName;
            topActivityClassName = getTopActivityName(PushService.this);
            Logger.d(TAG, MQTT_TAG + "getTopActivityName = {?}", topActivityClassName);
            boolean isRunningBackGround = isRunningBackground(PushService.this);

            if (!isRunningBackGround) {
                Logger.d(TAG, MQTT_TAG + "isRunningBackground == False");
                return i;
            }
            JSONObject jSONObject = null;
            try {
                jSONObject = new JSONObject(message);
            } catch (JSONException e) {
                Logger.d(PushService.TAG, "messageArrived JSONException message = {?}", e.getMessage());
            }
            if (jSONObject == null) {
                return -1;
            }
            if (TextUtils.equals(topic, "amapauto/send2car")) {
                String optString = jSONObject.optString("bizType");
                if (!TextUtils.isEmpty(optString)) {
                    if ("aimline".equals(optString)) {
                        if (PushService.sNeedShowBroadCast) {
                            autoAimLine(jSONObject);
                        }
                    } else if ("autopush".equals(optString)) {
                        if (PushService.sNeedShowBroadCast) {
                            autoPushMsg(jSONObject);
                        }
                    } else if ("aimpoi".equals(optString)) {
                        send2carMsg(jSONObject);
                    } else if ("park".equals(optString)) {
                        Logger.d("", "park");
                        notifyPushMsg(topic, message);
                    } else if (TextUtils.equals("team", optString)) {
                        agroupPushMsg(jSONObject);
                        notifyPushMsg(topic, message);
                    }
                }
            } else if (TextUtils.equals(topic, "amapauto/location")) {
                Intent intent = new Intent("com.autonavi.amapauto.controller.action.HANDLE_PUSH_MSG");
                intent.putExtra("topic", topic);
                intent.putExtra("message", message);
                PushService.this.sendBroadcast(intent);
            }

            Logger.d(PushService.TAG, MQTT_TAG + "messageArrived, result = {?}", i);
            return i;
        }

        @Override
        public int isRunningBackGround() {
            Logger.d(PushService.TAG, "MQTT PushService: isRunningBackGround(mqttProc) begin");
            int rc = 0;
            int beginBroadcast = listeners.beginBroadcast();
            int i = 0;
            for (int i2 = 0; i2 < beginBroadcast; i2++) {
                IOnPushListener broadcastItem = listeners.getBroadcastItem(i2);
                if (broadcastItem != null) {
                    try {
                        rc = broadcastItem.isRunningBackGround();
                        Logger.d(PushService.TAG, "MQTT PushService: isRunningBackGround(mqttProc) return:" + Integer.toString(rc));
                        i = rc;
                        if (rc > 0) {
                            break;
                        }
                    } catch (RemoteException ignored) {
                    }
                }
            }
            listeners.finishBroadcast();
            Logger.d(PushService.TAG, "MQTT PushService: isRunningBackGround(mqttProc) end");
            return i;
        }
    };

    private void agroupPushMsg(JSONObject content) {
        if (content == null) {
            return;
        }
        String teamContent = content.optString("content");
        AutoPushMsg msg = new AutoPushMsg();
        JSONObject obj = null;
        try {
            obj = new JSONObject(teamContent);
        } catch (JSONException e) {
            Logger.d(TAG, "autoPushMsg JSONException message = {?}", e.getMessage());
        }
        if (obj != null) {
            String type = obj.optString("type");
            obj.optString("destination");
            obj.optString("leader");
            obj.optString("teamName");
            String teamNumber = obj.optString("teamNumber");
            obj.optString("teamId");
            obj.optString("invite");
            msg.setType(type + "&teamNumber=" + teamNumber);
        }
        String msgText = content.optString("text");
        String msgTitle = content.optString("title");
        Logger.d("dfsdafdsfdsf", "message ====*****=== msgText " + msgText + "   msgTitle " + msgTitle + " content obj = " + obj);
        msg.setText(msgText);
        msg.setTitle(msgTitle);
        msg.setHadread(0);
        saveAutoPushMsg(content, msg);
    }

    private void autoAimLine(JSONObject content) {
        String destination = new String();

        String content2 = content.optString("content");

        JSONObject jsonObjectBizData = null;
        try {
            jsonObjectBizData = new JSONObject(content2);
        } catch (JSONException e) {
            Logger.d(TAG, "autoPushMsg JSONException message = {?}", e.getMessage());
        }
        if (jsonObjectBizData == null) {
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
            dbf.setExpandEntityReferences(false);
            DocumentBuilder db = dbf.newDocumentBuilder();
            StringBuilder xmlStringBuilder;
            xmlStringBuilder = new StringBuilder();
            xmlStringBuilder.append(route_param);
            ByteArrayInputStream input = new ByteArrayInputStream(
                xmlStringBuilder.toString().getBytes("UTF-8"));
            Document doc = db.parse(input);
            Element root = doc.getDocumentElement();
            NodeList list = root.getChildNodes();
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
        String str = Long.toString(content.optLong("messageId"));

        msgUrlBuilder.append("androidauto://openFeature?featureName=auto&sourceApplication=AutoPush&bizType=route");
        msgUrlBuilder.append("&messageId=").append(str);
        msgUrlBuilder.append("&createTime=").append(content.optString("createTime"));

        if (isRunningBackground(this)) {
            sendNotifaction(PushService.this, msgTitle, msgText, str, null, msgUrlBuilder.toString());
        }
    }

    private void autoPushMsg(JSONObject content) {
        String content2 = content.optString("content");
        JSONObject obj = null;
        try {
            obj = new JSONObject(content2);
        } catch (JSONException e) {
            Logger.d(TAG, "autoPushMsg JSONException message = {?}", e.getMessage());
        }
        String actionUri = null;
        String msgText = null;
        String msgTitle = null;
        if (obj != null) {
            actionUri = obj.optString("actionUri");
            msgText = obj.optString("text");
            msgTitle = obj.optString("title");
        }

        AutoPushMsg msg = new AutoPushMsg();
        msg.setText(msgText);
        msg.setTitle(msgTitle);
        msg.setUrl(actionUri);
        msg.setHadread(0);
        saveAutoPushMsg(content, msg);
    }

    private void createNotificationChannel(String id, boolean z) {
        NotificationManager notificationManager = (NotificationManager) getSystemService("notification");
        if (notificationManager != null && Build.VERSION.SDK_INT >= 26) {
            NotificationChannel channel = new NotificationChannel(id, id, z ? 4 : 0);
            channel.enableLights(false);
            channel.enableVibration(false);
            channel.setShowBadge(false);
            notificationManager.createNotificationChannel(channel);
        }
    }

    private UserContentProvider.ProcessUserInfo getCrossProcessInfo() {
        UserContentProvider.ProcessUserInfo processUserInfo = new UserContentProvider.ProcessUserInfo();
        Uri parse = Uri.parse("content://com.autonavi.amapauto.provider.user/ProcessUserInfo");
        String str = "";
        String str2 = str;
        Cursor query = getContentResolver().query(parse, null, null, null, null);
        if (query != null) {
            if (query.moveToFirst()) {
                str2 = query.getString(query.getColumnIndex("uid"));
                str = query.getString(query.getColumnIndex("sessionid"));
            }
            processUserInfo.setUID(str2);
            processUserInfo.setSessionID(str);
            query.close();
            return processUserInfo;
        }
        return null;
    }

    private Notification getNotifaction(Context context, String msg, String msgText, String str3,
                                        String str4, String url) {
        int i = Build.VERSION.SDK_INT >= 21 ? R.drawable.fy : R.drawable.auto;
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        builder.setAutoCancel(true);
        builder.setContentTitle(msg);
        builder.setTicker(msgText);
        builder.setContentText(msgText);
        if (Build.VERSION.SDK_INT >= 21) {
            builder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.auto));
        }
        builder.setSmallIcon(i);
        builder.setDefaults(-1);
        Intent intent = new Intent();
        if (!TextUtils.isEmpty(url) && url.startsWith("androidauto")) {
            intent.setClassName(context.getApplicationContext(), sActivityPath);
            intent.setFlags(268435456);
            intent.putExtra("key_caller", "value_caller_push");
            intent.putExtra("key_message_id", str3);
            intent.putExtra("key_task_id", str4);
            intent.setData(Uri.parse(url));
            Logger.d(TAG, MQTT_TAG + "getNotifaction {\uff1f}", url);
        }
        builder.setContentIntent(PendingIntent.getActivity(context, 0, intent, 134217728));
        return builder.build();
    }

    private Notification getNotifaction_SDK26(Context context, String str, String msgText, String str3,
                                              String str4, String url) {
        Notification notification = null;
        createNotificationChannel("AutoBackgroundService", true);
        if (Build.VERSION.SDK_INT >= 26) {
            int i = Build.VERSION.SDK_INT >= 21 ? R.drawable.fy : R.drawable.auto;
            Notification.Builder builder = new Notification.Builder(context, "AutoBackgroundService");
            builder.setAutoCancel(true);
            builder.setContentTitle(str);
            builder.setTicker(msgText);
            builder.setContentText(msgText);
            if (Build.VERSION.SDK_INT >= 21) {
                builder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.auto));
            }
            builder.setSmallIcon(i);
            builder.setDefaults(-1);
            Intent intent = new Intent();
            if (!TextUtils.isEmpty(url) && url.startsWith("androidauto")) {
                intent.setClassName(context.getApplicationContext(), sActivityPath);
                intent.setFlags(268435456);
                intent.putExtra("key_caller", "value_caller_push");
                intent.putExtra("key_message_id", str3);
                intent.putExtra("key_task_id", str4);
                intent.setData(Uri.parse(url));
                Logger.d(TAG, MQTT_TAG + "getNotifaction {\uff1f}", url);
            }
            builder.setContentIntent(PendingIntent.getActivity(context, 0, intent, 134217728 | PendingIntent.FLAG_IMMUTABLE));
            notification = builder.build();
        }
        return notification;
    }

    private static String getTopActivityName(Context context) {
        String str = "";
        String str2 = str;
        ActivityManager activityManager = (ActivityManager) context.getSystemService("activity");
        List<ActivityManager.RunningTaskInfo> runningTasks;
        try {
            runningTasks = activityManager.getRunningTasks(1);
        } catch (SecurityException e2) {
            Logger.e(TAG, MQTT_TAG + " mActivityManager.getRunningTasks ocuur a SecurityException ", e2);
            runningTasks = null;
        }
        if (runningTasks != null && runningTasks.size() > 0) {
            str2 = runningTasks.get(0).topActivity.getClassName();
        }
        return str2;
    }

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

    private void saveAutoPushMsg(JSONObject content, AutoPushMsg msg) {
        Date date;
        String createTime = content.optString("createTime");
        String sourceid = content.optString("sourceid");
        long msgId = content.optLong("messageId");
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            date = format.parse(createTime);
        } catch (ParseException e3) {
            Logger.d(TAG, "autoPushMsg ParseException message = {?}", e3.getMessage());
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

    public static void setMqttNotificationObserver(IMqttNotificationObserver observer) {
        Logger.d(TAG, "setMqttNotificationObserver{?}", observer);
        mqttNotificationObserver = observer;
    }

    private void showSend2CarMsg() {
        Logger.d(TAG, "send2car" + " timelog sendBroadcast time = {?}", Long.valueOf(System.currentTimeMillis()));
    }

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
        unRegisterMqtt();
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Logger.d(TAG, MQTT_TAG + "onStartCommand intent = {?}", intent);
        return START_STICKY;
    }

    public void registerCallback() {
        mPushServer = PushServer.getInstance();
        mPushServer.registerCallback(mMqttCallback);
    }

    public void registerMqtt() {
        try {
            mPushServer = PushServer.getInstance();
            mPushServer.registerCallback(mMqttCallback);
            String tId = sTID;
            Logger.d(TAG, MQTT_TAG + "registerMqtt tid = " + tId);
            mPushServer.init(tId, sKEY, sURL, sMODE, sINFO);
            mPushServer.nativeStart();
        } catch (Exception e2) {
            Logger.d(TAG, "registerMqtt Exception message = {?}", e2.getMessage());
        }
    }

    @WorkerThread
    public void send2carMsg(JSONObject jSONObject) {
        UserContentProvider.ProcessUserInfo crossProcessInfo = getCrossProcessInfo();
        String uid = "";
        if (crossProcessInfo != null) {
            uid = crossProcessInfo.getUID();
        }
        String userId = jSONObject.optString("userId");
        String deviceId = jSONObject.optString("deviceId");
        Logger.d(TAG, "send2carMsg uid:{?},deviceId:{?},configUid:{?},pid={?}", userId, deviceId, uid, android.os.Process.myPid());
        Send2carMsg msg = new Send2carMsg();
        String optString = jSONObject.optString("content");
        JSONObject jSONObject2 = null;
        try {
            jSONObject2 = new JSONObject(optString);
        } catch (JSONException e) {
            Logger.d(TAG, "send2carMsg JSONException message = {?}", e.getMessage());
        }
        if (jSONObject2 == null) {
            return;
        }
        double optDouble = jSONObject2.optDouble("lon");
        double optDouble2 = jSONObject2.optDouble("lat");

        StringBuffer msgUrlBuilder = new StringBuffer();
        msgUrlBuilder.append("androidauto://openFeature?featureName=auto&sourceApplication=AutoPush&bizType=poi");
        String stringExtra = jSONObject2.optString("name");
        msgUrlBuilder.append("&name=").append(Uri.encode(stringExtra));
        msgUrlBuilder.append("&addr=").append(Uri.encode(jSONObject2.optString("address")));
        msgUrlBuilder.append("&lat=").append(optDouble2);
        msgUrlBuilder.append("&lon=").append(optDouble);

        String messageIdStr = Long.toString(jSONObject.optLong("messageId"));
        msgUrlBuilder.append("&messageId=").append(messageIdStr);
        msgUrlBuilder.append("&createTime=").append(jSONObject.optString("createTime"));
        msg.setAddress(jSONObject2.optString("address"));
        msg.setPoiname(jSONObject2.optString("name"));
        msg.setLongitude(optDouble);
        msg.setLatitude(optDouble2);
        String optString2 = jSONObject.optString("createTime");
        msg.setMsgid(jSONObject.optLong("messageId"));
        msg.setCreatetime(optString2);
        msg.setHadread(0);
        msg.setUid(uid);
        if (jSONObject.has("sourceid")) {
            msg.setSourceid(jSONObject.optString("sourceid"));
            msgUrlBuilder.append("&sourceid=").append(jSONObject.optString("sourceid"));
        }
        if (jSONObject2.has("poiID")) {
            msg.setPoiID(jSONObject2.optString("poiID"));
            msgUrlBuilder.append("&poiID=").append(jSONObject2.optString("poiID"));
        }
        if (jSONObject2.has("nav_lon")) {
            double optDouble3 = jSONObject2.optDouble("nav_lon");
            msg.setNav_lon(optDouble3);
            msgUrlBuilder.append("&nav_lon=").append(optDouble3);
        }
        if (jSONObject2.has("nav_lat")) {
            double optDouble4 = jSONObject2.optDouble("nav_lat");
            msg.setNav_lat(optDouble4);
            msgUrlBuilder.append("&nav_lat=").append(optDouble4);
        }
        if (jSONObject2.has("poi_type")) {
            msg.setPoitype(jSONObject2.optString("poi_type"));
            msgUrlBuilder.append("&poi_type=").append(jSONObject2.optString("poi_type"));
        }
        Logger.d(TAG, "send2car" + " onUserMessage receive msg:{?}", msg.getPoiname());
        if (isRunningBackground(this)) {
            String optString3 = jSONObject.optString("text");
            if (stringExtra != null && stringExtra.length() > 0) {
                optString3 = String.format("收到位置：%s", stringExtra);
            }
            String msgTitle = jSONObject.optString("title");
            String msgText = optString3;
            String msgUrl = msgUrlBuilder.toString();
            sendNotifaction(PushService.this, msgTitle, msgText, messageIdStr, null, msgUrl);
            showSend2CarMsg();
            return;
        }
        showSend2CarMsg();
    }

    public void sendNotifaction(Context context, String str, String str2, String str3,
                                String str4, String str5) {
        boolean onSendNotifcation;
        if (mqttNotificationObserver == null) {
            Logger.d(TAG, MQTT_TAG + "mqttNotificationObserver == null");
        } else {
            Logger.d(TAG, MQTT_TAG + "  onSendNotifcation() begin" + mqttNotificationObserver.toString());
            onSendNotifcation = mqttNotificationObserver.onSendNotifcation(context, str, str2, str3, str5);
            Logger.d(TAG, MQTT_TAG + "  onSendNotifcation() end rc:" + String.valueOf(onSendNotifcation));
            if (true == onSendNotifcation) {
                Logger.d(TAG, MQTT_TAG + " end1");
                return;
            }
        }
        Logger.d(TAG, MQTT_TAG + "sendNotifaction");
        notifactionNotify(Build.VERSION.SDK_INT >= 26 ? getNotifaction_SDK26(context, str, str2,
            str3, str4, str5) : getNotifaction(context, str, str2, str3, str4, str5));
        Logger.d(TAG, MQTT_TAG + " end2");
    }

    public void unRegisterMqtt() {
        if (mPushServer != null) {
            Logger.d(TAG, MQTT_TAG + "unRegisterMqtt.mPushServer = null; ");
            mPushServer = null;
        }
    }

    class PushBinder extends IPushAidlInterface.Stub {

        final PushService service;

        private PushBinder() {
            this.service = PushService.this;
        }

        @Override   //AIDL
        public void mqttUninit() {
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
            service.sendNotifaction(service, "aaaaa", "bbbbbbbb", null, null, "www.baidu.com");
        }

        @Override // IPushAidlInterface
        public void registerOnPushListener(IOnPushListener listener) {
            Logger.d(TAG, MQTT_TAG + "registerOnPushListener listener=null:{?}", listener == null);
            if(listener != null)
                service.listeners.register(listener);
        }

        @Override // IPushAidlInterface
        public void unregisterOnPushListener(IOnPushListener listener) {
            if(listener != null)
                service.listeners.unregister(listener);
        }

        @Override // IPushAidlInterface
        public void init(String str, int i, int i2, boolean debug) {
        }

        @Override // IPushAidlInterface
        public boolean mqttInit(String s, String s2, String s3, String s4) {
            boolean ret = false;
            synchronized (this) {
                Logger.d(TAG, MQTT_TAG + "mqttInit tid ={?},password ={?},address ={?},extraInfo ={?}", s, s2, s3, s4);
                if (service.mPushServer == null) {
                    service.mPushServer = PushServer.getInstance();
                    service.mPushServer.unInit();
                }

                if (service.mPushServer != null) {
                    Logger.d(TAG, MQTT_TAG + "PushServer.getInstance()");
                    service.mPushServer.registerCallback(service.mMqttCallback);
                    ret = service.mPushServer.init(s, s2, s3, 0, s4);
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
                    bStart1 = service.mPushServer.nativeStart();
                }
            }
            return bStart1;
        }

        @Override // IPushAidlInterface
        public int mqttPublishMessage(String s, String s2) {
            int publishMessage = 0;
            synchronized (this) {
                Logger.d(TAG, MQTT_TAG + "mqttPublishMessage topicName ={?},message ={?}", s, s2);
                if (service.mPushServer != null) {
                    publishMessage = service.mPushServer.publishMessage(s, s2);
                }
            }
            return publishMessage;
        }

        @Override // IPushAidlInterface
        public void setIsNeedShowBroadcastMsg(boolean z) {
            PushService.sNeedShowBroadCast = z;
        }

        @Override // IPushAidlInterface
        public void setNocationIcon(int i) {
            PushService.sIcon = i;
        }

        @Override // IPushAidlInterface
        public boolean setOptInt(int i, int i2) {
            boolean optInt = false;
            synchronized (this) {
                Logger.d(TAG, MQTT_TAG + "setOptInt key ={?},value ={?}", i, i2);
                if (i == 6) {
                    setIcon(i2);
                    optInt = true;
                } else {
                    optInt = service.mPushServer != null ? service.mPushServer.setOptInt(i, i2) : false;
                }
            }
            return optInt;
        }

        @Override // IPushAidlInterface
        public boolean setOptString(int i, String str) {
            boolean optString = false;
            synchronized (this) {
                Logger.d(TAG, MQTT_TAG + "setOptString key ={?},value ={?}", i, str);
                if (i == 8) {
                    if (service.mPushServer == null) {
                        service.mPushServer = PushServer.getInstance();
                        service.mPushServer.unInit();
                    }
                    optString = true;
                } else if (i == 7) {
                    setActivity(str);
                    optString = true;
                } else {
                    optString = service.mPushServer != null ? service.mPushServer.setOptString(i, str) : false;
                }
            }
            return optString;
        }

        public void setActivity(String str) {
            Logger.d(TAG, "MQTT PushService: PushService activityPath={?} (not used)", str);
            PushService.sActivityPath = str;
        }

        public void setIcon(int i) {
            Logger.d(TAG, "MQTT PushService: PushService setIcon={?} (not used)", i);
            PushService.sIcon = i;
        }

        public void initLibrary(String dllPath) {
            Logger.d(TAG, "MQTT PushService: initLibrary {?}", dllPath);
            loadLibrary(dllPath, "/libAutoCrypto.so", "AutoCrypto");
            loadLibrary(dllPath, "/libAutoSSL.so", "AutoSSL");
            loadLibrary(dllPath, "/libmqtt_jni.so", "mqtt_jni");
        }

        public void loadLibrary(String str, String str2, String str3) {
            if (str != null && !"".equals(str)) {
                if (new File(str, str2).exists()) {
                    System.load(str + str2);
                    return;
                } else {
                    System.loadLibrary(str3);
                    return;
                }
            }
            System.loadLibrary(str3);
        }


    }


}
