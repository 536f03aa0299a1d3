/*
 * Merges ten interfaces into a single type without adding members of its own.
 */
package o;

public interface ComposedApi extends tracesEndpoint, R$color, _InternalProxy, R, error$default, R$style, logsEndpoint, R$integer, R$dimen, get_telemetry {
}
