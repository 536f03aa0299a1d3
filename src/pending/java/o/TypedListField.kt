package o

import com.pspdfkit.internal.jni.NativeFormField

class TypedListField internal constructor(index: Int, field: NativeFormField) : ListField(index, field) {

    /**
     * @return The parent's element list, typed as [ListElement]s.
     */
    @Suppress("UNCHECKED_CAST")
    override fun listElements(): List<ListElement> {
        return super.listElements() as List<ListElement>
    }

}
