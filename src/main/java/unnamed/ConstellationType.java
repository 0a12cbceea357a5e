package unnamed;

/**
 * Satellite systems as the positioning engine numbers them (LocGpgsv.prnLocType).
 */
public final class ConstellationType {
    public static final int GPS = 0;
    public static final int GLONASS = 1;
    public static final int OTHER = 2;
    public static final int BEIDOU = 3;
    public static final int GALILEO = 4;
    public static final int UNKNOWN = -1;

    private ConstellationType() {
    }
}
