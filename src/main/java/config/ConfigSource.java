package config;

/** The settings source that a DataCollectionConfig is given. */
public interface ConfigSource {
}
