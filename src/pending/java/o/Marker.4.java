package o;

/**
 * Has no members. Implementing it is its only effect.
 */
public interface Marker {
}
