/*
 * Extends the CameraX Config with option setters, one with an explicit priority, and nests the
 * activation contracts: a presenter that starts activation, and a view that adds spinner or text
 * input fields, reads a field's value by id, and shows success with a Bundle.
 */
package o

import android.os.Bundle

import androidx.camera.core.impl.Config

import com.prirero.android.models.ActivationInfo

interface MutableCameraConfig : Config {
    fun <ValueT> setOption(option: Config.Option<ValueT>, priority: Config.OptionPriority, value: ValueT)

    fun <ValueT> setOption(option: Config.Option<ValueT>, value: ValueT)

    interface ActivationPresenter : BaseContract.Presenter {
        fun activate()
    }

    interface ActivationView : BaseContract.View {
        fun addSpinnerInputField(id: String, values: List<ActivationInfo.Value>, label: String)

        fun addTextInputField(fieldType: ActivationInfo.Field.FieldType, id: String, label: String, placeholder: String)

        fun getValueFromViewWithTag(id: String): String

        fun showActivationSuccess(bundle: Bundle)
    }
}
