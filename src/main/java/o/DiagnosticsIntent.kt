/*
 * Sealed base type for diagnostics user intents, such as ElementClickedIntent.
 */
package o

public sealed class DiagnosticsIntent
