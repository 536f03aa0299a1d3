/*
 * Reads a camera's characteristics to pick one auto-exposure target fps range whose upper bound is
 * 30. It also reports whether the supported hardware level is 2, the camera2 LEGACY level. The
 * range is chosen once, in the constructor.
 */
package app;

import android.hardware.camera2.CameraCharacteristics;
import android.util.Range;

public class LegacyFpsRangeQuirk implements DeviceQuirk {

    /**
     * Null when the reported ranges are null or empty, or when no range has an upper bound of 30
     * after scaling.
     */
    public final Range<Integer> fpsRange;

    public LegacyFpsRangeQuirk(CharacteristicsCompat characteristics) {
        this.fpsRange = pickFpsRange(characteristics.get(CameraCharacteristics.CONTROL_AE_AVAILABLE_TARGET_FPS_RANGES));
    }

    public static boolean isLegacyHardwareLevel(CharacteristicsCompat characteristics) {
        Integer level = (Integer) characteristics.get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL);
        // A missing hardware level counts as not legacy.
        return level != null && level.intValue() == 2;
    }

    /**
     * Example: [15000, 30000] scales to [15, 30] and [30, 30] stays as it is; 15 is the lower
     * bound, so [15, 30] is returned.
     */
    private static Range<Integer> pickFpsRange(Range<Integer>[] ranges) {
        Range<Integer> range = null;
        if (ranges != null && ranges.length != 0) {
            Range<Integer>[] candidates = ranges;
            int count = ranges.length;

            for (int i = 0; i < count; ++i) {
                Range<Integer> current = candidates[i];
                int upper = ((Integer) current.getUpper()).intValue();
                int lower = ((Integer) current.getLower()).intValue();

                // bounds of 1000 and above are scaled down by 1000
                if (((Integer) current.getUpper()).intValue() >= 1000) {
                    // Each bound is scaled on its own, so [15, 30000] becomes [15, 30].
                    upper = ((Integer) current.getUpper()).intValue() / 1000;
                }

                if (((Integer) current.getLower()).intValue() >= 1000) {
                    lower = ((Integer) current.getLower()).intValue() / 1000;
                }

                Range<Integer> scaled = new Range(Integer.valueOf(lower), Integer.valueOf(upper));

                // keep the 30 fps range with the lowest lower bound
                if (((Integer) scaled.getUpper()).intValue() == 30 && (range == null || ((Integer) scaled.getLower()).intValue() < ((Integer) range.getLower()).intValue())) {
                    // The comparison is strict, so when lower bounds tie the earlier range is
                    // kept.
                    range = scaled;
                }
            }
        }

        return range;
    }
}
