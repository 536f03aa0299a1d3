/*
 * Implements MemoryVitalReader with a subscribe that ignores its listener, so no vital is ever
 * delivered; the constructor only stores its arguments.
 */
package app;

public final class NoOpMemoryVitalReader implements MemoryVitalReader {
    private BackgroundSyncSettings syncSettings;
    private HostDetector hostDetector;

    public NoOpMemoryVitalReader(BackgroundSyncSettings syncSettings, HostDetector hostDetector) {
        this.syncSettings = syncSettings;
        this.hostDetector = hostDetector;
    }

    @Override
    public final void subscribe(VitalListener listener) {
    }
}
