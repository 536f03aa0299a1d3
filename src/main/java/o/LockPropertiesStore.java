/*
 * Saves the user's lock settings as one string in the appLockPreferences shared preferences and
 * reads them back, while lock properties are read asynchronously through LockLoadTask.
 */
package o;

import app.LockSettings;
import common.ServiceLocator;
import com.prirero.android.lock.data.LockProperties;

public final class LockPropertiesStore implements LockPropertiesSource {

  @Override public final void observe(LockPropertiesSource.Callback<LockProperties> callback) {
    new LockLoadTask(callback).execute();
  }

  @Override public final void bind(LockSettings value, LockPropertiesSource.Callback<LockSettings> callback) {
    // Stored as "password;flag"; the flag follows the last ';', so the password may contain ';'.
    ServiceLocator.sharedPreferences("appLockPreferences")
        .edit()
        .putString("appLockUserData",
            value.lockPassword + ";" + value.useFingerprint)
        .apply();

    // Success is reported right after apply(), which only queues the write, so the stored value is
    // never read back here.
    callback.onSuccess(value);
  }

  @Override public final LockSettings currentState() {
    String data =
        ServiceLocator.sharedPreferences("appLockPreferences")
            .getString("appLockUserData", "");

    // The empty default means nothing was stored, so null is returned.
    if (!data.isEmpty()) {
      // Example: "a;b;true" splits at index 3, giving password "a;b" and flag true.
      int sep = data.lastIndexOf(';');
      return new LockSettings(data.substring(0, sep), Boolean.parseBoolean(data.substring(sep + 1)));
    }

    return null;
  }
}
