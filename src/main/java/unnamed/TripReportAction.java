/*
 * Holds the distance, time and average speed strings taken from a TripReportData and exposes them
 * as a TripReporterModel for AIDL clients.
 */
package unnamed;

import com.autonavi.amapauto.jni.protocol.data.TripReportData;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.client.drive_module.TripReporterModel;

public class TripReportAction extends BaseAction implements ProtocolModelProvider {
   private String aveSpeed;
   private String driveDistance;
   private String driveTime;

   public TripReportAction(TripReportData data) {
      this.driveDistance = data.driveDistance;
      this.driveTime = data.driveTime;
      this.aveSpeed = data.aveSpeed;
   }

   @Override
   public ProtocolBaseModel parseToAidlModel() {
      // The three strings are passed in the order distance, time, average speed.
      return new TripReporterModel(this.driveDistance, this.driveTime, this.aveSpeed);
   }
}
