package unnamed;

/**
 * Common part of the simulators: the protocol id a replayed message stands for, and whether the
 * message is checked by an asserter before it is sent (off unless switched on).
 */
public abstract class BaseSimulator implements Simulator {
    private boolean enabled;
    private boolean needAssert;

    public int getSimulateProtocolId(String protocolContent, String protocolId, String version) {
        try {
            return Integer.parseInt(protocolId);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isNeedAssert() {
        return needAssert;
    }

    public void setNeedAssert(boolean needAssert) {
        this.needAssert = needAssert;
    }
}
