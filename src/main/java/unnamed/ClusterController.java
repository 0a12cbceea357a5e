/*
 * Drives the instrument cluster: connecting to the car, starting and stopping the cluster, and
 * pushing lane info, turn guidance and speed setup to it.
 */
package unnamed;

import android.content.Context;

import com.autonavi.amapauto.jni.protocol.data.GuideInfoProtocolData;
import com.autonavi.amapauto.widget.jni.LaneInfo;

public interface ClusterController {
    void connectCar(Context context);

    void setLaneInfo(LaneInfo laneInfo);

    void initCarSpeed();

    void startCluster();

    void stopCluster();

    void sendTurn(GuideInfoProtocolData data);

    void wrapGuideInfoProtocolData(GuideInfoProtocolData data);
}
