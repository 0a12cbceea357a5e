/*
 * Forwards ISL notices: road name and type, electronic-eye type and value at a position, and
 * junction way at a position.
 */
package unnamed;

public interface IslNotifier {
    void notifyISLRoadInfo(String routeName, int routerType);

    void notifyISLElecInfo(double lat, double lon, int elecType, int value);

    void notifyISLJctWayInfo(double lat, double lon, int jctWay);
}
