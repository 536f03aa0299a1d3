/*
 * Static helper returning the quality range an encoder supports, taken directly from
 * MediaCodecInfo.EncoderCapabilities.getQualityRange.
 */
package o;

import android.media.MediaCodecInfo;
import android.util.Range;

public final class EncoderQuality
{
    public static Range<Integer> qualityRange(final MediaCodecInfo.EncoderCapabilities encoderCapabilities) {
        return encoderCapabilities.getQualityRange();
    }
}
