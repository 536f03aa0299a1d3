package o;

import android.hardware.fingerprint.FingerprintManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/** Contract between a fingerprint dialog of the lock screens and its FingerprintPresenter. */
public interface FingerprintContract {

    interface View {
        Fragment getParentView();

        void setCryptoObject(FingerprintManager.CryptoObject cryptoObject);

        void hide();

        void show(FragmentManager manager);
    }

    interface Presenter {
        void enableFingerprint();
    }
}
