/*
 * Native crash reporting operations: check for crashes, open and finalize sessions, fetch session
 * files.
 */
package app;

public interface NativeCrashBridge
{
    SessionFiles getFiles(final String p0);
    
    void finalizeSession(final String p0);
    
    boolean hasNativeCrash();
    
    void openSession(final String p0, final String p1, final long p2, final SessionInfo p3);
    
    boolean hasNativeCrash(final String p0);
}
