/*
 * Runnable that captures a boolean at construction and passes it to the CallbackTarget when run,
 * so delivery can be deferred or posted.
 */
package o;

public final class PendingCallback implements Runnable {
    private boolean flag;
    private CallbackTarget target;

    @Override // java.lang.Runnable
    public final void run() {
        this.target.deliver(this.flag);
    }

    public PendingCallback(CallbackTarget callbackTarget, boolean z) {
        this.flag = z;
        this.target = callbackTarget;
    }
}
