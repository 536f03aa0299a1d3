/*
 * Narrows the inherited element list to FieldElement entries with an unchecked cast of the base
 * result.
 */
package o

import com.pspdfkit.internal.jni.NativeFormField

abstract class ChoiceField internal constructor(id: Int, nativeInstance: NativeFormField) : BaseFormField(id, nativeInstance) {
    override fun elements(): List<FieldElement?> {
        return super.elements() as List<FieldElement?>
    }
}
