/*
 * Asks the native layer for the cruise report policy under this action's sequence id, then turns
 * the TrafficDogStateData response into an Intent whose EXTRA_STATE extra carries the response's
 * status.
 */
package unnamed;

import android.content.Intent;

import com.autonavi.amapauto.jni.protocol.AndroidProtocolExe;
import com.autonavi.amapauto.jni.protocol.data.TrafficDogStateData;

/**
 * 巡航举报政策信息获取
 */
public class CruiseReportPolicyAction extends BaseProtocolAction<TrafficDogStateData> implements
        IntentProvider {

    @Override
    public boolean isJsonFormat() {
        return true;
    }

    @Override
    public Intent toIntent() {
        TrafficDogStateData data = getResponse();
        Intent intent = new Intent();
        // With no response yet, the Intent is returned with no extras.
        if (data != null) {
            int state = data.status;
            intent.putExtra("EXTRA_STATE", state);
        }
        return intent;
    }

    @Override
    public void execute() {
        AndroidProtocolExe
                .nativeCruiseReportPolicy(getSequenceId());
    }
}
