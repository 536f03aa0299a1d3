/*
 * Exposes the generated CheckBoxSwitch attribute array as a static field, so Java code reads it
 * without going through the object instance.
 */
package app

import com.bayer.ph.bayerspotme.R

/**
 * The attribute arrays app.CheckBoxSwitch reads its look from (declare-styleable `CheckBoxSwitch` in
 * res/values/screens-a.xml, in the order of the indices it reads). Written from its caller: the first commit has no
 * file for it.
 */
object StyleableArrays {
    object SwitchAttrs {
        @JvmField
        val attrs: IntArray = R.styleable.CheckBoxSwitch
    }
}
