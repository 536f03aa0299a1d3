package core;

/** The app lock's manager as the lock screens see it: it tells a listener once the set-lock screen is gone. */
public interface AppLockController {

    interface DismissListener {
        void onSetLockDismissed();
    }
}
