/*
 * Records a client's version data and answers with the server's own. The constructor copies the
 * version name, package name and model version map from the client's model. execute logs them,
 * saves them through ClientVersionManager and then marks the action successful via getSession,
 * without sending anything to the HMI.
 */
package unnamed;

import android.util.Log;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.client.common.ProtocolVersionModel;
import com.autonavi.amapauto.utils.Logger;

import java.util.Iterator;
import java.util.Map;

public class VersionCheckAction extends BaseProtocolAction implements ProtocolModelProvider {
    private String clientVersion;
    private String packageName;
    private Map<String, Integer> mapClientModelVersion;

    public VersionCheckAction(ProtocolVersionModel model) {
        this.clientVersion = model.getVersionName();
        this.packageName = model.getPackageName();
        // May be null. In that case execute skips logging the map but still passes null to
        // saveClientVersion.
        this.mapClientModelVersion = model.getMapClientModelVersion();
        Log.i("VersionCheckAction", "clientVersion=" + this.clientVersion + "," + "packageName=" + this.packageName);
    }

    @Override
    public void execute() {
        // The server version is a fixed literal here, the same string that parseToAidlModel
        // returns.
        Logger.d("VersionCheckAction", "serverVersion:{?}", "4.0.0.20200410");
        Logger.d("VersionCheckAction", "clientVersion:{?}={?}", this.packageName, this.clientVersion);
        Log.i("VersionCheckAction", "clientVersion=" + this.clientVersion + "," + "serverVersion=" + "4.0.0.20200410");
        Log.i("VersionCheckAction", "mapClientModelVersion=" + this.mapClientModelVersion);

        if (this.mapClientModelVersion != null) {
            Logger.d("VersionCheckAction", "client Model Version");
            Iterator itor = this.mapClientModelVersion.entrySet().iterator();
            while (itor.hasNext()) {
                Map.Entry entry = (Map.Entry) itor.next();
                Logger.d("VersionCheckAction", "{?}:{?}", entry.getKey(), entry.getValue());
            }
        }

        ClientVersionManager.saveClientVersion(this.packageName, this.clientVersion, this.mapClientModelVersion);
        // Called last so that the callback is notified only after the client version is saved.
        this.getSession();
    }

    /**
     * Returns the server version together with the model versions from ModelVersionRegistry, not
     * the client's map.
     */
    @Override
    public ProtocolBaseModel parseToAidlModel() {
        return new ProtocolVersionModel("4.0.0.20200410", ModelVersionRegistry.getModelVersions());
    }
}
