package o;

/** Runs after the app lock screen is dismissed: tells the app lock manager, which tells its listener. */
final class DismissCallback implements LockScreen.DismissListener, LockContract.LockView.DismissCallback {
    @Override
    public void onDismissed() {
        core.AppLockManager.getInstance().dismiss();
    }
}
