package unnamed;

/** The "coagent.navi.poxy" vehicle values, in the order NaviProxyManager reads them. */
interface NaviProxyInterface {
    int getMode();
    float getAngle();
    int getLevel();
    int getStatus();
    float getDistance();
    int getCount();
    int getIndex();
    boolean isActive();
}
