package common

/** An error to show the user: its code and the translation key of its text. */
data class ErrorMessage(
    val code: Int,
    val messageKey: String,
)
