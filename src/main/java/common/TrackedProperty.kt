package common

/** The property payload of a tracked screen visit (NavProperty): what kind of screen was opened. */
open class TrackedProperty : TimedProperty() {
    fun setType(type: String?) = put("type", type)
}
