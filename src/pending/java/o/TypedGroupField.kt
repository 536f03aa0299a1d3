package o

import com.pspdfkit.internal.jni.NativeFormField

class TypedGroupField internal constructor(index: Int, field: NativeFormField) : GroupField(index, field) {

    /**
     * @return The parent's element list, typed as [GroupElement]s.
     */
    @Suppress("UNCHECKED_CAST")
    override fun groupElements(): List<GroupElement> {
        return super.groupElements() as List<GroupElement>
    }

}
