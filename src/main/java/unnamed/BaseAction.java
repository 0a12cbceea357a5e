/*
 * Holds state common to every action: a public priority starting at 0, an optional session string,
 * and a flag recording whether setSession was called.
 */
package unnamed;

public abstract class BaseAction {
    public int priority;
    private String session;
    private boolean sessionSet;

    public BaseAction() {
        this.sessionSet = false;
        this.priority = 0;
    }

    public boolean isEnabled() {
        return false;
    }

    public void setSession(String session) {
        // The flag is set even when session is null, so isSessionSet reports that the call
        // happened, not that a value is present.
        this.sessionSet = true;
        this.session = session;
    }

    public boolean isSessionSet() {
        return this.sessionSet;
    }

    public String getSession() {
        return this.session;
    }
}
