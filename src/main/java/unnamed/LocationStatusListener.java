package unnamed;

/**
 * Told of each status change of a locator, on the main looper.
 */
public interface LocationStatusListener<T> {
    void notifyStatus(T status);
}
