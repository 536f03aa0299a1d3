/*
 * Removes sizes smaller than 320x240, as ordered by SizeComparator. This happens only when
 * FeatureRegistry supplies a SizeRestriction and SizeRestriction.isActive() is true; otherwise the
 * input array is returned unchanged.
 */
package o;

import android.util.Size;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * The filter to exclude small resolutions.
 */
public final class SizeFilter {
    private final SizeRestriction classifierHelper = FeatureRegistry.get(SizeRestriction.class);

    private static final Size DEFAULT_SIZE = new Size(320, 240);
    private static final Comparator<Size> SIZE_COMPARATOR = new SizeComparator();

    public final Size[] filter(Size[] sizes) {
        if (classifierHelper != null && SizeRestriction.isActive()) {
            List list = new ArrayList();
            for (Size size : sizes) {
                // A size is kept when the comparator ranks it equal to or above the 320x240
                // threshold, and input order is preserved.
                if (SIZE_COMPARATOR.compare(size, SizeFilter.DEFAULT_SIZE) >= 0) {
                    list.add(size);
                }
            }

            // Always returns a new array in this branch, even when nothing was removed; an empty
            // input gives an empty array.
            return (Size[]) list.toArray(new Size[0]);
        } else {
            return sizes;
        }
    }
}
