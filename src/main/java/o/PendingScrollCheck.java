/*
 * Lets an implementer report whether a scroll is still waiting to happen.
 */
package o;

public interface PendingScrollCheck {
    boolean isScrollPending();
}
