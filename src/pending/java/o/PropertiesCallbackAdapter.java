package o;

/**
 * Forwards the completion of a save to the repository callback; results are ignored.
 */
final class PropertiesCallbackAdapter implements LockDataSource.Callback {
    /**
     * Only onComplete is forwarded.
     */
    private LockPropertiesRepository.SaveCallback callback;

    PropertiesCallbackAdapter(LockPropertiesRepository.SaveCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onResult(Object result) {
    }

    @Override
    public final void onComplete() {
        this.callback.onComplete();
    }
}
