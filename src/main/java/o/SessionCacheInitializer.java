/*
 * Holds one eagerly created, stateless instance; the private constructor keeps INSTANCE the only
 * one.
 */
package o;

/** The singleton ViewSessionCache touches when its class loads; it holds nothing. */
public final class SessionCacheInitializer {
    public static final SessionCacheInitializer INSTANCE = new SessionCacheInitializer();

    private SessionCacheInitializer() {
    }
}
