/*
 * Settings are read synchronously, while loading properties and saving settings finish through
 * callbacks, so their outcome is known only once onLoaded or onSaved runs.
 */
package o;

import app.LockSettings;

import com.prirero.android.lock.data.LockProperties;

/** The app lock's data: its properties (loaded once) and the user's code and fingerprint choice (LockSettings). */
public interface LockPropertiesRepository {

    LockSettings getSettings();

    void loadProperties(LoadCallback callback);

    void saveSettings(LockSettings settings, SaveCallback callback);

    interface LoadCallback {
        void onLoaded(LockProperties lockProperties);
    }

    interface SaveCallback {
        void onSaved();
    }
}
