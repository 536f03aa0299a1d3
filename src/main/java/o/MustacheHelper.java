/*
 * Renders Mustache templates against a values object, caching compiled templates by their text,
 * and extends that to nested maps and lists. Templates compile with HTML escaping off and missing
 * variables as empty text, and every public path funnels into the two-argument render.
 */
package o;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.prirero.android.utils.DoNotRenderValues;
import com.prirero.android.utils.RenderValues;
import com.samskivert.mustache.Mustache;
import com.samskivert.mustache.Template;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public final class MustacheHelper {

    private static final String TAG = "MustacheHelper";

    /**
     * Compiled templates are keyed by their source text and never evicted.
     */
    private static ConcurrentMap<String, Template> cache = new ConcurrentHashMap<>(500);

    /**
     * Returns text untouched for the do-not-render marker, empty text for null or empty input, and
     * otherwise the compiled template executed against values.
     */
    @NonNull
    public static String render(String text, Object values) {

        // DoNotRenderValues is compared by identity and passes the text through unchanged.
        if (values == DoNotRenderValues.INSTANCE) {
            return text;
        }

        try {
            // Checked before any cache access, so null never becomes a key; ConcurrentHashMap
            // rejects null keys.
            if (TextUtils.isEmpty(text)) {
                return "";
            }

            Template template;
            // The check and the put are not atomic, so two threads may both compile the same text,
            // and the last put wins.
            if (!cache.containsKey(text)) {
                // For example 'Hi {{name}}' without a name renders 'Hi ', and a value '<b>' is
                // inserted unescaped.
                template = Mustache.compiler()
                        .escapeHTML(false)
                        .defaultValue("")
                        .compile(text);
                cache.put(text, template);
            } else {
                template = cache.get(text);
            }

            return template.execute(values);

        } catch (Exception e) {

            EventType.error(
                    TAG,
                    "Failed to execute template:" + text
                            + " error: " + e.getMessage()
            );

            // Template failures are logged and rendered as "" rather than thrown.
            return "";
        }
    }

    @NonNull
    public static String render(String text) {
        return render(text, new RenderValues());
    }

    @SuppressWarnings("unused")
    @NonNull
    public static String render(String text, String key, String value) {
        Map<String, Object> values = new RenderValues();
        values.put(key, value);
        return render(text, values);
    }

    /**
     * Here text is a key, not a template: its value in item is rendered, and a missing or null
     * value gives empty text.
     */
    public static String render(String text, Map<String, Object> item, RenderValues navContext) {
        Object value = item.get(text);
        return render(value == null ? "" : value.toString(), navContext);
    }

    @SuppressWarnings("unchecked")
    public static Map<String, Object> renderMap(Map<String, Object> obj, Object values) {
        // LinkedHashMap keeps the input's entry order, and keys are rendered too; two keys that
        // render the same collapse into one, with the later one winning.
        Map<String, Object> result = new LinkedHashMap<>(obj.size());
        for (Map.Entry<String, Object> item : obj.entrySet()) {
            final Object processedKey = render(item.getKey(), values);
            final Object renderedValue = renderValue(item.getValue(), values);
            // The cast holds because render returns a String; for example {'{{k}}': '{{v}}'} with
            // k=a and v=1 becomes {'a': '1'}.
            result.put((String) processedKey, renderedValue);
        }
        return result;
    }

    @SuppressWarnings("unchecked")
    private static Object renderValue(Object value, Object values) {
        // Maps and collections recurse, strings and null are rendered, and anything else, such as
        // a number or boolean, is returned as is.
        if (value instanceof Map) {
            return renderMap((Map<String, Object>) value, values);
        } else if (value instanceof Collection) {
            return renderCollection((Collection<?>) value, values);
        } else if (value instanceof String || value == null) {
            // A null value becomes the text "null" before it is rendered.
            return render(String.valueOf(value), values);
        } else {
            return value;
        }
    }

    /**
     * Any collection, a set included, comes back as an ArrayList in the source's iteration order.
     */
    private static Object renderCollection(Collection<?> value, Object values) {
        List<Object> newList = new ArrayList<>(value.size());
        for (Object o : value) {
            newList.add(renderValue(o, values));
        }
        return newList;
    }

}
