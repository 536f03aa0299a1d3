/*
 * Sealed base type for one-off diagnostics effects, such as Navigation.
 */
package o

public sealed class DiagnosticsEffect
