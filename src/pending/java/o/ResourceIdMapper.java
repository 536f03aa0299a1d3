/*
 * Builds a two-way lookup between resource id names and integer ids by reflecting over id classes.
 * populate() first reads the platform id class and stores its names as "android:" plus the field
 * name. It then loads the class named by idClassName() and stores that class's names without a
 * prefix. Last, it fills the id-to-name array from the name map. Subclasses supply both classes,
 * and the package subclass calls populate() from its constructor, so lookups work once it is
 * built.
 */
package o;

import android.content.Context;
import android.util.SparseArray;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public abstract class ResourceIdMapper implements IdResolver {
    /**
     * A name loaded a second time replaces its earlier id.
     */
    private final Map<String, Integer> nameToId = new HashMap<>();
    private final SparseArray<String> idToName = new SparseArray<>();

    public static final class PackageIdMapper extends ResourceIdMapper {
        private final String packageName;

        public PackageIdMapper(String packageName, Context context) {
            super(context);
            this.packageName = packageName;
            // packageName must be assigned before this call, because populate() calls
            // idClassName(), which reads it.
            populate();
        }

        @Override
        protected final Class<?> idClass() {
            return android.R.id.class;
        }

        @Override
        protected final String idClassName() {
            // Binary name of the nested R.id class: "com.example.app" gives
            // "com.example.app.R$id".
            return this.packageName + ".R$id";
        }
    }

    protected abstract Class<?> idClass();

    protected abstract String idClassName();

    /**
     * The context is not used.
     */
    protected ResourceIdMapper(Context context) {
    }

    @Override
    public final boolean hasId(String str) {
        return this.nameToId.containsKey(str);
    }

    @Override
    public final int getId(String str) {
        // Unboxing throws for an unknown name, so callers check hasId() first.
        return this.nameToId.get(str).intValue();
    }

    @Override
    public final String getName(int i) {
        // Returns null when no name maps to the id.
        return this.idToName.get(i);
    }

    // Collects the static int fields of the class by name, prefixed with "prefix:" when a prefix is given.
    private static void loadIds(Class<?> cls, String str, Map<String, Integer> map) {
        try {
            Field[] fields = cls.getFields();
            for (int i = 0; i < fields.length; i++) {
                Field field = fields[i];
                // Only static int fields count, and getInt(null) works on them because no instance
                // is needed.
                if (Modifier.isStatic(field.getModifiers()) && field.getType() == Integer.TYPE) {
                    String name = field.getName();
                    int id = field.getInt(null);
                    if (str != null) {
                        StringBuilder stringBuilder = new StringBuilder();
                        stringBuilder.append(str);
                        stringBuilder.append(":");
                        stringBuilder.append(name);
                        name = stringBuilder.toString();
                    }
                    map.put(name, id);
                }
            }
        } catch (IllegalAccessException e) {
            DebugLog.logError();
        }
    }

    protected final void populate() {
        // Clearing first makes repeated calls rebuild both maps instead of mixing in old entries.
        this.nameToId.clear();
        this.idToName.clear();
        loadIds(idClass(), "android", this.nameToId);
        String idClassName = idClassName();
        try {
            loadIds(Class.forName(idClassName), null, this.nameToId);
        } catch (ClassNotFoundException e) {
            // A missing class is only logged, and the platform ids stay loaded.
            DebugLog.logWarning();
            DebugLog.logVerbose();
        }
        // When two names share an id, the entry iterated last wins, and HashMap iteration order is
        // unspecified.
        Iterator<Map.Entry<String, Integer>> it = this.nameToId.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, Integer> entry = it.next();
            this.idToName.put(entry.getValue().intValue(), entry.getKey());
        }
    }
}
