/*
 * Two preset instances, each holding a primary and an optional secondary string. Both report the
 * same unmodifiable set of animateAddImpl encodings and turn their strings into bytes through
 * String.format.
 */
package o;

import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class animateMove implements ensureViewSet {
    static final String defaultName;
    public static final animateMove ALTERNATE;
    public static final animateMove DEFAULT;
    private static final Set<animateAddImpl> KEYS;
    final String primary;
    final String secondary;

    static {
        defaultName = setPrecomputedText.read("", "");
        String alternatePrimary = setPrecomputedText.read("", "");
        String alternateSecondary = setPrecomputedText.read("", "");
        animateAddImpl[] keys = new animateAddImpl[]{new animateAddImpl(""), new animateAddImpl("")};
        // animateAddImpl equality is by name, so the HashSet drops entries with duplicate names;
        // the wrapper blocks later changes.
        KEYS = Collections.unmodifiableSet(new HashSet<>(Arrays.asList(keys)));
        // DEFAULT has no secondary string, so write substitutes the default one.
        DEFAULT = new animateMove(defaultName, null);
        ALTERNATE = new animateMove(alternatePrimary, alternateSecondary);
    }

    public animateMove(String str, String str2) {
        this.primary = str;
        this.secondary = str2;
    }

    @Override
    public final Set<animateAddImpl> getSupportedEncodings() {
        return KEYS;
    }

    @Override
    public final byte[] write() {
        // Returns null only when both strings are null; a null secondary alone is replaced before
        // formatting.
        if (this.secondary == null && this.primary == null) {
            return null;
        }
        String str;
        String str3;
        str = "";
        str3 = this.secondary;
        if (str3 != null) {
            str = str3;
        }
        return String.format("", "", this.primary, "", str).getBytes(Charset.forName(""));
    }

    @Override
    public final String read() {
        return "";
    }
}
