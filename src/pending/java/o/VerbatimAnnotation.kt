/*
 * Text-to-speech annotation holding verbatim text, with equality from that string.
 */
package o

data class VerbatimAnnotation(val verbatim: String) :
    TtsAnnotation() {
    override fun toString() = "VerbatimTtsAnnotation(verbatim=$verbatim)"
}
