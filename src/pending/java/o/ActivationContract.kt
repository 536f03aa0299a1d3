package o

import android.os.Bundle

import com.prirero.android.legalrequirements.data.LegalRequirement
import com.prirero.android.models.ActivationInfo

interface ActivationContract {
    fun elevationAt(index: Int): ContractItem
    interface ActivationView : BaseContract.View {
        fun addTextInputField(fieldType: ActivationInfo.Field.FieldType, id: String, label: String, placeholder: String)

        fun addSpinnerInputField(id: String, values: List<ActivationInfo.Value>, label: String)

        fun addPrireRoPolicies(legalRequirements: ArrayList<LegalRequirement>)

        fun getValueFromViewWithTag(id: String): String?

        fun showActivationError()

        fun showActivationSuccess(bundle: Bundle?)

        fun showNoticesHtml(html: String?)
    }

    interface ProgressView : BaseContract.Presenter {

        fun showProgress()

        fun hideProgress()
    }
}
