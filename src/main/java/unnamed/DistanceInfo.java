/*
 * Holds the latest fuel and parking distances that SearchHandler stores before broadcasting.
 */
package unnamed;

public class DistanceInfo {
    public static int oilDistance;
    public static int parkDistance;
}
