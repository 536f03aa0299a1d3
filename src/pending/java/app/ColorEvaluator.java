/*
 * Singleton TypeEvaluator that blends two ARGB colors, each boxed as an Integer, at fraction f.
 * Red, green and blue are raised to the power 2.2, mixed, then raised to 1/2.2, while alpha is
 * mixed directly.
 */
package app;

import android.animation.TypeEvaluator;

public final class ColorEvaluator implements TypeEvaluator {
    private static final ColorEvaluator INSTANCE = new ColorEvaluator();

    public static ColorEvaluator getInstance() {
        return INSTANCE;
    }

    // Interpolates the color channels in linear space (gamma 2.2), alpha linearly.
    @Override
    public final Object evaluate(float f, Object obj, Object obj2) {
        int intValue = ((Integer) obj).intValue();
        // The unsigned shift keeps a high alpha byte from sign-extending, so 0xFF becomes 255
        // rather than -1.
        float f6 = (intValue >>> 24) / 255.0f;
        int intValue2 = ((Integer) obj2).intValue();
        float pow = (float) Math.pow(((intValue >> 16) & 255) / 255.0f, 2.2d);
        float pow2 = (float) Math.pow(((intValue >> 8) & 255) / 255.0f, 2.2d);
        float pow3 = (float) Math.pow((intValue & 255) / 255.0f, 2.2d);
        float pow4 = (float) Math.pow(((intValue2 >> 16) & 255) / 255.0f, 2.2d);
        float pow5 = (float) Math.pow(((intValue2 >> 8) & 255) / 255.0f, 2.2d);
        float pow6 = (float) Math.pow((intValue2 & 255) / 255.0f, 2.2d);
        // For red going from 0 to 255 at f = 0.5, the values are 0 and 1. The mix is 0.5, and 0.5
        // to the power 0.4545 is about 0.73, which rounds to 186 rather than 128.
        float pow7 = (float) Math.pow(pow + ((pow4 - pow) * f), 0.45454545454545453d);
        float pow8 = (float) Math.pow(pow2 + ((pow5 - pow2) * f), 0.45454545454545453d);
        float pow9 = (float) Math.pow(pow3 + ((pow6 - pow3) * f), 0.45454545454545453d);
        // Alpha from 0 to 255 at f = 0.5 gives 127.5, which Math.round turns into 128 before the
        // value is shifted into the top byte.
        int round = Math.round((f6 + ((intValue2 >>> 24) / 255.0f - f6) * f) * 255.0f) << 24;
        int round2 = Math.round(pow7 * 255.0f) << 16;
        int round3 = Math.round(pow8 * 255.0f) << 8;
        return Integer.valueOf(round | round2 | round3 | Math.round(pow9 * 255.0f));
    }
}
