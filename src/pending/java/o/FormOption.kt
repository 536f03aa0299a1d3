/*
 * Wraps a native form option's value and label, copied once at construction. Equality, hashing and
 * printing use both fields.
 */
package o

import com.pspdfkit.internal.jni.NativeFormOption

/**
 * Represents a form option that has a value and a corresponding label.
 */
class FormOption internal constructor(option: NativeFormOption) {
    /**
     * This field is only readable through equals, hashCode and toString, unlike the public label.
     */
    private val value: String?
    val label: String?

    init {
        value = option.value
        label = option.label
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FormOption) return false
        val that = other
        // Two options are equal only when both value and label match, and both use the non-null
        // assertion.
        return value!! == that.value && label!! == that.label
    }

    override fun hashCode(): Int {
        // Combines both fields as 31 times the value hash plus the label hash, which keeps it
        // consistent with equals.
        return 31 * value!!.hashCode() + label!!.hashCode()
    }

    override fun toString(): String {
        return "FormOption{" +
                "value='" + value + '\'' +
                ", label='" + label + '\'' +
                '}'
    }
}
