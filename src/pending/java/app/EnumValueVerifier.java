/*
 * Exposes one shared stateless instance through INSTANCE; the private constructor stops others
 * being made, and zza is a plain membership test.
 */
package app;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzeg;

/**
 * Accepts only the values 0, 1 and 2.
 */
final class EnumValueVerifier implements zzeg {
  static final zzeg INSTANCE = new EnumValueVerifier();

  private EnumValueVerifier() {}

  @Override
  public final boolean zza(int number) {
    return number == 0 || number == 1 || number == 2;
  }
}
