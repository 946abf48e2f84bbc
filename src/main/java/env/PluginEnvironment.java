package env;

/**
 * The plugin's environment, set up once before the first video node loads.
 */
public final class PluginEnvironment {
    private static final PluginEnvironment INSTANCE = new PluginEnvironment();
    private volatile boolean initialized;

    private PluginEnvironment() {
    }

    public static PluginEnvironment getInstance() {
        return INSTANCE;
    }

    public synchronized void init() {
        initialized = true;
    }

    public boolean isInitialized() {
        return initialized;
    }
}
