/*
 * Wraps an optional LocationManager to fetch the last known location from a provider, returning
 * null when the provider is disabled or any lookup fails.
 */
package o;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

final class LocationFinder {
    static LocationFinder instance;

    static final class LocationCache {
        boolean enabled;
        long timestamp;
    }

    final LocationCache cache = new LocationCache();
    final Context context;
    private final LocationManager locationManager;

    LocationFinder(@NonNull Context context, @Nullable LocationManager locationManager) {
        this.context = context;
        this.locationManager = locationManager;
    }

    @Nullable
    final Location getLocation(String provider) {
        // A null manager raises a NullPointerException that the catch turns into a null result, as
        // does a SecurityException from a missing location permission.
        try {
            if (locationManager.isProviderEnabled(provider)) {
                return locationManager.getLastKnownLocation(provider);
            }
        } catch (Exception ignored) {
        }

        return null;
    }
}
