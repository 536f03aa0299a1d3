/*
 * Declares a single query reporting whether an implementing view is animating.
 */
package o;

public interface AnimatingView {
    boolean isAnimating();
}
