/*
 * Declares only a presenter: initView prepares the screen, and submitPassword receives a code with
 * its repeated entry.
 */
package o;

/** The presenter side of the screen that sets the app lock code (lock/app/set/SetLockFragment, a LockContract.LockView). */
public interface PasswordSetupContract {

    interface Presenter {
        void initView();

        void submitPassword(String password, String confirmation);
    }
}
