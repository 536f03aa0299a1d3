/*
 * Abstract base whose one job is to supply a transition target.
 */
package app;

public abstract class ExitTransition {
    public abstract TransitionTarget getTarget();
}
