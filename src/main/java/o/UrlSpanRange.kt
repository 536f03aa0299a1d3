package o

/**
 * Written from its one user, o.TrackedSpannableString (exists nowhere under any name): a URL span's link and the
 * offsets it was set at.
 */
data class UrlSpanRange(val url: String, val start: Int, val end: Int)
