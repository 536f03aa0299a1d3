package app

import com.prirero.android.legalrequirements.data.LegalRequirement
import com.prirero.android.models.ActivationInfo
import o.BaseContract

/** The third-party login page (written from app.DevLogHandler's calls): its form view and its presenter. */
interface ThirdPartyLoginContract {
    interface ActivationView : BaseContract.View {
        fun addTextInputField(fieldType: ActivationInfo.Field.FieldType, id: String, placeholder: String)
        fun addSpinnerInputField(id: String, values: List<ActivationInfo.Value>, label: String)
        fun addPrireRoPolicies(legalRequirements: ArrayList<LegalRequirement>)
        fun getValueFromViewWithTag(id: String): String
        fun showErrorOnTextInputFieldWithTag(id: String, errorMessage: String)
        fun showNoticesHtml(html: String)
        /** The login's one invitation: its event is activated with [activationCode]. */
        fun installEvent(activationCode: String?)
    }

    interface ActivationPresenter : BaseContract.Presenter {
        fun showFields()
        fun submit()
        fun updateButton()
    }
}

/** Keeps the query of the invitation URL a third-party login answered with, for the activation session. */
fun storeQuery(query: String) =
    ServiceLocator.sharedPreferences("activation_session").edit().putString("query", query).apply()
