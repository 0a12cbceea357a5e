/*
 * Reports whether the socol switch is enabled.
 */
package unnamed;

public interface SocolSwitchProvider {
    boolean getSocolEnabled();
}
