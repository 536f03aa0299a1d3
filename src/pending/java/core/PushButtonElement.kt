/*
 * Form element whose type is fixed as a push button for every subclass.
 */
package core

import com.pspdfkit.forms.FormType

open class PushButtonElement internal constructor(field: FormFieldInfo, widget: FormWidgetInfo) :
    FormElement(field, widget) {
    final override fun getType(): FormType = FormType.PUSHBUTTON
}
