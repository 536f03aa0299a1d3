package shared

import com.prirero.android.helpers.ThemeHelper

/** The app's feature switches, read from the event theme's default "features" section (NavDirectionsType: Compose home feed). */
object FeatureToggles {

    @JvmStatic
    val settings: Settings = Settings()

    /** The switches themselves. */
    class Settings {
        /** Whether the event's theme turns the Compose home feed on ("features": {"compose": true}); off by default. */
        fun isComposeEnabled(): Boolean =
            ThemeHelper.getInstance().defaultTheme().getDefault().path("features").path("compose").asBoolean(false)
    }
}
