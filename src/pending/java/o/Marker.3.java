package o;

/**
 * Declares no members; used only as a type tag.
 */
public interface Marker {
}
