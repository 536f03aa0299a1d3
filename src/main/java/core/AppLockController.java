package core;

/**
 * The app lock's manager as the lock screens see it; the listener told once the set-lock screen is gone is the first
 * commit's o.DismissCallbacks.Listener.
 */
public interface AppLockController {
}
