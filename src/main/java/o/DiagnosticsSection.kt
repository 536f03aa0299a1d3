/*
 * Pairs a header string with a list of DiagnosticsRow values.
 */
package o

data class DiagnosticsSection(
    val header: String,
    val rows: List<DiagnosticsRow>
)
