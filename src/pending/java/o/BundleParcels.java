/*
 * Reads a versioned parcelable stored under a key as a nested Bundle whose entry "a" holds a
 * ParcelImpl. It returns null when the key is absent, when the entry is not a ParcelImpl, or when
 * any runtime failure occurs, including a null extras.
 */
package o;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.versionedparcelable.ParcelImpl;

public class BundleParcels {

    private BundleParcels () {}

    public static <T extends VersionedParcelable> T readVersionedParcelable (Bundle extras, String key) {
        try {
            Bundle bundle = extras.getParcelable(key);
            if (bundle == null) {
                return null;
            }
            // Sets this class's loader so the nested Parcelable can be unmarshalled.
            bundle.setClassLoader(BundleParcels.class.getClassLoader());
            Parcelable p = bundle.getParcelable("a");
            if (!(p instanceof ParcelImpl)) {
                throw new IllegalArgumentException("Invalid parcel");
            }
            return (T) ((ParcelImpl) p).IconCompatParcelizer;
        } catch (RuntimeException e) {
            return null;
        }
    }
}
