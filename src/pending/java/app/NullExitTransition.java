package app;

/**
 * Exit transition without a target, so callers of getTarget must handle null.
 */
final class NullExitTransition extends ExitTransition {
    @Override // app.ExitTransition
    public final TransitionTarget getTarget() {
        return null;
    }
}
