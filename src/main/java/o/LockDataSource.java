package o;

import app.LockSettings;

/** Where the app lock's data lives: its properties (asset app_lock.json) and the user's code (preferences). */
public interface LockDataSource {

    LockSettings getSettings();

    void loadProperties(Callback callback);

    void saveSettings(LockSettings settings, Callback callback);

    interface Callback {
        void onResult(Object result);

        void onComplete();
    }
}
