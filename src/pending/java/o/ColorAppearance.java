/*
 * Converts between packed ARGB colors and a set of appearance values (hue angle, lightness,
 * chroma-like magnitudes, saturation and a/b coordinates) under a ViewingConditions instance.
 * fromArgb linearizes the color, multiplies it by ColorMatrices.forwardMatrix, applies a
 * per-channel discount and a compressive power response, then derives the values. fromJqh builds
 * the same set directly from lightness, chroma and hue. toArgb runs the steps in reverse through
 * ColorMatrices.inverseMatrix and ColorResolverKt.xyzToArgb, and reads only hue, lightness and the
 * field named brightness.
 */
package o;

/**
 * Color appearance model values, convertible from and to ARGB colors under given viewing conditions.
 */
public final class ColorAppearance {
    public float a;
    public float b;
    /**
     * Holds the value computed as c in fromArgb and fromJqh; toArgb reads it back as c, so it is
     * not a separate brightness measure here.
     */
    public float brightness;
    /**
     * Receives m, which is c multiplied by the viewing conditions' nc.
     */
    private float chroma;
    private float colorfulness;
    public float hue;
    /**
     * Compressed lightness 1.7j / (0.007j + 1); for j = 100 this gives 170 / 1.7 = 100.
     */
    public float jPrime;
    public float lightness;
    private float saturation;

    /**
     * Leaves every field at 0; toArgb then takes the zero-alpha branch, and with lightness 0 all
     * three values passed to xyzToArgb are 0.
     */
    public ColorAppearance() {
    }

    private ColorAppearance(float hue, float brightness, float lightness, float colorfulness, float chroma, float saturation, float jPrime, float a, float b) {
        this.hue = hue;
        this.brightness = brightness;
        this.lightness = lightness;
        this.colorfulness = colorfulness;
        this.chroma = chroma;
        this.saturation = saturation;
        this.jPrime = jPrime;
        this.a = a;
        this.b = b;
    }

    public static ColorAppearance fromArgb(int argb, ViewingConditions viewingConditions) {
        float[] linearized = ColorMatrices.linearize(argb);
        float[][] matrix = ColorMatrices.forwardMatrix;
        float red = linearized[0];
        float[] row0 = matrix[0];
        float m00 = row0[0];
        float green = linearized[1];
        float m01 = row0[1];
        float blue = linearized[2];
        float m02 = row0[2];
        float[] row1 = matrix[1];
        float m10 = row1[0];
        float m11 = row1[1];
        float m12 = row1[2];
        float[] row2 = matrix[2];
        float m20 = row2[0];
        float m21 = row2[1];
        float m22 = row2[2];
        // Each channel is a row of forwardMatrix dotted with the linear RGB, then scaled by
        // rgbDiscount, so both the matrix and rgbDiscount need at least three entries per row.
        float rD = viewingConditions.rgbDiscount[0] * ((m00 * red) + (m01 * green) + (m02 * blue));
        float gD = viewingConditions.rgbDiscount[1] * ((m10 * red) + (m11 * green) + (m12 * blue));
        float bD = viewingConditions.rgbDiscount[2] * ((red * m20) + (green * m21) + (blue * m22));
        // The power is taken of the absolute value because Math.pow of a negative base with a
        // fractional exponent returns NaN; the sign is restored below.
        float rAF = (float) Math.pow((viewingConditions.adaptingLuminance * Math.abs(rD)) / 100.0d, 0.42d);
        float gAF = (float) Math.pow((viewingConditions.adaptingLuminance * Math.abs(gD)) / 100.0d, 0.42d);
        float bAF = (float) Math.pow((viewingConditions.adaptingLuminance * Math.abs(bD)) / 100.0d, 0.42d);
        // Bounded below 400 in magnitude because rAF / (rAF + 27.13) stays under 1; for example,
        // rAF = 27.13 gives rA = 200.
        float rA = (Math.signum(rD) * 400.0f * rAF) / (rAF + 27.13f);
        float gA = (Math.signum(gD) * 400.0f * gAF) / (gAF + 27.13f);
        float bA = (Math.signum(bD) * 400.0f * bAF) / (bAF + 27.13f);
        float opponentA = (float) (((rA * 11.0d) + (gA * -12.0d)) + bA) / 11.0f;
        float opponentB = (float) ((rA + gA) - (bA * 2.0d)) / 9.0f;
        float gATerm = gA * 20.0f;
        float u = ((rA * 20.0f) + gATerm + (21.0f * bA)) / 20.0f;
        // Achromatic response; with the surround, achromaticWhite, impact and zExponent it sets
        // the lightness j on the next lines.
        float p2 = ((rA * 40.0f) + gATerm + bA) / 20.0f;
        float degrees = (float) Math.atan2(opponentB, opponentA) * 180.0f / 3.1415927f;
        // atan2 yields an angle from -180 to 180 degrees, so a negative result such as -90 is
        // moved to 270, which keeps the hue in [0, 360).
        if (degrees < 0.0f) {
            degrees += 360.0f;
        } else if (degrees >= 360.0f) {
            degrees -= 360.0f;
        }
        float radians = 3.1415927f * degrees / 180.0f;
        float j = (float) Math.pow((p2 * viewingConditions.achromaticWhite) / viewingConditions.surround, viewingConditions.impact * viewingConditions.zExponent) * 100.0f;
        float ratio = 4.0f / viewingConditions.impact;
        float sqrtJ = (float) Math.sqrt(j / 100.0f);
        float surround = viewingConditions.surround;
        float nc = viewingConditions.nc;
        float hypot = (float) Math.sqrt((opponentA * opponentA) + (opponentB * opponentB));
        // hue shifted into the range used by the eccentricity term
        float huePrime;
        // Hues below 20.14 are moved up by 360, so for example 10 becomes 370 and the cosine term
        // sees angles from 20.14 up to just under 380.14.
        if (degrees < 20.14d) {
            huePrime = 360.0f + degrees;
        } else {
            huePrime = degrees;
        }
        float t = (((float) (Math.cos(((huePrime * 3.141592653589793d) / 180.0d) + 2.0d) + 3.8d)) * 0.25f * 3846.1538f * viewingConditions.nbb * viewingConditions.fcFactor * hypot) / (u + 0.305f);
        float alpha = ((float) Math.pow(1.64d - Math.pow(0.29d, viewingConditions.backgroundRatio), 0.73d)) * ((float) Math.pow(t, 0.9d));
        float c = alpha * ((float) Math.sqrt(j / 100.0d));
        float m = c * viewingConditions.nc;
        float s = (float) Math.sqrt((alpha * viewingConditions.impact) / (viewingConditions.surround + 4.0f));
        // Logarithmic compression of m; m = 0 gives log(1) = 0, so a and b are also 0 for such
        // colors.
        float mStar = ((float) Math.log((m * 0.0228f) + 1.0f)) * 43.85965f;
        // Argument order follows the private constructor: hue, c, j, the nc-scaled term, m, 50·s,
        // compressed j, and then a and b from the compressed m along cos and sin of the hue.
        return new ColorAppearance(degrees, c, j, nc * (ratio * sqrtJ * (surround + 4.0f)), m, 50.0f * s, (1.7f * j) / (0.007f * j + 1.0f), ((float) Math.cos(radians)) * mStar, mStar * ((float) Math.sin(radians)));
    }

    public static ColorAppearance fromJqh(float j, float c, float h, ViewingConditions viewingConditions) {
        float ratio = 4.0f / viewingConditions.impact;
        float sqrtJ = (float) Math.sqrt(j / 100.0d);
        float surround = viewingConditions.surround;
        float nc = viewingConditions.nc;
        float m = nc * c;
        // j must be above 0, because c is divided by sqrt(j / 100); at j = 0 the float division
        // gives an infinite or NaN s rather than an exception.
        float s = (float) Math.sqrt((((c / ((float) Math.sqrt(j / 100.0d))) * viewingConditions.impact) / (viewingConditions.surround + 4.0f)));
        float mStar = ((float) Math.log((m * 0.0228d) + 1.0d)) * 43.85965f;
        float radians = 3.1415927f * h / 180.0f;
        return new ColorAppearance(h, c, j, (ratio * sqrtJ) * (surround + 4.0f) * nc, m, s * 50.0f, (1.7f * j) / ((j * 0.007f) + 1.0f), ((float) Math.cos(radians)) * mStar, mStar * ((float) Math.sin(radians)));
    }

    public final int toArgb(ViewingConditions viewingConditions) {
        float alpha;
        float c = this.brightness;
        // Guards the division by sqrt(lightness / 100); with either value at 0, alpha, t and gamma
        // are all 0, and the opponent coordinates vanish.
        if (c == 0.0d || this.lightness == 0.0d) {
            alpha = 0.0f;
        } else {
            alpha = c / ((float) Math.sqrt(this.lightness / 100.0d));
        }
        // Inverts alpha = factor · t^0.9 by dividing out the same background factor and raising
        // the result to 1/0.9.
        float t = (float) Math.pow(alpha / Math.pow(1.64d - Math.pow(0.29d, viewingConditions.backgroundRatio), 0.73d), 1.1111111111111112d);
        double radians = this.hue * 3.1415927f / 180.0f;
        float eHue = (float) (Math.cos(2.0d + radians) + 3.8d);
        float surround = viewingConditions.surround;
        // Undoes the power applied to j in fromArgb by using the reciprocal exponent 1 / (impact ·
        // zExponent).
        float jRoot = (float) Math.pow(this.lightness / 100.0d, (1.0d / viewingConditions.impact) / viewingConditions.zExponent);
        float nbb = viewingConditions.nbb;
        float fcFactor = viewingConditions.fcFactor;
        float p2 = surround * jRoot / viewingConditions.achromaticWhite;
        float sin = (float) Math.sin(radians);
        float cos = (float) Math.cos(radians);
        // Solves for gamma, the length of the opponent vector, from t, the hue angle and p2, so
        // that a and b below point along the stored hue.
        float gamma = (0.305f + p2) * 23.0f * t
                / (eHue * 0.25f * 3846.1538f * nbb * fcFactor * 23.0f + 11.0f * t * cos + t * 108.0f * sin);
        float opponentA = cos * gamma;
        float opponentB = gamma * sin;
        float p2Scaled = p2 * 460.0f;
        // Linear solve that recovers the three adapted channel responses from p2 and the two
        // opponent coordinates.
        float rA = (451.0f * opponentA + p2Scaled + 288.0f * opponentB) / 1403.0f;
        float gA = (p2Scaled - 891.0f * opponentA - 261.0f * opponentB) / 1403.0f;
        float bA = (p2Scaled - opponentA * 220.0f - opponentB * 6300.0f) / 1403.0f;
        // Inverts x ↦ 400x / (x + 27.13); for |rA| = 200 it gives 200 · 27.13 / 200 = 27.13, which
        // matches the forward example. The max clamps any negative result to 0.
        float rCBase = (float) Math.max(0.0d, Math.abs(rA) * 27.13d / (400.0d - Math.abs(rA)));
        float rSignum = Math.signum(rA);
        float rScale = 100.0f / viewingConditions.adaptingLuminance;
        // The exponent is 1/0.42, which undoes the 0.42 power used in fromArgb.
        float rC = (float) Math.pow(rCBase, 2.380952380952381d);
        float gCBase = (float) Math.max(0.0d, Math.abs(gA) * 27.13d / (400.0d - Math.abs(gA)));
        float gSignum = Math.signum(gA);
        float gScale = 100.0f / viewingConditions.adaptingLuminance;
        float gC = (float) Math.pow(gCBase, 2.380952380952381d);
        float bCBase = (float) Math.max(0.0d, Math.abs(bA) * 27.13d / (400.0d - Math.abs(bA)));
        float bSignum = Math.signum(bA);
        float bScale = 100.0f / viewingConditions.adaptingLuminance;
        float bC = (float) Math.pow(bCBase, 2.380952380952381d);
        // Restores the sign, undoes the adaptingLuminance / 100 scaling and divides out the
        // channel discount applied in fromArgb.
        float rF = rSignum * rScale * rC / viewingConditions.rgbDiscount[0];
        float gF = gSignum * gScale * gC / viewingConditions.rgbDiscount[1];
        float bF = bSignum * bScale * bC / viewingConditions.rgbDiscount[2];
        float[][] matrix = ColorMatrices.inverseMatrix;
        float[] row0 = matrix[0];
        float m00 = row0[0];
        float m01 = row0[1];
        float m02 = row0[2];
        float[] row1 = matrix[1];
        float m10 = row1[0];
        float m11 = row1[1];
        float m12 = row1[2];
        float[] row2 = matrix[2];
        // inverseMatrix maps the three channels back to the XYZ triple that xyzToArgb packs into
        // an int.
        return ColorResolverKt.xyzToArgb(m00 * rF + m01 * gF + m02 * bF,
                m10 * rF + m11 * gF + m12 * bF, rF * row2[0] + gF * row2[1] + bF * row2[2]);
    }

    public static final class Info {
        public String name;
        public String description;
        public boolean enabled = false;
        public int version = 0;
    }
}
