// Stand-in for: the car service's audio side behind android.car.media.CarAudioManager. Holds each
// volume group's volume and maximum; a volume set by the app or by the car (setFromCar) is told to
// the registered volume callbacks.
package standin.car;

import android.car.media.CarAudioManager;
import android.os.IBinder;
import android.util.SparseIntArray;

import com.android.car.internal.ICarBase;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@Implements(CarAudioManager.class)
public class ShadowCarAudioManager {
    private static final int MAX_VOLUME = 40;
    private static final SparseIntArray VOLUMES = new SparseIntArray();
    private static final List<CarAudioManager.CarVolumeCallback> CALLBACKS = new CopyOnWriteArrayList<>();

    @Resetter
    public static void reset() {
        synchronized (VOLUMES) {
            VOLUMES.clear();
        }
        CALLBACKS.clear();
    }

    /** The driver turns the car's volume knob for a group. */
    public static void setFromCar(int groupId, int volume) {
        synchronized (VOLUMES) {
            VOLUMES.put(groupId, volume);
        }
        for (CarAudioManager.CarVolumeCallback callback : CALLBACKS) {
            callback.onGroupVolumeChanged(0, groupId, 0);
        }
    }

    @Implementation
    protected void __constructor__(ICarBase car, IBinder service) {
    }

    @Implementation
    protected int getGroupMaxVolume(int groupId) {
        return MAX_VOLUME;
    }

    @Implementation
    protected int getGroupVolume(int groupId) {
        synchronized (VOLUMES) {
            return VOLUMES.get(groupId);
        }
    }

    @Implementation
    protected void setGroupVolume(int groupId, int index, int flags) {
        setFromCar(groupId, index);
    }

    @Implementation
    protected void registerCarVolumeCallback(CarAudioManager.CarVolumeCallback callback) {
        CALLBACKS.add(callback);
    }

    @Implementation
    protected void unregisterCarVolumeCallback(CarAudioManager.CarVolumeCallback callback) {
        CALLBACKS.remove(callback);
    }
}
