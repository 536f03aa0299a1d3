/*
 * Contract between a view that adds text and spinner fields at run time, each under an id, and the
 * presenter that loads, watches and confirms them.
 */
package o

import android.os.Bundle
import com.prirero.android.models.ActivationInfo

/** The form an e-mail activation asks to fill in before the PIN step, and its presenter. */
interface EmailFormContract {
    interface View : BaseContract.View {
        fun addTextInputField(fieldType: ActivationInfo.Field.FieldType, id: String, label: String, placeholder: String)
        fun addSpinnerInputField(id: String, values: List<ActivationInfo.Value>, label: String)
        /**
         * Returns the value of the field added under this id.
         */
        fun getValueFromViewWithTag(id: String): String
        fun showActivationSuccess(bundle: Bundle)
    }

    interface Listener : BaseContract.Presenter {
        fun load()
        fun showConfirmation()
        fun onFieldsChanged()
    }
}
