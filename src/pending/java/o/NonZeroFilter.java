/*
 * Singleton zzeg predicate that accepts a value only when ErrorCodeMapper.resolve maps it to a
 * nonzero result.
 */
package o;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzeg;

final class NonZeroFilter implements zzeg {
    static final zzeg INSTANCE = new NonZeroFilter();

    private NonZeroFilter() {
    }

    @Override
    public final boolean zza(int value) {
        return ErrorCodeMapper.resolve(value) != 0;
    }
}
