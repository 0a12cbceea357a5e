/*
 * Returns the split-screen state as a SoftInputState.
 */
package unnamed;

public interface SplitScreenProvider {
    SoftInputState getSplitScreen();
}
