package o

/** Formats names for display. */
object TextFormatter {

    /** A person's name with its parts trimmed and single-spaced ("null" parts dropped); null when nothing is left. */
    @JvmStatic
    fun formatName(name: String?): String? =
        name?.split(' ')?.filter { it.isNotBlank() && it != "null" }?.joinToString(" ")?.takeIf { it.isNotEmpty() }
}
