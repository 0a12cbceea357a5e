/*
 * Session configuration that uses the SessionConfigBase defaults unchanged.
 */
package unnamed;

public class DefaultSessionConfig extends SessionConfigBase {
    public DefaultSessionConfig() {
        super();
    }
}
