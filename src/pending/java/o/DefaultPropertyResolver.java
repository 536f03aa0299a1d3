/*
 * Default resolver that supplies iterators for Iterable or Iterator targets. It also supplies
 * property getters, either for two special keys or for Map targets, and returns null for any other
 * case.
 */
package o;

import java.util.Iterator;
import java.util.Map;

public abstract class DefaultPropertyResolver implements PropertyAccess.Resolver {

    private static PropertyAccess.PropertyGetter mapGetter = new PropertyAccess.PropertyGetter() {
        @Override
        public Object get (Object target, String key) throws Exception {
            Map <String, Object> map = (Map <String, Object>) target;
            // Returns PropertyKeys.MISSING for an absent key, so a key mapped to null still yields
            // null and stays distinct from an absent one.
            return map.containsKey(key) ? map.get(key) : PropertyKeys.MISSING;
        }
    };

    private static PropertyAccess.PropertyGetter identityGetter = new PropertyAccess.PropertyGetter() {
        @Override
        public Object get (Object target, String key) throws Exception {
            return target;
        }
    };

    @Override
    public Iterator <?> iterator (Object target) {
        Object result = null;

        if (target instanceof Iterable) {
            result = ((Iterable <?>) target).iterator();
        } else if (target instanceof Iterator) {
            result = target;
        }

        // Null when the target is neither an Iterable nor an Iterator.
        return (Iterator <?>) result;
    }

    @Override
    public PropertyAccess.PropertyGetter getter (Object target, String key) {
        PropertyAccess.PropertyGetter result = null;

        // Compared by reference, so only the exact PropertyKeys constants match, not equal strings
        // built elsewhere.
        if (key == PropertyKeys.FIRST || key == PropertyKeys.SECOND) {
            result = identityGetter;
        } else if (target instanceof Map) {
            result = mapGetter;
        }

        return result;
    }
}
