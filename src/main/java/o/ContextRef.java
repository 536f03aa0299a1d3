/*
 * Declares a marker interface with no methods, so implementing types gain only the type itself.
 */
package o;

public interface ContextRef {
}
