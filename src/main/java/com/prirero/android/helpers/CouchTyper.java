/*
 * Converts untyped Object values into Boolean, float, long, int, String, List and Map results.
 * Every numeric converter goes through parseFloat or parseLong, which accept a Number or a numeric
 * String and throw NumberFormatException for anything else. The public wrappers catch that
 * exception, log it through AppLogger, and fall back to null or a caller default. Null input is
 * checked before any parsing, so it gets its fallback without a log entry.
 */
package com.prirero.android.helpers;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import common.AppLogger;

public class CouchTyper implements Application.ActivityLifecycleCallbacks {
    private static String TAG = "CouchTyper";

    /**
     * Chooses whether toMap logs a failed cast (LOG) or returns null silently (SKIP).
     */
    public enum FAIL {
        LOG, SKIP
    }

    /**
     * A Boolean is returned as is. A String is parsed with Boolean.valueOf, so only "true" in any
     * case gives true, and any other text, such as "yes", gives false rather than null. Other
     * types log a warning and give null.
     */
    public static Boolean toBoolean(Object raw) {
        if (raw == null) {
            return null;
        }
        if (raw instanceof Boolean) {
            return (Boolean) raw;
        }

        if (raw instanceof String) {
            return Boolean.valueOf((String)raw);
        }
        AppLogger.warn(TAG, "Can't convert raw object to Boolean : " + raw);
        return null;
    }

    /**
     * Only null or an unsupported type reaches defaultValue. A String always parses, so it never
     * falls back.
     */
    public static boolean toBoolean(Object raw, boolean defaultValue) {
        Boolean value = toBoolean(raw);

        return value != null ? value : defaultValue;
    }

    /**
     * Null returns null without logging. An unparseable value is logged as an error and also
     * returns null, so callers can't tell the two cases apart.
     */
    public static Float toFloat(Object raw) {
        if (raw == null) {
            return null;
        }

        float converted;

        try {
            converted = parseFloat(raw);
        } catch (NumberFormatException e) {
            AppLogger.error(TAG, "Can't convert raw object to Float : " + raw, e);
            return null;
        }

        return converted;
    }

    // Falls back to 1 when the value is missing or can't be parsed.
    public static float toFloatOrOne(Object raw) {
        if (raw == null) {
            return 1.f;
        }

        try {
            return parseFloat(raw);
        } catch (NumberFormatException e) {
            AppLogger.error(TAG, "Can't convert raw object to float : " + raw + "; use default value: " + 1.f, e);
            return 1.f;
        }
    }

    /**
     * A Number is narrowed with floatValue, so a large Long or Double loses precision. A String
     * must be valid for Float.parseFloat: "2.5" gives 2.5f and "abc" throws.
     */
    private static float parseFloat(Object raw) throws NumberFormatException {
        if (raw == null) {
            throw new NumberFormatException("Object to parse is null");
        }

        float converted;

        if (raw instanceof Number) {
            converted = ((Number) raw).floatValue();
        } else if (raw instanceof String) {
            converted = Float.parseFloat((String) raw);
        } else {
            throw new NumberFormatException("Raw object can't be converted to float: " + raw);
        }

        return converted;
    }

    /**
     * longValue truncates toward zero, so the Double 3.9 gives 3. The String "3.9" throws instead,
     * because Long.parseLong accepts only whole numbers.
     */
    private static long parseLong(Object raw) throws NumberFormatException {
        if (raw == null) {
            throw new NumberFormatException("Object to parse is null");
        }

        long converted;
        if (raw instanceof Number) {
            converted = ((Number) raw).longValue();
        } else if (raw instanceof String) {
            converted = Long.parseLong((String) raw);
        } else {
            throw new NumberFormatException("Raw object can't be converted to long: " + raw);
        }

        return converted;
    }

    public static Long toLong(Object raw) {
        if (raw == null) {
            return null;
        }

        long converted;

        try {
            converted = parseLong(raw);
        } catch (NumberFormatException e) {
            AppLogger.error(TAG, "Can't convert raw object to Long : " + raw, e);
            return null;
        }

        return converted;
    }

    public static long toLong(Object raw, long def) {
        if (raw == null) {
            return def;
        }

        try {
            return parseLong(raw);
        } catch (NumberFormatException e) {
            AppLogger.error(TAG, "Can't convert raw object to long : " + raw + "; use default value: " + def, e);
            return def;
        }
    }

    public static Integer toInteger(Object raw) {
        if (raw == null) {
            return null;
        }

        long converted;

        try {
            converted = parseLong(raw);
        } catch (NumberFormatException e) {
            AppLogger.error(TAG, "Can't convert raw object to Integer : " + raw, e);
            return null;
        }

        // The long is narrowed by dropping its high 32 bits, so 4294967301 becomes 5 with no error
        // or log.
        return (int) converted;
    }

    public static int toInt(Object raw, int def) {
        if (raw == null) {
            return def;
        }

        long converted;

        try {
            converted = parseLong(raw);
        } catch (NumberFormatException e) {
            AppLogger.error(TAG, "Can't convert raw object to int : " + raw + "; use default value: " + def, e);
            return def;
        }

        // Narrows the same way as toInteger: values outside the int range wrap rather than falling
        // back to def.
        return (int) converted;
    }

    public static String toStringValue(Object raw) {
        if (raw == null) {
            // Null becomes an empty string rather than "null".
            return "";
        }

        return raw.toString();
    }

    /**
     * A List is returned as the same instance and its elements are not checked to be T. Any other
     * non-null value is wrapped in an immutable one-element list.
     */
    public static <T> List<T> toList(Object raw) {
        if (raw == null) {
            return Collections.emptyList();
        } else if (raw instanceof List) {
            return (List<T>) raw;
        } else {
            return Collections.singletonList((T) raw);
        }
    }

    /**
     * Takes element 0 of a List; an empty list throws IndexOutOfBoundsException. Any other value,
     * including null, is returned unchanged.
     */
    public static <T> T first(Object raw) {
        if (raw instanceof List) {
            return (T) ((List) raw).get(0);
        } else {
            return (T) raw;
        }
    }

    public static <K, V> Map<K, V> toMap(Object raw, FAIL failBehaviour) {
        if (raw == null) {
            return null;
        }

        try {
            // The cast only checks that raw is a Map. Key and value types are not checked, so a
            // mismatch surfaces later, where entries are read.
            return (Map<K, V>) raw;
        } catch (ClassCastException e) {
            if (failBehaviour == FAIL.LOG) {
                AppLogger.error(TAG, "Can't convert raw object to Map : " + raw, e);
            }
            return null;
        }
    }

    public static <K, V> Map<K, V> toMapOrEmpty(Object raw) {
        Map<K, V> res = toMap(raw, FAIL.LOG);
        // Null input and non-Map input both end up as an immutable empty map; non-Map input is
        // logged first.
        return res == null ? Collections.<K, V>emptyMap() : res;
    }

    @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override public void onActivityStarted(Activity activity) {
    }

    @Override public void onActivityResumed(Activity activity) {
    }

    @Override public void onActivityPaused(Activity activity) {
    }

    @Override public void onActivityStopped(Activity activity) {
    }

    @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override public void onActivityDestroyed(Activity activity) {
    }
}
