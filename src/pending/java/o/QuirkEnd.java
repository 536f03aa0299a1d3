/*
 * Marker subtype of Quirk that declares no members of its own.
 */
package o;

public interface QuirkEnd extends Quirk {
}
