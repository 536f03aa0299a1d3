package o;

import app.LockSettings;
import common.ServiceLocator;

/**
 * Lock config is loaded from an asset, while credentials live in the "appLockPreferences"
 * preferences under "appLockUserData".
 */
public final class LockPropertiesStore implements LockDataSource {

  @Override public final void loadProperties(LockDataSource.Callback callback) {
    new LockLoadTask(callback).execute();
  }

  @Override public final void saveSettings(LockSettings value, LockDataSource.Callback callback) {
    // Stored as "password;flag"; a password containing ';' would split wrongly on read.
    ServiceLocator.sharedPreferences("appLockPreferences")
        .edit()
        .putString("appLockUserData",
            value.lockPassword + ";" + value.useFingerprint)
        .apply();

    callback.onComplete();
  }

  @Override public final LockSettings getSettings() {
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
