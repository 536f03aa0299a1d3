/*
 * Presenter for choosing a lock password: it loads lock properties from the repository, then
 * configures the view or validates a submission against them. Both initView and submitPassword do
 * their work inside repository callbacks, so view changes happen when the properties are
 * delivered. A valid submission is saved through the same callback object. After the save, the
 * remaining attempts are reset, a confirmation toast is shown and the view is dismissed.
 */
package o;

import com.prirero.android.lock.data.LockFieldType;
import com.prirero.android.lock.data.LockProperties;
import com.prirero.android.lock.data.LockType;

import app.LockSettings;
import common.ServiceLocator;

public final class PasswordSetupPresenter implements PasswordSetupContract.Presenter {
    core.AppLockManager lockModel = core.AppLockManager.getInstance();
    private app.AppLockManager passwordStore = app.AppLockManager.getInstance();
    private Localizer resources = common.Translations.getInstance();

    private LockPropertiesRepository lockRepository;
    private LockContract.LockView view;

    public PasswordSetupPresenter(LockPropertiesRepository lockRepository, LockContract.LockView view) {
        this.lockRepository = lockRepository;
        this.view = view;
    }

    @Override
    public final void initView() {
        final PasswordSetupPresenter passwordSetupPresenter = this;
        // The keyboard type, title and subtitle come from the loaded properties and are
        // translated. The two hint labels use fixed translation keys.
        this.lockRepository.loadProperties(new LockPropertiesRepository.LoadCallback() {
            @Override
            public final void onLoaded(LockProperties lockProperties) {
                passwordSetupPresenter.view.showKeyboard(LockType.fromValue(lockProperties.getLockType()));
                passwordSetupPresenter.view.showTitleText(passwordSetupPresenter.resources.translate(lockProperties.getLockTitle()));
                passwordSetupPresenter.view.showSubtitleText(passwordSetupPresenter.resources.translate(lockProperties.getLockSubtitle()));
                passwordSetupPresenter.view.showPasswordHint(passwordSetupPresenter.resources.translate("app_lock.label.password"));
                passwordSetupPresenter.view.showPasswordConfirmHint(passwordSetupPresenter.resources.translate("app_lock.label.password_confirm"));
            }
        });
    }

    @Override
    public final void submitPassword(String str, String str2) {
        // One local object serves as both the load and the save callback: it validates once
        // properties load, then finishes the flow in onSaved after saveSettings.
        final class PasswordValidator implements LockPropertiesRepository.LoadCallback, LockPropertiesRepository.SaveCallback {
            private String password;

            private String confirmation;

            PasswordValidator(String password, String confirmation) {
                this.password = password;
                this.confirmation = confirmation;
            }

            @Override
            public final void onLoaded(LockProperties lockProperties) {
                // str ends up holding the last error message shown. If it stays empty, every check
                // passed.
                String str;
                String str2 = "";
                int minLength = lockProperties.getMinLength();
                // Clears earlier errors first, so only this submission's errors stay visible.
                PasswordSetupPresenter.this.view.clearErrors();
                if (this.password.isEmpty()) {
                    str = PasswordSetupPresenter.this.resources.translate("app_lock.error.password_empty");
                    PasswordSetupPresenter.this.view.showError(LockFieldType.PASSWORD, str);
                } else {
                    str = str2;
                }
                // The three checks run independently, so several errors can appear at once. For
                // example, an empty password with confirmation "ab" and minLength 4 shows the
                // empty, mismatch and length errors.
                if (!this.password.equals(this.confirmation)) {
                    str = PasswordSetupPresenter.this.resources.translate("app_lock.error.password_different");
                    PasswordSetupPresenter.this.view.showError(LockFieldType.CONFIRM_PASSWORD, str);
                }
                if (this.password.length() < minLength) {
                    str = PasswordSetupPresenter.this.resources.translate("app_lock.error.password_length", minLength);
                    PasswordSetupPresenter.this.view.showError(LockFieldType.PASSWORD, str);
                }
                // Saves only when no check set a message. Passing this as the save callback routes
                // completion to onSaved.
                if (str.isEmpty()) {
                    PasswordSetupPresenter.this.lockRepository.saveSettings(new LockSettings(this.password), this);
                }
            }

            @Override
            public final void onSaved() {
                // Resets the count of remaining unlock attempts once the new password is stored.
                app.AppLockManager.resetLeftAttempts();
                PasswordSetupPresenter.this.view.showToastMessage(PasswordSetupPresenter.this.resources.translate("app_lock.message.code_saved"));
                PasswordSetupPresenter.this.view.dismiss(new DismissCallback());
            }
        }
        // Validation must wait for the properties, because the minimum length comes from them.
        this.lockRepository.loadProperties(new PasswordValidator(str, str2));
    }
}
