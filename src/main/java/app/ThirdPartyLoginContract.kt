/*
 * Declares what the third-party login presenter offers its view, and holds storeQuery, which the
 * presenter calls after a successful login; storeQuery replaces any earlier value under the same
 * key, and apply writes it in the background.
 */
package app

import o.BaseContract

/** The third-party login page's presenter (written from app.ThirdPartyLoginPresenter's calls); its view is the first commit's o.Telemetry.Form. */
interface ThirdPartyLoginContract {
    interface ActivationPresenter : BaseContract.Presenter {
        fun showFields()
        fun submit()
        fun updateButton()
    }
}

/** Keeps the query of the invitation URL a third-party login answered with, for the activation session. */
fun storeQuery(query: String) =
    ServiceLocator.sharedPreferences("activation_session").edit().putString("query", query).apply()
