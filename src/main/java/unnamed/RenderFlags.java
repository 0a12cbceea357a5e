/*
 * Holds one process-wide boolean that is false until set, and volatile makes each write visible to
 * other threads.
 */
package unnamed;

public class RenderFlags {
    public volatile static boolean enabled = false;
}
