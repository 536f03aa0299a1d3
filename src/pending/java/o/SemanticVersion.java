/*
 * Parses "major.minor.patch" strings with an optional "-suffix" into SemanticVersionImpl values
 * and orders them numerically. compareTo, equals and hashCode look only at the three numbers. A
 * pre-release suffix appears in toString but never changes ordering or equality.
 */
package o;

import android.text.TextUtils;

import java.math.BigInteger;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * App versions semantic comparison utility.
 */
public abstract class SemanticVersion implements Comparable {

    static {
        new SemanticVersionImpl(1, 0, 0, "");
        new SemanticVersionImpl(1, 1, 0, "");
        new SemanticVersionImpl(1, 2, 0, "");
    }

    /**
     * Minor and patch groups are mandatory, so "1.2" fails to match. Any text after a hyphen
     * becomes the pre-release.
     */
    private static final Pattern VERSION_PATTERN = Pattern.compile("(\\d+)(?:\\.(\\d+))(?:\\.(\\d+))(?:\\-(.+))?");

    SemanticVersion() {
    }

    public abstract int major();

    abstract int minor();

    abstract int patch();

    abstract String preRelease();

    @Override
    public final String toString() {
        StringBuilder rv = new StringBuilder().append(major()).append(".").append(minor()).append(".").append(patch());
        rv = new StringBuilder(rv.toString());
        if (!TextUtils.isEmpty(preRelease()))
            rv.append(new StringBuilder().append("-").append(preRelease()).toString());

        return rv.toString();
    }

    @Override
    public int compareTo(Object o) {
        // A non-SemanticVersion argument throws ClassCastException here.
        SemanticVersion other = (SemanticVersion) o;
        return toBigInteger(this).compareTo(toBigInteger(other));
    }

    public static SemanticVersion parse(String input) {
        // Null, empty and non-matching input all yield null rather than an exception.
        if (TextUtils.isEmpty(input)) return null;

        Matcher matcher = VERSION_PATTERN.matcher(input);
        if (!matcher.matches()) return null;

        // A digit run too large for int makes parseInt throw NumberFormatException.
        final int major = Integer.parseInt(matcher.group(1));
        final int minor = Integer.parseInt(matcher.group(2));
        final int patch = Integer.parseInt(matcher.group(3));
        String preRelease = matcher.group(4) != null ? matcher.group(4) : "";

        return new SemanticVersionImpl(major, minor, patch, preRelease);
    }

    /**
     * Packs the version as major<<64 | minor<<32 | patch, so 1.10.0 outranks 1.9.5 because its
     * minor 10 exceeds 9. Parsed values are non-negative ints, so each fits its 32-bit slot.
     */
    private static BigInteger toBigInteger(SemanticVersion version) {
        return BigInteger.valueOf(version.major()).shiftLeft(32)
                .or(BigInteger.valueOf(version.minor())).shiftLeft(32)
                .or(BigInteger.valueOf(version.patch()));
    }

    public final boolean equals(Object object) {
        if (!(object instanceof SemanticVersion)) return false;
        SemanticVersion that = (SemanticVersion) object;
        return Objects.equals(this.major(), that.major())
                && Objects.equals(this.minor(), that.minor())
                && Objects.equals(this.patch(), that.patch());
    }

    public final int hashCode() {
        return Objects.hash(this.major(), this.minor(), this.patch());
    }
}
