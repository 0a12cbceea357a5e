package unnamed;

/**
 * Hears the engine's update result and progress.
 */
public interface UpdateListener {
    void onUpdateResult(int retCode, int progress);
}
