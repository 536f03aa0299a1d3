/*
 * Marker extension of Feature that adds no members of its own.
 */
package o;

public interface MarkerFeature extends Feature {
}
