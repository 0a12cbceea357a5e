/*
 * Converts dead-reckoning location data between the native LocNmeaInfo and the protocol
 * DrLocationInfoModel. It copies sixteen fields one by one: the gpgga, gprmc, gpgsv, gpgsa, gpvtg
 * and gpgll sentences, the timestamp, the raw and matched coordinates, the hemisphere letters,
 * course, accuracy and status. The model constructor fills a new LocNmeaInfo, and parseToAidlModel
 * copies it back into a new model, so a model-built action returns an equal but separate model.
 */
package unnamed;

import com.autonavi.amapauto.jni.protocol.data.LocNmeaInfo;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.service.DrLocationInfoModel;

public class LocationInfoAction extends BaseAction implements ProtocolModelProvider {
    private LocNmeaInfo nmeaInfo;

    public LocationInfoAction(LocNmeaInfo nmeaInfo) {
        this.nmeaInfo = nmeaInfo;
    }

    /**
     * Reads the model with no null check, so the model must not be null here. Any field added to
     * either type has to be copied in both this constructor and parseToAidlModel, or it is
     * silently dropped in that direction.
     */
    public LocationInfoAction(DrLocationInfoModel drLocationModel) {
        this.nmeaInfo = new LocNmeaInfo();
        this.nmeaInfo.gpgga = drLocationModel.getGpgga();
        this.nmeaInfo.gprmc = drLocationModel.getGprmc();
        this.nmeaInfo.gpgsv = drLocationModel.getGpgsv();
        this.nmeaInfo.gpgsa = drLocationModel.getGpgsa();
        this.nmeaInfo.gpvtg = drLocationModel.getGpvtg();
        this.nmeaInfo.gpgll = drLocationModel.getGpgll();
        this.nmeaInfo.timestamp = drLocationModel.getTimestamp();
        this.nmeaInfo.lat = drLocationModel.getLat();
        this.nmeaInfo.lon = drLocationModel.getLon();
        this.nmeaInfo.ns = drLocationModel.getNs();
        this.nmeaInfo.matchLat = drLocationModel.getMatchLat();
        this.nmeaInfo.matchLon = drLocationModel.getMatchLon();
        this.nmeaInfo.ew = drLocationModel.getEw();
        this.nmeaInfo.course = drLocationModel.getCourse();
        this.nmeaInfo.posAcc = drLocationModel.getPosAcc();
        this.nmeaInfo.drStatus = drLocationModel.getDrStatus();
    }

    @Override
    public ProtocolBaseModel parseToAidlModel() {
        // Returns null only when the first constructor was given null. Otherwise it returns a new
        // model on each call.
        DrLocationInfoModel locationInfoModel = null;
        if (this.nmeaInfo != null) {
            locationInfoModel = new DrLocationInfoModel();
            locationInfoModel.setGpgga(this.nmeaInfo.gpgga);
            locationInfoModel.setGprmc(this.nmeaInfo.gprmc);
            locationInfoModel.setGpgsv(this.nmeaInfo.gpgsv);
            locationInfoModel.setGpgsa(this.nmeaInfo.gpgsa);
            locationInfoModel.setGpvtg(this.nmeaInfo.gpvtg);
            locationInfoModel.setGpgll(this.nmeaInfo.gpgll);
            locationInfoModel.setTimestamp(this.nmeaInfo.timestamp);
            locationInfoModel.setLat(this.nmeaInfo.lat);
            locationInfoModel.setLon(this.nmeaInfo.lon);
            locationInfoModel.setNs(this.nmeaInfo.ns);
            locationInfoModel.setMatchLat(this.nmeaInfo.matchLat);
            locationInfoModel.setMatchLon(this.nmeaInfo.matchLon);
            locationInfoModel.setEw(this.nmeaInfo.ew);
            locationInfoModel.setCourse(this.nmeaInfo.course);
            locationInfoModel.setPosAcc(this.nmeaInfo.posAcc);
            locationInfoModel.setDrStatus(this.nmeaInfo.drStatus);
        }
        return locationInfoModel;
    }
}
