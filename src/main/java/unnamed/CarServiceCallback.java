/*
 * Combines every capability interface a car service must provide into one contract: AR camera,
 * audio, cluster, car status, system info, map surface, ISL notices, location data, multiscreen,
 * energy, the socol switch and split screen, plus user interaction and activity lifecycle
 * listening. It adds app focus registration and requests, int-keyed typed value reads, broadcasts,
 * key and window focus events, notification adjustment, and paired startup and cleanup hooks that
 * report success as a boolean.
 */
package unnamed;

import android.app.Activity;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;

import com.autonavi.amapauto.channel.IUserInteraction;
import com.autonavi.amapauto.common.AutoActivityLifecycle;
import com.autonavi.amapauto.jni.AutoCarAppFocusManager;

import java.util.Map;

public interface CarServiceCallback extends IUserInteraction, AutoActivityLifecycle.ActivityLifecycleListener, ArCameraProvider, AudioController, ClusterController,  CarStatusProvider, SystemInfoProvider, MapSurfaceProvider, IslNotifier, LocationDataProvider, MultiscreenController, EnergyInfoProvider, SocolSwitchProvider, SplitScreenProvider {
    void addAppFocusChange(int channel, AutoCarAppFocusManager.OnAppFocusChangeListener listener);

    void removeAppFocusChange(AutoCarAppFocusManager.OnAppFocusChangeListener listener);

    void requestAppFocus(int type, AutoCarAppFocusManager.OnAutoAppFocusOwnershipCallback listener);

    void sendBroadcast(Intent intent);

    int getIntValue(int key);

    float getFloatValue(int key);

    String getStringValue(int key);

    boolean getBooleanValue(int key);

    void abandonAppFocus(int type);

    void onWindowFocusChanged(Activity activity, boolean hasFocus);

    boolean cleanup();

    Map<String, String> getSpecPermissions();

    boolean onKeyDown(int keyCode, KeyEvent event);

    void onReceive(Context context, Intent intent);

    boolean startup();
    Notification adjustNotification(Notification notification);
}
