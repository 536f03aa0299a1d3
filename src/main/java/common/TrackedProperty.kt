package common

/** The property payload of a tracked screen visit (NavProperty): what kind of screen was opened. */
open class TrackedProperty : BaseProperty() {
    fun setType(type: String?) = put("type", type)
}
