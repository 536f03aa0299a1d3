package o;

import com.prirero.android.lock.data.LockProperties;

/**
 * Lock config is loaded from an asset, while credentials live in the "appLockPreferences"
 * preferences under "appLockUserData".
 */
public final class LockPropertiesStore implements CredentialStore {

  @Override public final void load(CredentialStore.Callback<LockProperties> callback) {
    new LockLoadTask(callback).execute();
  }

  @Override public final void save(Credentials value, CredentialStore.Callback<Credentials> callback) {
    // Stored as "password;flag"; a password containing ';' would split wrongly on read.
    PreferencesHelper.open("appLockPreferences")
        .edit()
        .putString("appLockUserData",
            value.lockPassword + ";" + value.useFingerprint)
        .apply();

    callback.onComplete();
  }

  @Override public final Credentials read() {
    String data =
        PreferencesHelper.open("appLockPreferences")
            .getString("appLockUserData", "");

    // Empty means nothing was saved, so null is returned.
    if (!data.isEmpty()) {
      String[] values = data.split(";");
      return new Credentials(values[0], Boolean.parseBoolean(values[1]));
    }

    return null;
  }
}
