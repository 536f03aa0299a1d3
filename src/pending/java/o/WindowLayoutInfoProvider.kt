package o

import android.app.Activity
import android.content.Context
import kotlinx.coroutines.flow.Flow

/**
 * Exposes the current [LayoutInfo] of an [Activity] as a [Flow].
 */
public interface WindowLayoutInfoProvider {

    /**
     * Returns a [Flow] of the current [LayoutInfo] for an [android.app.Activity].
     *
     * @param activity The activity to register layout change listeners onto.
     */
    public fun windowLayoutInfo(activity: Activity): Flow<LayoutInfo>

    public companion object {
        internal val TAG = WindowLayoutInfoProvider::class.simpleName
        private var extensionsProvider: WindowExtensionsProvider = WindowExtensionsImpl

        /**
         * Returns a backend built on the window layout component when one can be obtained,
         * otherwise the fallback backend for [context].
         */
        public fun windowBackend(context: Context): WindowBackend {
            // Any exception while obtaining the layout component is swallowed here, so a failing
            // lookup behaves like an absent component.
            val windowExtensionsBackend = runCatching {
                val windowLayoutComponent = LayoutComponentProvider.windowLayoutComponent
                if (windowLayoutComponent != null) ExtensionWindowBackend(windowLayoutComponent)
                else null
            }.getOrElse {
                null
            }

            // The fallback is used both when no component exists and when the lookup threw.
            return windowExtensionsBackend ?: FallbackWindowBackend.getInstance(context)
        }
    }
}
