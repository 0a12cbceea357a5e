/*
 * Bound Android service that exposes the NaviAidlService binder interface and forwards each
 * navigation request to the NaviClientListener currently registered in the NavigationHelp
 * singleton. Every forwarding method re-reads that singleton on each call, copies the value into
 * the static naviClient field, and falls back to a logged no-op when nothing is registered.
 * setNaviListener stores the caller's callback in a static field and broadcasts connect_action so
 * code in the process can react to the connection. onCreate makes the service a foreground
 * service, first creating a silent notification channel on Android O and later.
 */
package com.iflytek.navigationservice;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import com.iflytek.navi.NaviClientListener;
import com.iflytek.navi.aidl.NaviAidlService;
import com.iflytek.navi.aidl.NaviListener;

public class NavigationService extends Service {

    public static String TAG = "NavigationService";
    /**
     * Action of the broadcast sent each time a client registers its listener; receivers must match
     * this exact string.
     */
    public static String Aidl_Connect_Action = "connect_action";
    public static NavigationService navigationService;
    /**
     * Copy of the last client a binder call read from NavigationHelp; the binder methods use their
     * local copy, not this field.
     */
    public static NaviClientListener naviClient;
    /**
     * Callback handed over through setNaviListener, kept static and public so other code in the
     * process can send events back through it.
     */
    public static NaviListener listener;

    /**
     * One stub shared by all bound clients; for cross-process calls its methods run on binder
     * threads, so the client is looked up fresh on every call rather than cached.
     */
    private final NaviAidlService.Stub serviceBinder = new NaviAidlService.Stub() {
        @Override
        public boolean generalNavigate(String parameters, int routeType, int coordType) {
            Log.d(TAG, "generalNavigate");
            // Chained assignment: the singleton's client is read once, stored in the static field,
            // and the local copy is used for both the null check and the call, so a concurrent
            // setNaviClient cannot swap it in between.
            NaviClientListener naviClient = NavigationService.naviClient = NavigationHelp.getInstance().getNaviClient();
            if (null != naviClient) {
                Log.d(TAG, "generalNavigate" + parameters + routeType);
                return naviClient.generalNavigate(parameters, routeType, coordType);
            } else {
                Log.d(TAG, "generalNavigate  naviClient is null");
                // The request is dropped yet reported as true; every boolean forwarder below uses
                // this same fallback.
                return true;
            }
        }

        @Override
        public String getLocation() {
            Log.d(TAG, "getLocation");
            NaviClientListener naviClient = NavigationService.naviClient = NavigationHelp.getInstance().getNaviClient();
            if (null != naviClient) {
                Log.d(TAG, "getLocation");
                return naviClient.getLocation();
            } else {
                Log.d(TAG, "getLocation  naviClient is null");
                // Unlike the boolean methods, the fallback here is null, which the remote caller
                // receives as a null string.
                return null;
            }
        }

        @Override
        public boolean navigate(String parameters, int routeType, String passPoi) {
            Log.d(TAG, "navigate");
            NaviClientListener naviClient = NavigationService.naviClient = NavigationHelp.getInstance().getNaviClient();
            if (null != naviClient) {
                Log.d(TAG, "navigate" + parameters + routeType + passPoi);
                return naviClient.navigate(parameters, routeType, passPoi);
            } else {
                Log.d(TAG, "navigate  naviClient is null");
                return true;
            }
        }

        @Override
        public void onGetMapShareState(int requestCode) {
            Log.d(TAG, "onGetMapShareState");
            NaviClientListener naviClient = NavigationService.naviClient = NavigationHelp.getInstance().getNaviClient();
            if (null != naviClient) {
                Log.d(TAG, "onGetMapShareState");
                // No return value, so with no client the call only logs and does nothing else.
                naviClient.onGetMapShareState(requestCode);
            } else {
                Log.d(TAG, "onGetMapShareState  naviClient is null");
            }
        }

        @Override
        public boolean searchPoi(String parameters, int requestCode) {
            Log.d(TAG, "searchPoi");
            NaviClientListener naviClient = NavigationService.naviClient = NavigationHelp.getInstance().getNaviClient();
            if (null != naviClient) {
                Log.d(TAG, "searchPoi" + parameters + requestCode);
                return naviClient.searchPoi(parameters, requestCode);
            } else {
                Log.d(TAG, "searchPoi  naviClient is null");
                return true;
            }
        }

        @Override
        public boolean searchPoiAlongRoute(String parameters, int requestCode) {
            Log.d(TAG, "searchPoiAlongRoute");
            NaviClientListener naviClient = NavigationService.naviClient = NavigationHelp.getInstance().getNaviClient();
            if (null != naviClient) {
                Log.d(TAG, "searchPoiAlongRoute" + parameters + requestCode);
                return naviClient.searchPoiAlongRoute(parameters, requestCode);
            } else {
                Log.d(TAG, "searchPoiAlongRoute  naviClient is null");
                return true;
            }
        }

        @Override
        public boolean searchPoiFavorite(int type, int requestCode) {
            Log.d(TAG, "searchPoiFavorite");
            NaviClientListener naviClient = NavigationService.naviClient = NavigationHelp.getInstance().getNaviClient();
            if (null != naviClient) {
                Log.d(TAG, "searchPoiFavorite" + type);
                return naviClient.searchPoiFavorite(type, requestCode);
            } else {
                Log.d(TAG, "searchPoiFavorite  naviClient is null");
                return true;
            }
        }

        @Override
        public boolean searchPoiNearby(String parameters, int requestCode) {
            Log.d(TAG, "searchPoiNearby");
            NaviClientListener naviClient = NavigationService.naviClient = NavigationHelp.getInstance().getNaviClient();
            if (null != naviClient) {
                Log.d(TAG, "searchPoiNearby" + parameters + requestCode);
                return naviClient.searchPoiNearby(parameters, requestCode);
            } else {
                Log.d(TAG, "searchPoiNearby  naviClient is null");
                return true;
            }
        }

        @Override
        public boolean setAvoidPlace(String parameters) {
            Log.d(TAG, "setAvoidPlace");
            NaviClientListener naviClient = NavigationService.naviClient = NavigationHelp.getInstance().getNaviClient();
            if (null != naviClient) {
                Log.d(TAG, "setAvoidPlace" + parameters);
                return naviClient.setAvoidPlace(parameters);
            } else {
                Log.d(TAG, "setAvoidPlace naviClient is null");
                return true;
            }
        }

        @Override
        public boolean setNaviListener(NaviListener naviListener) {
            Log.d(TAG, "setNaviListener" + naviListener.toString());
            // Replaces any listener from an earlier client; only the most recent registration is
            // kept.
            listener = naviListener;
            // The broadcast is sent after the listener is stored, so a receiver reacting to
            // connect_action already finds listener set.
            sendBroadcast(new Intent(NavigationService.Aidl_Connect_Action));
            // Only refreshes the static field; the result is not checked, and true is returned
            // whether or not a client exists.
            naviClient = NavigationHelp.getInstance().getNaviClient();
            return true;
        }

        @Override
        public boolean setPassPlace(String parameters) {
            Log.d(TAG, "setPassPlace");
            NaviClientListener naviClient = NavigationService.naviClient = NavigationHelp.getInstance().getNaviClient();
            if (null != naviClient) {
                Log.d(TAG, "setPassPlace" + parameters);
                return naviClient.setPassPlace(parameters);
            } else {
                Log.d(TAG, "setPassPlace  naviClient is null");
                return true;
            }
        }

        @Override
        public boolean settingOption(String option) {
            Log.d(TAG, "settingOption");
            NaviClientListener naviClient = NavigationService.naviClient = NavigationHelp.getInstance().getNaviClient();
            if (null != naviClient) {
                Log.d(TAG, "settingOption" + option);
                return naviClient.settingOption(option);
            } else {
                Log.d(TAG, "settingOption  naviClient is null");
                return true;
            }
        }

        @Override
        public boolean shareByMap(String phoneNumber) {
            Log.d(TAG, "shareByMap");
            NaviClientListener naviClient = NavigationService.naviClient = NavigationHelp.getInstance().getNaviClient();
            if (null != naviClient) {
                Log.d(TAG, "shareByMap" + phoneNumber);
                return naviClient.shareByMap(phoneNumber);
            } else {
                Log.d(TAG, "shareByMap  naviClient is null");
                return true;
            }
        }

        @Override
        public boolean showLocation() {
            Log.d(TAG, "showLocation");
            NaviClientListener naviClient = NavigationService.naviClient = NavigationHelp.getInstance().getNaviClient();
            if (null != naviClient) {
                Log.d(TAG, "showLocation");
                return naviClient.showLocation();
            } else {
                Log.d(TAG, "showLocation  naviClient is null");
                return true;
            }
        }

        @Override
        public boolean showOnMap(String parameters) {
            Log.d(TAG, "showOnMap");
            NaviClientListener naviClient = NavigationService.naviClient = NavigationHelp.getInstance().getNaviClient();
            if (null != naviClient) {
                Log.d(TAG, "showOnMap" + parameters);
                return naviClient.showOnMap(parameters);
            } else {
                Log.d(TAG, "showOnMap  naviClient is null");
                return true;
            }
        }

        @Override
        public boolean showTraffic(String parameters) {
            // Same forward-or-fallback shape as the others: one log on entry and a second log with
            // the argument when a client is present.
            Log.d(TAG, "showTraffic");
            NaviClientListener naviClient = NavigationService.naviClient = NavigationHelp.getInstance().getNaviClient();
            if (null != naviClient) {
                Log.d(TAG, "showTraffic" + parameters);
                return naviClient.showTraffic(parameters);
            } else {
                Log.d(TAG, "showTraffic  naviClient is null");
                return true;
            }
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        // Overwritten on every bind. Cleared when this service is destroyed.
        navigationService = this;
        // Every binding client gets this same stub object, so all of them share one listener slot
        // and one client.
        return serviceBinder;
    }

    @Override
    public void onDestroy() {
        // The identity check keeps a newer instance, already stored by its own onBind, from being
        // cleared by an older instance's teardown.
        if (navigationService == this) {
            navigationService = null;
        }
        super.onDestroy();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Notification channels and the two-argument Notification.Builder exist only from API 26,
        // so older versions take the plain branch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Log.d("ServiceUtils", "setForeground: >= O ");
            startForeService();
        } else {
            Log.d("ServiceUtils", "setForeground: < O ");
            // Below O an empty Notification is enough for startForeground; the id must be
            // non-zero, because startForeground rejects 0.
            Notification notification = new Notification();
            int notifificationId = 1;
            startForeground(notifificationId, notification);
        }
    }

    /**
     * 使Service变成前台服务
     */
    @SuppressLint("NewApi")
    private void startForeService() {
        // This channel id is also passed to the Builder below; the title users see for the channel
        // is the fully qualified class name.
        String id = "NOTICE_IFLYTEK"; // default_channel_id
        String title = getClass().getName(); //  default_channel_title
        NotificationChannel mChannel = null;

        mChannel = new NotificationChannel(id, title, NotificationManager.IMPORTANCE_LOW);
        // Clearing the sound keeps the channel silent on top of its low importance.
        mChannel.setSound(null, null);
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // If the manager is unavailable the channel is not created, but the notification is still
        // built against this id.
        if (notificationManager != null) {
            notificationManager.createNotificationChannel(mChannel);
        }
        Notification notification = new Notification.Builder(this, id).build();
        int notifificationId = 1;
        // Uses the same id 1 as the pre-O branch, so the foreground notification has one id on
        // every version.
        startForeground(notifificationId, notification);
    }
}
