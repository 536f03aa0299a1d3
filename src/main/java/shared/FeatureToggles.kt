package shared

import common.FeatureFlags

/** Another name for [FeatureFlags], the app's feature switches: NavDirectionsType reads them through [settings]. */
object FeatureToggles {

    @JvmStatic
    val settings: FeatureFlags
        get() = FeatureFlags.current
}
