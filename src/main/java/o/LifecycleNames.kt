/*
 * Aliases give existing types another name and add no types, so each alias and its target are
 * interchangeable.
 */
package o

// The names com.prirero.android.di.ComponentManager uses for AndroidX's lifecycle types.
typealias AppLifecycleListener = androidx.lifecycle.DefaultLifecycleObserver
typealias LifecycleSource = androidx.lifecycle.LifecycleOwner

// The name ComponentManager uses for the analytics tracker.
typealias AnalyticsTracker = ConfigHolder
