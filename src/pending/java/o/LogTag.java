/*
 * Factory for log tags: it returns AndroidLogTag when java.vm.name equals Dalvik, otherwise
 * JvmLogTag, naming either after the class's simple name.
 */
package o;

public abstract class LogTag {
    public static LogTag create(Class<?> cls) {
        if (System.getProperty("java.vm.name").equalsIgnoreCase("Dalvik")) {
            return new AndroidLogTag(cls.getSimpleName());
        }
        return new JvmLogTag(cls.getSimpleName());
    }

    public abstract void setName(String str);
}
