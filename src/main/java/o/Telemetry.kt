/*
 * Declares contracts only, with no behaviour. The outer interface has four time and value blending
 * operations. The nested Form view builds spinner, text and policy fields, reads values and shows
 * errors by tag, and shows notices html. The nested Dialog presenter adds a refresh call.
 */
package o

import com.prirero.android.legalrequirements.data.LegalRequirement
import com.prirero.android.models.ActivationInfo

interface Telemetry {

    fun blend(value1: Float, value2: Float): Float
    fun blendAt(time: Long, value1: Float, value2: Float): Float
    fun valueAt(time: Long, blend: Float): Float
    fun toTime(value: Float): Long

    interface Form : BaseContract.View {
        fun addSpinnerInputField(id: String, values: List<ActivationInfo.Value>, label: String?)

        fun addTextInputField(fieldType: ActivationInfo.Field.FieldType, id: String, placeholder: String?)
        fun addPrireRoPolicies(legalRequirements: ArrayList<LegalRequirement>)

        fun getValueFromViewWithTag(id: String): String?

        fun showErrorOnTextInputFieldWithTag(id: String, errorMessage: String)

        fun installEvent(activationCode: String)
        fun showNoticesHtml(html: String)
    }

    interface Dialog : BaseContract.Presenter {
        fun refresh()
    }
}
