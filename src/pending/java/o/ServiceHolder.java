/*
 * Holds one shared instance, built at class load with a fixed tag and a state of 4; getInstance
 * returns it, and state stays writable.
 */
package o;

public final class ServiceHolder {
    private static ServiceHolder INSTANCE;
    public final String tag;
    public int state;

    static {
        ServiceHolder.INSTANCE = new ServiceHolder("FirebaseCrashlytics");
    }

    private ServiceHolder(String name) {
        super();
        this.tag = name;
        this.state = 4;
    }

    public static ServiceHolder getInstance() {
        return ServiceHolder.INSTANCE;
    }
}
