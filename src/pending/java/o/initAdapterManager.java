/*
 * Formats a template with arguments so that a failing toString cannot escape. safeToString first
 * turns each argument into text; when toString throws, it logs a warning and falls back to a label
 * made of the class name and a hash. format then splices those texts into the template and lists
 * any leftover arguments in brackets. decodeString rebuilds the names used for the reflective hash
 * lookup from the byte table, and sneakyThrow lets checked throwables leave safeToString without
 * being declared.
 */
package o;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.annotation.CheckForNull;

public final class initAdapterManager {
    private static byte[] encodedStrings = {};
    public static final int LIMIT = 126;

    @CheckForNull
    public static String toNullableString(@CheckForNull String string) {
        return getPreserveFocusAfterLayout.IconCompatParcelizer(string);
    }

    public static String format(@CheckForNull String str, @CheckForNull Object... objArr) {
        // A null template becomes the text "null" rather than failing.
        String valueOf = String.valueOf(str);
        int argIndex = 0;
        for (int i2 = 0; i2 < objArr.length; i2++) {
            // Replaces the arguments in the caller's array in place, so an array passed in
            // explicitly holds strings afterwards.
            objArr[i2] = safeToString(objArr[i2]);
        }
        // The capacity is a guess: the template length plus 16 per argument, for example 20 + 3*16
        // = 68 for a 20-character template and three arguments.
        StringBuilder sb = new StringBuilder(valueOf.length() + (objArr.length << 4));
        int start = 0;
        for (; argIndex < objArr.length; argIndex++) {
            int indexOf = valueOf.indexOf("", start);
            if (indexOf == -1) {
                break;
            }
            sb.append(valueOf, start, indexOf);
            sb.append(objArr[argIndex]);
            // Resumes the search two characters past the match, which skips the placeholder
            // itself.
            start = indexOf + 2;
        }
        sb.append(valueOf, start, valueOf.length());
        // Arguments without a placeholder are appended in brackets.
        if (argIndex < objArr.length) {
            sb.append(" [");
            // For example, stopping at argIndex 1 with the arguments a, b and c appends " [b, c]".
            sb.append(objArr[argIndex]);
            for (int i5 = argIndex + 1; i5 < objArr.length; i5++) {
                sb.append(", ");
                sb.append(objArr[i5]);
            }
            sb.append(']');
        }
        return sb.toString();
    }

    private static String safeToString(@CheckForNull Object value) {
        try
        {
            if (value == null) {
                return "null";
            }
            try {
                return value.toString();
            } catch (Exception e) {
                // When toString throws, the value is labelled with its class name, '@' and a hex
                // hash instead of passing the failure on.
                String className = value.getClass().getName();
                int hash;
                try {
                    Object[] args = {value};
                    byte classKey = (byte) (encodedStrings[5] - 1);
                    byte classOffset = (byte) classKey;
                    Object[] classNameOut = new Object[1];
                    // The helper class and method names are decoded from the byte table. The
                    // method takes one Object and its result is read as an Integer hash.
                    decodeString(classKey, classOffset, (byte) classOffset, classNameOut);
                    Class<?> helperClass = Class.forName((String) classNameOut[0]);
                    byte methodKey = (byte) (encodedStrings[5] - 1);
                    byte methodOffset = (byte) encodedStrings[5];
                    Object[] methodNameOut = new Object[1];
                    decodeString(methodKey, methodOffset, (byte) methodOffset, methodNameOut);
                    hash = (Integer) helperClass.getMethod((String) methodNameOut[0], Object.class).invoke(null, args);
                } catch (Throwable cause) {
                    // Reflective invocation wraps the target's exception, so the underlying cause
                    // is rethrown when there is one.
                    if (cause.getCause() != null) {
                        throw cause.getCause();
                    }
                    throw cause;
                }
                String hex = Integer.toHexString(hash);
                // The +1 reserves room for the '@' separator.
                String name = new StringBuilder(String.valueOf(className).length() + 1 + String.valueOf(hex).length())
                        .append(className).append('@').append(hex).toString();
                Logger logger = Logger.getLogger("com.google.common.base.Strings");
                Level level = Level.WARNING;
                String nameText = String.valueOf(name);
                logger.log(level,
                        nameText.length() != 0 ? "Exception during lenientFormat for ".concat(nameText)
                        : new String("Exception during lenientFormat for "), e);
                String exceptionName = e.getClass().getName();
                // The 9 covers the fixed characters: '<', " threw " (7 characters) and '>'. A
                // result looks like <Name@1f threw java.lang.IllegalStateException>.
                return new StringBuilder(String.valueOf(name).length() + 9 + String.valueOf(exceptionName).length()).append("<")
                        .append(name).append(" threw ").append(exceptionName).append(">").toString();
            }
        } catch (Throwable thrown) {
            // Any throwable from the fallback path, checked or not, leaves through sneakyThrow
            // without a throws clause.
            throw sneakyThrow(thrown);
        }
    }

    // Builds a string from the encoded byte table and stores it in out[0].
    private static void decodeString(short length, int offset, byte seed, Object[] out) {
        // The table index starts at 18 - 15*offset and is advanced before each read, so the first
        // entry used is 19 - 15*offset.
        int dataIndex = 18 - offset * 15;
        byte[] data = initAdapterManager.encodedStrings;
        // The output has 2*length + 16 characters, so a length of 3 gives 22.
        int size = length * 2 + 16;
        int current = 106 - seed;
        byte[] bytes = new byte[size];
        int lastIndex = size - 1;
        int pos;
        if (data == null) {
            pos = 0;
            // With no table, the start value is mirrored against the last index.
            current = lastIndex - current + 2;
        } else {
            pos = 0;
        }
        while (true) {
            dataIndex++;
            bytes[pos] = (byte) current;
            int next = pos + 1;
            if (pos == lastIndex) {
                // The String(byte[], int) constructor uses 0 as the high byte, so each byte maps
                // straight to one char.
                out[0] = new String(bytes, 0);
                return;
            }
            byte step = data[dataIndex];
            pos = next;
            // Each next character is the previous one minus the table entry plus 2, so an entry of
            // 2 repeats the character.
            current = current - step + 2;
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased, so the cast is unchecked and the throwable is thrown as it is. The
        // RuntimeException return type lets callers write throw sneakyThrow(...) so the compiler
        // sees the path end.
        throw (T) thrown;
    }
}
