/*
 * Stands in for a NativeCrashBridge that only becomes available later through a DeferredValue.
 * Queries read the delegate reference and, while it is still empty, answer at once with "no native
 * crash" or an empty file set, so they never wait. Session calls are instead handed to the
 * deferred value's whenReady and run against the provider once it is ready. The constructor
 * registers a DelegateInstaller with the same deferred value.
 */
package app;

import java.io.File;
import java.util.concurrent.atomic.AtomicReference;

public final class DeferredNativeCrashBridge implements NativeCrashBridge
{
    private static final SessionFiles EMPTY_FILES;
    /**
     * Package-visible so it can be filled in from outside this class; it stays null until then.
     */
    final AtomicReference<NativeCrashBridge> delegate;
    private final DeferredValue<NativeCrashBridge> deferred;
    
    /**
     * The installer is registered before any session call can be queued, because it is added
     * inside the constructor.
     */
    public DeferredNativeCrashBridge(final DeferredValue<NativeCrashBridge> deferred) {
        this.delegate = new AtomicReference<NativeCrashBridge>(null);
        (this.deferred = deferred).whenReady(new DelegateInstaller(this));
    }
    
    @Override
    public final boolean hasNativeCrash() {
        // Returns false while no delegate is installed, rather than waiting for one.
        final NativeCrashBridge nativeCrashBridge = this.delegate.get();
        return nativeCrashBridge != null && nativeCrashBridge.hasNativeCrash();
    }
    
    @Override
    public final boolean hasNativeCrash(final String s) {
        final NativeCrashBridge nativeCrashBridge = this.delegate.get();
        return nativeCrashBridge != null && nativeCrashBridge.hasNativeCrash(s);
    }
    
    @Override
    public final void openSession(final String s, final String s2, final long n, final SessionInfo sessionInfo) {
        DiagnosticLog.getInstance();
        // Deferred rather than dropped: the session is opened on the provider once it is ready,
        // even if that happens long after this call returns.
        this.deferred.whenReady(provider -> provider.get().openSession(s, s2, n, sessionInfo));
    }
    
    @Override
    public final void finalizeSession(final String s) {
        this.deferred.whenReady(provider -> provider.get().finalizeSession(s));
    }
    
    @Override
    public final SessionFiles getFiles(final String s) {
        // While no delegate exists, callers get the shared NoFiles instance, so they must be ready
        // for every path to be null.
        final NativeCrashBridge nativeCrashBridge = this.delegate.get();
        if (nativeCrashBridge == null) {
            return DeferredNativeCrashBridge.EMPTY_FILES;
        }
        return nativeCrashBridge.getFiles(s);
    }
    
    static {
        EMPTY_FILES = new NoFiles();
    }
    
    /**
     * Empty file set whose getters all return null; one instance is shared through EMPTY_FILES.
     */
    static final class NoFiles implements SessionFiles
    {
        @Override
        public final File getMinidumpFile() {
            return null;
        }
        
        @Override
        public final File getMetadataFile() {
            return null;
        }
        
        @Override
        public final File getSessionFile() {
            return null;
        }
        
        @Override
        public final File getAppFile() {
            return null;
        }
        
        @Override
        public final File getDeviceFile() {
            return null;
        }
        
        @Override
        public final File getOsFile() {
            return null;
        }
    }
}
