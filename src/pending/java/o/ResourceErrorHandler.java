/*
 * Callback that logs at debug level, then hands its stored name to the host target's handle
 * method.
 */
package o;

final class ResourceErrorHandler implements CallbackHost.Callback {
    private String name;

    ResourceErrorHandler(String name) {
        this.name = name;
    }

    @Override
    public final void onCallback(CallbackHost host) {
        DebugLog.logDebug();
        host.target.handle(this.name);
    }
}
