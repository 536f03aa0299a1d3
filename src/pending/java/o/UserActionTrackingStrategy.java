/*
 * Supplies a view loading timer and starts tracking with one, returning a TrackingHandle.
 */
package o;

public interface UserActionTrackingStrategy {
    @Deprecated
    TrackingHandle getStrategy();

    ViewLoadingTimer getTimer();

    TrackingHandle start(ViewLoadingTimer viewLoadingTimer);

    @Deprecated
    TrackingHandle start(ViewLoadingTimer viewLoadingTimer, boolean z);
}
