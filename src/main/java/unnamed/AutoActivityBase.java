package unnamed;

/**
 * Marks the app's map activity (MainMapActivity). The device adapters single it out from other
 * activities in their lifecycle handling with instanceof.
 */
public interface AutoActivityBase {
}
