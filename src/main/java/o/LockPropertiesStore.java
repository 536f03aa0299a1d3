package o;

import app.LockSettings;
import common.ServiceLocator;
import com.prirero.android.lock.data.LockProperties;

/**
 * Lock config is loaded from an asset, while credentials live in the "appLockPreferences"
 * preferences under "appLockUserData".
 */
public final class LockPropertiesStore implements ScannerContract {

  @Override public final void observe(ScannerContract.Callback<LockProperties> callback) {
    new LockLoadTask(callback).execute();
  }

  @Override public final void bind(LockSettings value, ScannerContract.Callback<LockSettings> callback) {
    // Stored as "password;flag"; a password containing ';' would split wrongly on read.
    ServiceLocator.sharedPreferences("appLockPreferences")
        .edit()
        .putString("appLockUserData",
            value.lockPassword + ";" + value.useFingerprint)
        .apply();

    callback.onSuccess(value);
  }

  @Override public final LockSettings currentState() {
    String data =
        ServiceLocator.sharedPreferences("appLockPreferences")
            .getString("appLockUserData", "");

    // Empty means nothing was saved, so null is returned.
    if (!data.isEmpty()) {
      String[] values = data.split(";");
      return new LockSettings(values[0], Boolean.parseBoolean(values[1]));
    }

    return null;
  }
}
