/*
 * Forwards addPath from one Canvas2 to another with PackedOffset.defaultOffset() as the offset. It
 * throws UnsupportedOperationException when the third argument is non-null. Reading
 * Canvas2.COMPANION in the static block makes the JVM initialize Canvas2 when this class is
 * initialized.
 */
package o;

import com.android.tools.r8.annotations.SynthesizedClassV2;

@SynthesizedClassV2(kind = 7, versionHash = "15f1483824cf4085ddca5a8529d873fc59a8ced2cbce67fb2b3dd9033ea03442")
public final class SuperCallHelper {
    static {
        Canvas2.Companion companion = Canvas2.COMPANION;
    }

    // Calls addPath with the default offset; explicit defaults are not supported here.
    public static void addPath(Canvas2 canvas2, Canvas2 canvas22, Object obj) {
        if (obj != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: addPath-Uv8p0NA");
        }
        PackedOffset.Companion companion = PackedOffset.COMPANION;
        canvas2.addPath(canvas22, PackedOffset.defaultOffset());
    }
}
