/*
 * Provides one shared listener instance, constructed with a new SamplingRate.
 */
package o

object VitalExecutorService : DebugActivityLifecycleListener(SamplingRate())
