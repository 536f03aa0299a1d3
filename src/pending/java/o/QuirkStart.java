/*
 * Marker interface extending Quirk, adding no methods.
 */
package o;

public interface QuirkStart extends Quirk {
}
