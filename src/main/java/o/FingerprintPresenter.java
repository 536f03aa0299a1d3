/*
 * Generates an AES key named "lock_key" in the Android keystore when constructed, and requires
 * user authentication to use it. It then sets up an encrypting cipher with that key and gives the
 * view a fingerprint CryptoObject that wraps the cipher. Checked keystore and key-generation
 * failures are logged, and the view is left without a crypto object. Once the view sits inside a
 * lock screen host, enableFingerprint turns on fingerprint use in the saved lock settings (when a
 * settings store exists), hides the view and asks the host to dismiss. DismissCallback then tells
 * the app lock manager.
 */
package o;

import android.hardware.fingerprint.FingerprintManager;
import android.security.keystore.KeyGenParameterSpec;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;

import app.LockSettings;
import common.AppLogger;

public final class FingerprintPresenter implements FingerprintContract.Presenter
{
    private static final String TAG = "FingerprintPresenter";
    /**
     * Set by initCipher. The view receives it only when initCipher returns true.
     */
    private Cipher cipher;
    /**
     * Null when the one-argument constructor is used. enableFingerprint then skips saving
     * settings.
     */
    private LockPropertiesRepository settings;
    private FingerprintContract.View view;
    
    public FingerprintPresenter(final FingerprintContract.View view) {
        this(null, view);
    }

    public FingerprintPresenter(final LockPropertiesRepository settings, final FingerprintContract.View view) {
        FingerprintEvents.onPresenterCreated();
        this.settings = settings;
        this.view = view;
        try {
            KeyStore.getInstance(KeyStore.getDefaultType()).load(null);
            final KeyGenerator instance = KeyGenerator.getInstance("AES", "AndroidKeyStore");
            // Purpose 3 is encrypt plus decrypt. Because authentication is required, the key can
            // only be used through an authenticated fingerprint operation, which is why the cipher
            // goes to the view as a CryptoObject.
            instance.init(new KeyGenParameterSpec.Builder("lock_key", 3).setBlockModes(new String[] { "CBC" }).setUserAuthenticationRequired(true).setEncryptionPaddings(new String[] { "PKCS7Padding" }).build());
            // A key is generated under the alias on every construction. initCipher then loads it
            // by the same alias.
            instance.generateKey();
            // initCipher returns false only when the algorithm or padding is unsupported. Its
            // RuntimeExceptions are not among the caught types, so they escape the constructor.
            if (this.initCipher()) {
                view.setCryptoObject(new FingerprintManager.CryptoObject(this.cipher));
            }
        }
        catch (NoSuchProviderException e) {
            AppLogger.log(FingerprintPresenter.TAG, "Fingerprint auth is not available, was not able to generate a key " + e);
        }
        catch (NoSuchAlgorithmException e) {
            AppLogger.log(FingerprintPresenter.TAG, "Fingerprint auth is not available, was not able to generate a key " + e);
        }
        catch (KeyStoreException e) {
            AppLogger.log(FingerprintPresenter.TAG, "Fingerprint auth is not available, was not able to generate a key " + e);
        }
        catch (IOException e) {
            AppLogger.log(FingerprintPresenter.TAG, "Fingerprint auth is not available, was not able to generate a key " + e);
        }
        catch (CertificateException e) {
            AppLogger.log(FingerprintPresenter.TAG, "Fingerprint auth is not available, was not able to generate a key " + e);
        }
        catch (InvalidAlgorithmParameterException e) {
            AppLogger.log(FingerprintPresenter.TAG, "Fingerprint auth is not available, was not able to generate a key " + e);
        }
    }
    
    /**
     * Loads "lock_key" from the Android keystore and initializes this.cipher to encrypt with it.
     * It returns false for an unsupported algorithm or padding and throws RuntimeException for any
     * keystore or key failure.
     */
    private boolean initCipher() {
        final SecretKey key;
        try {
            final KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
            keyStore.load(null);
            // Android keystore entries take no password, so null is passed.
            key = (SecretKey)keyStore.getKey("lock_key", null);
        }
        catch (KeyStoreException | CertificateException | UnrecoverableKeyException | IOException | NoSuchAlgorithmException e) {
            throw new RuntimeException("Failed to init Cipher", e);
        }
        // Mode 1 is Cipher.ENCRYPT_MODE. The transformation matches the CBC block mode and PKCS7
        // padding set when the key was generated.
        try {
            (this.cipher = Cipher.getInstance("AES/CBC/PKCS7Padding")).init(1, key);
            return true;
        }
        catch (NoSuchAlgorithmException | NoSuchPaddingException e) {
            return false;
        }
        catch (InvalidKeyException e) {
            throw new RuntimeException("Failed to init Cipher", e);
        }
    }
    
    @Override
    public final void enableFingerprint() {
        // Nothing happens unless the view is inside a LockScreen.Host, since only the host can
        // dismiss the lock screen.
        if (this.view.getParentView() != null && this.view.getParentView() instanceof LockScreen.Host) {
            FingerprintEvents.onFingerprintEnabled();
            final LockSettings lockSettings = this.settings == null ? null : this.settings.getSettings();
            // Settings are saved only if they load (a presenter made without a store has none); the
            // screen is dismissed either way, without waiting for the save.
            if (lockSettings != null) {
                lockSettings.useFingerprint = true;
                this.settings.saveSettings(lockSettings, new NoOpCallback());
            }
            // The view is hidden first, then the host dismisses the lock screen.
            this.view.hide();
            ((LockScreen.Host)this.view.getParentView()).dismiss(new DismissCallback());
        }
    }
}
