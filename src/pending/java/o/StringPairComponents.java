/*
 * Produces service definitions that contribute StringPair instances to the container. forNames
 * wraps a fixed pair in a ConstantFactory. create postpones the second string until the container
 * supplies a dependency, which it casts to Context and passes through the extractor. The
 * dependency's class name is decoded at run time by decodeClassName, and both builders set kind to
 * 1. Failures are rethrown unchecked.
 */
package o;

import android.content.Context;

public final class StringPairComponents {
    private static byte[] encodedName = {};
    public static final int DECODE_SEED;

    static {
        DECODE_SEED = 138;
    }

    public interface ValueExtractor<T> {
        String apply(T t);
    }

    public static ServiceDefinition<?> forNames(String first, String second) {
        StringPair of = StringPair.of(first, second);
        ServiceDefinition.Builder builder = new ServiceDefinition.Builder<>(StringPair.class,
                new Class[0], (byte) 0);
        builder.kind = 1;
        builder.factory = (InstanceFactory) new ConstantFactory(of);
        return builder.build();
    }

    public static ServiceDefinition<?> create(final String name, final ValueExtractor<Context> extractor) {
        try {
            ServiceDefinition.Builder builder = new ServiceDefinition.Builder<>(StringPair.class,
                    new Class[0], (byte) 0);
            builder.kind = 1;
            Object[] className = new Object[1];
            decodeClassName(className);
            Class dependencyClass = Class.forName((String) className[0]);
            // Declares the decoded class as a dependency, so the container can supply it when the
            // factory runs.
            ServiceDefinition.Builder withDependency = builder.addDependency(new DependencySpec(dependencyClass, 1, 0));
            withDependency.factory = (InstanceFactory) ((InstanceFactory<StringPair>) container -> {
                try {
                    Object[] lookupName = new Object[1];
                    // Decodes the class name again inside the factory, giving the same class that
                    // was declared as the dependency.
                    decodeClassName(lookupName);
                    return StringPair.of(name,
                            extractor.apply((Context) container.get(Class.forName((String) lookupName[0]))));
                } catch (Throwable thrown) {
                    throw sneakyThrow(thrown);
                }
            });
            return withDependency.build();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Decodes the 23-character class name of the dependency from the byte table.
    private static void decodeClassName(Object[] out) {
        byte[] data = StringPairComponents.encodedName;
        // Always produces 23 bytes: the first is 97, and each next one is the previous plus
        // data[index] minus 8, with the index starting at 4.
        byte[] result = new byte[23];
        int value = 97;
        int index = 4;
        int pos = -1;
        if (data == null) {
            value = value + index - 8;
            index = 4 + 1;
            pos = -1;
        }
        while (true) {
            pos++;
            result[pos] = (byte) value;
            if (pos == 22) {
                // The hibyte constructor with 0 maps each byte to the char with code (byte &
                // 0xff).
                out[0] = new String(result, 0);
                return;
            }
            value = value + data[index] - 8;
            index++;
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
