/*
 * Turns string descriptions of types and methods into Class objects and a method descriptor,
 * loading classes through the target class's loader. loadClass maps "*" to null, primitive and
 * void names to their TYPE classes, and other names to classes loaded by name. resolveMethod
 * parses a hex modifier value and ':'-separated lists of parameter types, parameter names and
 * exception types, and passes them to MethodDescriptorImpl. The two static factories each wrap a
 * handler and one of their arguments in a ValueProviderImpl.
 */
package o;

import java.util.Hashtable;
import java.util.StringTokenizer;

public final class MethodResolver
{
    /**
     * Class.forName rejects keyword names such as "int", so these names are looked up here first.
     */
    private static Hashtable primitiveTypes;
    private static Object[] noArgs;
    /**
     * Lazily filled cache of the ClassNotFoundException class, set on the first failed load.
     */
    private static Class classNotFoundClass;
    private ClassLoader classLoader;
    public String methodName;
    public Class targetClass;
    public int flags;
    
    static {
        MethodResolver.primitiveTypes = new Hashtable();
        MethodResolver.primitiveTypes.put("void", Void.TYPE);
        MethodResolver.primitiveTypes.put("boolean", Boolean.TYPE);
        MethodResolver.primitiveTypes.put("byte", Byte.TYPE);
        MethodResolver.primitiveTypes.put("char", Character.TYPE);
        MethodResolver.primitiveTypes.put("short", Short.TYPE);
        MethodResolver.primitiveTypes.put("int", Integer.TYPE);
        MethodResolver.primitiveTypes.put("long", Long.TYPE);
        MethodResolver.primitiveTypes.put("float", Float.TYPE);
        MethodResolver.primitiveTypes.put("double", Double.TYPE);
        MethodResolver.noArgs = new Object[0];
    }
    
    static Class loadClass(final String s, final ClassLoader classLoader) {
        // A "*" entry resolves to null, so a wildcard in a type list leaves a null element in the
        // array.
        if (s.equals("*")) {
            return null;
        }
        final Class clazz = (Class)MethodResolver.primitiveTypes.get(s);
        if (clazz != null) {
            return clazz;
        }
        try {
            // Without a loader, the one-argument Class.forName is used. With a loader,
            // initialize=false loads the class without running its static initializers.
            if (classLoader == null) {
                return Class.forName(s);
            }
            return Class.forName(s, false, classLoader);
        }
        catch (ClassNotFoundException ex) {
            // A name that cannot be loaded resolves to the ClassNotFoundException class
            Class classNotFoundClass;
            if ((classNotFoundClass = MethodResolver.classNotFoundClass) == null) {
                classNotFoundClass = classForName("java.lang.ClassNotFoundException");
                MethodResolver.classNotFoundClass = classNotFoundClass;
            }
            return classNotFoundClass;
        }
    }
    
    /**
     * A failed load becomes NoClassDefFoundError carrying the original message.
     */
    static Class classForName(final String s) {
        try {
            return Class.forName(s);
        }
        catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }
    
    public MethodResolver(final String methodName, final Class targetClass) {
        this.methodName = methodName;
        this.targetClass = targetClass;
        this.flags = 0;
        // The loader is taken once from the target class. A class from the bootstrap loader yields
        // null here, which sends loadClass to the one-argument Class.forName.
        this.classLoader = targetClass.getClassLoader();
    }
    
    /**
     * Only handler and o2 reach ValueProviderImpl; o is ignored.
     */
    public static ValueProvider create(final ValueProvider.Handler handler, final Object o, final Object o2) {
        return new ValueProviderImpl(handler, o2);
    }
    
    /**
     * Only handler and o2 reach ValueProviderImpl; o and o3 are ignored.
     */
    public static ValueProvider resolve(final ValueProvider.Handler handler, final Object o, final Object o2, final Object o3) {
        return new ValueProviderImpl(handler, o2);
    }
    
    // Builds a method description from a hex modifier string and ':'-separated type and name lists
    public final MethodDescriptor resolveMethod(final String s, final String s2, final String s3, final String s4, final String s5, final String s6, final String s7) {
        // The modifier string is read as hex, so "19" gives 25.
        final int int1 = Integer.parseInt(s, 16);
        final Class loadClass = loadClass(s3, this.classLoader);
        // StringTokenizer skips empty tokens, so "int::java.lang.String" yields two types, and an
        // empty string yields an empty array.
        final StringTokenizer stringTokenizer = new StringTokenizer(s4, ":");
        final int countTokens = stringTokenizer.countTokens();
        final Class[] array = new Class[countTokens];
        for (int i = 0; i < countTokens; ++i) {
            array[i] = loadClass(stringTokenizer.nextToken(), this.classLoader);
        }
        // Names stay plain strings, and their count is not checked against the parameter type
        // count.
        final StringTokenizer stringTokenizer2 = new StringTokenizer(s5, ":");
        final int countTokens2 = stringTokenizer2.countTokens();
        final String[] array2 = new String[countTokens2];
        for (int j = 0; j < countTokens2; ++j) {
            array2[j] = stringTokenizer2.nextToken();
        }
        final StringTokenizer stringTokenizer3 = new StringTokenizer(s6, ":");
        final int countTokens3 = stringTokenizer3.countTokens();
        final Class[] array3 = new Class[countTokens3];
        for (int k = 0; k < countTokens3; ++k) {
            array3[k] = loadClass(stringTokenizer3.nextToken(), this.classLoader);
        }
        // The type from s7 is loaded like the others, so "*" there also yields null.
        return new MethodDescriptorImpl(int1, s2, loadClass, array, array2, array3, loadClass(s7, this.classLoader));
    }
}
