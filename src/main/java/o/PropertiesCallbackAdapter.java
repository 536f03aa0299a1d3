package o;

/** Passes the end of a save in the app lock's data source on to the repository caller's SaveCallback. */
final class PropertiesCallbackAdapter implements LockDataSource.Callback {
    private final LockPropertiesRepository.SaveCallback callback;

    PropertiesCallbackAdapter(LockPropertiesRepository.SaveCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResult(Object result) {
    }

    @Override
    public void onComplete() {
        callback.onSaved();
    }
}
