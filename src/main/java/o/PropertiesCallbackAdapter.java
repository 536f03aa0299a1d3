package o;

import app.LockSettings;

/** Passes the end of a save in the app lock's data source on to the repository caller's SaveCallback. */
final class PropertiesCallbackAdapter implements LockPropertiesSource.Callback<LockSettings> {
    private final LockPropertiesRepository.SaveCallback callback;

    PropertiesCallbackAdapter(LockPropertiesRepository.SaveCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(LockSettings settings) {
        callback.onSaved();
    }

    @Override
    public void onFailure() {
    }
}
