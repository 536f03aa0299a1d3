package o;

import com.prirero.android.lock.data.LockFieldType;
import com.prirero.android.lock.data.LockType;

/** Contract between the screen that sets the app lock code (lock/app/set/SetLockFragment) and PasswordSetupPresenter. */
public interface PasswordSetupContract {

    interface View {
        void showKeyboard(LockType lockType);

        void showTitleText(String text);

        void showSubtitleText(String text);

        void showPasswordHint(String hint);

        void showPasswordConfirmHint(String hint);

        void clearErrors();

        void showError(LockFieldType type, String message);

        void showToastMessage(String message);

        void dismiss(LockScreen.DismissListener callback);
    }

    interface Presenter {
        void initView();

        void submitPassword(String password, String confirmation);
    }
}
