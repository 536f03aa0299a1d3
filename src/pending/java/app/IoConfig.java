package app;

import androidx.camera.core.impl.Config;

import java.util.concurrent.Executor;

/**
 * Entry in the configuration that holds the reference to the IO executor.
 */
public interface IoConfig extends ConfigReader {

    /**
     * Option: camerax.core.io.ioExecutor
     */
    Config.Option<Executor> IO_EXECUTOR =
            new ConfigOption<Executor>(
                    "camerax.core.io.ioExecutor", Executor.class, null);
}
