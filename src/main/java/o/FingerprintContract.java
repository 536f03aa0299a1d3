package o;

import androidx.fragment.app.FragmentManager;

/** Contract between a fingerprint dialog of the lock screens and its FingerprintPresenter. */
public interface FingerprintContract {

    /** The dialog: the first commit's FingerprintAuth.Prompt, shown by its presenter. */
    interface View extends FingerprintAuth.Prompt {
        void show(FragmentManager manager);
    }

    interface Presenter {
        void enableFingerprint();
    }
}
