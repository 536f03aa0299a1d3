package o

/** Default text layout callback that ignores the result. */
object EmptyCallback : (`RippleAnimation$fadeIn$2$1`) -> Unit {
    /**
     * Doing nothing means text layout results are ignored.
     */
    override fun invoke(result: `RippleAnimation$fadeIn$2$1`) {}
}
