package o;

import androidx.annotation.Nullable;
import androidx.camera.core.UseCase;
import androidx.camera.core.impl.Config;

public interface UseCaseEventConfig extends ConfigSource {
    // Option Declarations:

    // Option: camerax.core.useCaseEventCallback
    // Value Type: UseCase.EventCallback
    Config.Option<UseCase.EventCallback> USE_CASE_EVENT_CALLBACK =
            new OptionKey<>("camerax.core.useCaseEventCallback", UseCase.EventCallback.class, null);

    // Option Getters:

    /**
     * Gets the {@link UseCase.EventCallback} callback
     * from the configuration.
     *
     * @param valueIfMissing The value to return if this configuration option has not
     *                       been set.
     * @return The stored value or the given value if it does not exist.
     */
    @Nullable
    UseCase.EventCallback getUseCaseEventCallback(@Nullable UseCase.EventCallback valueIfMissing);
}
