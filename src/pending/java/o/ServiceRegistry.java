/*
 * Lazily creates one process-wide holder of four trackers, each built from the application context
 * and the shared task executor.
 */
package o;

import android.content.Context;

public class ServiceRegistry {

    private static ServiceRegistry instance;
    public BatteryChargingTracker batteryChargingTracker;
    public BatteryNotLowTracker batteryNotLowTracker;
    public NetworkStateTracker networkStateTracker;
    public StorageNotLowTracker storageNotLowTracker;

    public static ServiceRegistry getInstance(Context applicationContext, TaskExecutor taskExecutor) {
        // Locking on the class means only one instance is ever built, even with concurrent first
        // calls; arguments passed on later calls are ignored.
        synchronized (ServiceRegistry.class) {
            if (instance == null) {
                instance = new ServiceRegistry(applicationContext,taskExecutor);
            }
            return instance;
        }
    }

    private ServiceRegistry(Context applicationContext, TaskExecutor taskExecutor) {
        // Keeping the application context stops the trackers from holding on to a shorter-lived
        // context that was passed in.
        Context appContext = applicationContext.getApplicationContext();
        this.batteryChargingTracker = new BatteryChargingTracker(appContext,taskExecutor);
        this.batteryNotLowTracker = new BatteryNotLowTracker(appContext,taskExecutor);
        this.networkStateTracker = new NetworkStateTracker(appContext, taskExecutor);
        this.storageNotLowTracker = new StorageNotLowTracker(appContext, taskExecutor);
    }
}
