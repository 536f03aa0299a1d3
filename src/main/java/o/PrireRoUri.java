/*
 * Turns a URI string or a map into a holder of scheme, authority, raw query text and parameter
 * map, which toFunction then turns into a PrireRoFunction. Both parsers catch any exception, log
 * it and return an EmptyUri instead of throwing. An EmptyUri's toFunction skips
 * PrireRoFunction.create and returns an EmptyFunction bound to that empty URI. String parsing
 * fills queryParams but leaves params null, while map parsing fills params and leaves rootUri and
 * queryParams null.
 */
package o;

import android.net.Uri;

import com.prirero.android.functions.EmptyFunction;
import com.prirero.android.functions.PrireRoFunction;
import com.prirero.android.helpers.CouchTyper;

import java.util.Collections;
import java.util.Map;

public class PrireRoUri {
    private static String TAG = "PrireRoUri";
    public String authority;
    public boolean beforeStart;
    public String queryParams;
    public Map<String, Object> params;
    public Uri rootUri;
    public String scheme;

    public static PrireRoUri parse(String str, boolean z) {
        PrireRoUri parse = parse(str);
        // The flag is set after parsing, so it also lands on the EmptyUri returned when parsing
        // fails.
        parse.beforeStart = z;
        return parse;
    }

    public static PrireRoUri parse(String str) {
        try {
            Uri parse = Uri.parse(str);
            int indexOf = str.indexOf("?");
            PrireRoUri prireRoUri = new PrireRoUri();
            prireRoUri.rootUri = parse;
            prireRoUri.scheme = parse.getScheme();
            prireRoUri.authority = parse.getAuthority();
            String substring = indexOf > 0 ? str.substring(indexOf + 1) : null;
            prireRoUri.queryParams = substring != null ? substring.trim() : null;
            return prireRoUri;
        } catch (Exception e) {
            common.AppLogger.logError(TAG, "Caught exception while trying to parse uri", e);
            return new EmptyUri((byte) 0);
        }
    }

    /**
     * Builds a "prirero" URI from a map whose "method" becomes the authority and "params" the
     * parameter map.
     */
    public static PrireRoUri fromMap(Map map) {
        try {
            PrireRoUri prireRoUri = new PrireRoUri();
            prireRoUri.scheme = "prirero";
            Object obj = map.get("method");
            // A missing "method" gives an empty authority; a non-string value becomes its
            // toString.
            prireRoUri.authority = obj == null ? "" : obj.toString();
            Map paramsMap = CouchTyper.toMap(map.get("params"), CouchTyper.FAIL.LOG);
            // A null result is replaced with the immutable empty map, so a successful fromMap
            // never leaves params null.
            prireRoUri.params = paramsMap == null ? Collections.emptyMap() : paramsMap;
            return prireRoUri;
        } catch (Exception e) {
            common.AppLogger.logError(TAG, "Caught exception while trying to parse uri", e);
            return new EmptyUri((byte) 0);
        }
    }

    public PrireRoFunction toFunction() {
        return PrireRoFunction.create(this);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("PrireRoUri{mAuthority='");
        sb.append(authority);
        sb.append('\'');
        sb.append(", mBeforeStart=");
        sb.append(beforeStart);
        sb.append(", mQueryParams='");
        sb.append(queryParams);
        sb.append('\'');
        sb.append(", mParams=");
        sb.append(params);
        sb.append(", mRootUri=");
        sb.append(rootUri);
        sb.append(", mScheme='");
        sb.append(scheme);
        sb.append('\'');
        sb.append('}');
        return sb.toString();
    }

    static final class EmptyUri extends PrireRoUri {
        private EmptyUri() {
        }

        /**
         * Delegates to the private constructor, so every field keeps its default: null strings,
         * null params and beforeStart false.
         */
        EmptyUri(byte b) {
            this();
        }

        @Override
        public final PrireRoFunction toFunction() {
            // The instance initializer binds the new EmptyFunction to this EmptyUri before it is
            // returned.
            return new EmptyFunction() {
                {
                    setUri(EmptyUri.this);
                }
            };
        }
    }
}
