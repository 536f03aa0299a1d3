package app;

import androidx.camera.core.impl.Config;

import java.util.concurrent.Executor;

/**
 * Entry in the configuration that holds the reference to the
 * background {@link Executor}.
 */
public interface ThreadConfig extends ConfigReader {

    /**
     * Option: camerax.core.thread.backgroundExecutor
     */
    Config.Option<Executor> BACKGROUND_EXECUTOR =
            new ConfigOption<Executor>(
                    "camerax.core.thread.backgroundExecutor", Executor.class,  null);
}
