package app.volume;

/** Hands out the volume scaling that the observer uses. */
public final class ConfigProvider {

    public Config getConfig() {
        return new Config();
    }
}
