/*
 * The model behind rebranding. validateBranding launches on ServiceLocator.scope, fetches the code
 * through TrTreeBrandingApi and reports success or error to the callback. storeBranding saves the
 * code in the "rebranding" preferences and, when it is non-empty, makes it the application's
 * brand. A single shared instance backs the BasePresenter.model extension.
 */
package o

import app.MainApplication
import com.prirero.android.models.result.NetworkResult
import kotlinx.coroutines.launch

/**
 * The rebranding page's model (o.BrandingPresenter's `model`, its answers typed `RebrandingModel.Callback` in the first
 * commit), written from those calls: a brand code is checked with the tr-tree service, and the one checked is kept
 * (in the "rebranding" preferences) and becomes the brand the app sends.
 */
class RebrandingModel {
    interface Callback {
        fun onSuccess()
        fun onError()
    }

    /**
     * A getter, so the preferences are looked up on each access rather than once at construction.
     */
    private val preferences get() = ServiceLocator.sharedPreferences("rebranding")

    /** Keeps [branding]; an empty one clears the choice and leaves the app's brand as it is. */
    fun storeBranding(branding: String) {
        preferences.edit().putString("branding", branding).apply()
        // An empty string is still saved, replacing any earlier code.
        if (branding.isNotEmpty()) MainApplication.getInstance().brand = branding
    }

    /** Asks the tr-tree service for [branding]: [callback] hears whether it is known. */
    fun validateBranding(branding: String, callback: Callback) {
        ServiceLocator.scope.launch {
            // Any result other than Success, such as an HTTP or network error, goes to onError.
            // The callback runs in the coroutine launched on ServiceLocator.scope.
            if (TrTreeBrandingApi(branding).fetchBranding() is NetworkResult.Success) callback.onSuccess() else callback.onError()
        }
    }
}

/**
 * One file-level instance, so every presenter reading model gets the same object.
 */
private val brandingModel = RebrandingModel()

/** The model the rebranding presenter reads from its base. */
val BasePresenter.model: RebrandingModel get() = brandingModel
