package app;

import androidx.camera.core.impl.Config;

/**
 * Configuration containing options specific to a particular target instance.
 *
 */
public interface TargetConfig<T> extends ConfigReader {

    /**
     * Option: camerax.core.target.name
     */
    Config.Option<String> TARGET_NAME =
            new ConfigOption<>("camerax.core.target.name", String.class, null);

    /**
     * Option: camerax.core.target.class
     */
    Config.Option<Class<?>> TARGET_CLASS =
            new ConfigOption<>("camerax.core.target.class", Class.class, null);

    /**
     * Retrieves the string name specified for this target object.
     *
     * @return the target name
     */
    String resolveName(String valueIfMissing);
}
