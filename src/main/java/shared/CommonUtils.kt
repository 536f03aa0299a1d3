package shared

/** Small text helpers of the video call: a participant's initials. */
object CommonUtils {

    /** The first letters of the name's first two words, upper-cased ("Ada Lovelace" -> "AL"). */
    @JvmStatic
    fun initialsOf(name: String): String =
        name.split(' ').filter { it.isNotBlank() }.take(2).joinToString("") { it.first().uppercase() }
}
