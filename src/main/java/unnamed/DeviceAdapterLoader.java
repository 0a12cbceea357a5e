/*
 * Starts with an empty map of DeviceAdapterItem entries keyed by string and creates its own
 * AdapterHistoryStore. The configuration directory path is computed once from PathUtils when the
 * class is initialised.
 */
package unnamed;

import com.autonavi.amapauto.business.deviceadapter.data.DeviceAdapterItem;
import com.autonavi.amapauto.utils.PathUtils;

import java.util.HashMap;
import java.util.Map;

class DeviceAdapterLoader {
    private static final String CONFIG_DIR = PathUtils.getResPath() + "AutoDeviceAdapter/";
    private static String TAG = "AdapterInfoLoader";

    private Map<String, DeviceAdapterItem> adapterItems = new HashMap<>();
    private AdapterHistoryStore historyStore;

    public DeviceAdapterLoader() {
        historyStore = new AdapterHistoryStore();
    }
}
