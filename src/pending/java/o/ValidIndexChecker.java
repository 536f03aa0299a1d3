/*
 * Stateless shared zzeg implementation whose zza accepts only the indexes 0 to 3.
 */
package o;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzeg;

final class ValidIndexChecker implements zzeg {
    static final zzeg INSTANCE = new ValidIndexChecker();

    private ValidIndexChecker() {
        return;
    }

    @Override
    public final boolean zza(int index) {
        // Each of 0 to 3 maps to a nonzero value and everything else maps to 0, so zza(2) is true
        // while zza(7) and zza(-1) are false.
        return switch (index) {
            case 0 -> 1;
            case 1 -> 2;
            case 2 -> 3;
            case 3 -> 4;
            default -> 0;
        } != 0;
    }
}
