/*
 * Wraps a ConfigSetter and its config so they can be posted to a Handler. When run, it calls
 * runConfig with the captured config.
 */
package unnamed;

final class ConfigSetterRunnable implements Runnable {

    private final EagletAdaptor.ConfigSetter setter;
    private final EagletAdaptor.AdaptorConfig config;

    ConfigSetterRunnable(EagletAdaptor.ConfigSetter setter, EagletAdaptor.AdaptorConfig config) {
        this.setter = setter;
        this.config = config;
    }

    @Override
    public void run() {
        this.setter.runConfig(config);
    }

}
