/*
 * Holds two global boolean switches that both start out enabled.
 */
package unnamed;

public class FeatureFlags {
    public static boolean enabledA = true;
    public static boolean enabledB = true;
}
