package unnamed;

import com.autonavi.amapauto.jni.protocol.data.LocNmeaInfo;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.service.DrLocationInfoModel;

/**
 * Converts between LocNmeaInfo and the model in both directions. Several model calls share one
 * name and are told apart only by argument type, so changing a field type in LocNmeaInfo can route
 * the value to a different call.
 */
public class LocationInfoAction extends BaseAction implements ProtocolModelProvider {
    private LocNmeaInfo nmeaInfo;

    public LocationInfoAction(LocNmeaInfo nmeaInfo) {
        this.nmeaInfo = nmeaInfo;
    }

    /**
     * Copies every field into a fresh LocNmeaInfo, so drLocationModel must not be null.
     */
    public LocationInfoAction(DrLocationInfoModel drLocationModel) {
        this.nmeaInfo = new LocNmeaInfo();
        this.nmeaInfo.gpgga = drLocationModel.a();
        this.nmeaInfo.gprmc = drLocationModel.b();
        this.nmeaInfo.gpgsv = drLocationModel.c();
        this.nmeaInfo.gpgsa = drLocationModel.d();
        this.nmeaInfo.gpvtg = drLocationModel.e();
        this.nmeaInfo.gpgll = drLocationModel.f();
        this.nmeaInfo.timestamp = drLocationModel.g();
        this.nmeaInfo.lat = drLocationModel.h();
        // The reads do not follow field order: lat comes from h, lon from j and ns from i, and
        // matchLat comes from p and matchLon from o.
        this.nmeaInfo.lon = drLocationModel.j();
        this.nmeaInfo.ns = drLocationModel.i();
        this.nmeaInfo.matchLat = drLocationModel.p();
        this.nmeaInfo.matchLon = drLocationModel.o();
        this.nmeaInfo.ew = drLocationModel.k();
        this.nmeaInfo.course = drLocationModel.l();
        this.nmeaInfo.posAcc = drLocationModel.m();
        this.nmeaInfo.drStatus = drLocationModel.n();
    }

    @Override
    public ProtocolBaseModel parseToAidlModel() {
        // Returns null when nmeaInfo is null, which only the first constructor can cause.
        DrLocationInfoModel locationInfoModel = null;
        if (this.nmeaInfo != null) {
            locationInfoModel = new DrLocationInfoModel();
            locationInfoModel.a(this.nmeaInfo.gpgga);
            locationInfoModel.b(this.nmeaInfo.gprmc);
            locationInfoModel.c(this.nmeaInfo.gpgsv);
            locationInfoModel.d(this.nmeaInfo.gpgsa);
            locationInfoModel.e(this.nmeaInfo.gpvtg);
            locationInfoModel.f(this.nmeaInfo.gpgll);
            locationInfoModel.a(this.nmeaInfo.timestamp);
            locationInfoModel.a(this.nmeaInfo.lat);
            locationInfoModel.b(this.nmeaInfo.lon);
            locationInfoModel.g(this.nmeaInfo.ns);
            locationInfoModel.d(this.nmeaInfo.matchLat);
            locationInfoModel.c(this.nmeaInfo.matchLon);
            locationInfoModel.h(this.nmeaInfo.ew);
            locationInfoModel.a(this.nmeaInfo.course);
            locationInfoModel.b(this.nmeaInfo.posAcc);
            locationInfoModel.a(this.nmeaInfo.drStatus);
        }
        return locationInfoModel;
    }
}
