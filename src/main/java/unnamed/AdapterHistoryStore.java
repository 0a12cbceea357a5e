/*
 * Holds an empty Properties set and a history file path fixed under the resource directory; the
 * constructor loads nothing.
 */
package unnamed;

import com.autonavi.amapauto.utils.PathUtils;

import java.util.Properties;

class AdapterHistoryStore {
    private static final String HISTORY_PATH = PathUtils.getResPath() + "AutoDeviceAdapter/adapter_history";
    private Properties history = new Properties();

    public AdapterHistoryStore() {

    }
}
