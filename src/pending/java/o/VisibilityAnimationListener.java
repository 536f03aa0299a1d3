/*
 * Drives a view's show and hide animations from visibility callbacks, using the view and animators
 * held by an AnimatedVisibilityController. A show cancels any running hide and starts the show
 * animation only when the view is currently invisible. A hide always restarts the hide animation.
 * The class also makes deep copies through Java serialization, read back by an ObjectInputStream
 * subclass that resolves classes with the original object's class loader and falls back to other
 * lookups.
 */
package o;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.SerializationException;

public final class VisibilityAnimationListener implements VisibilityListener {
    /**
     * Null when built with the no-argument constructor, in which case onShow and onHide throw
     * NullPointerException.
     */
    private AnimatedVisibilityController controller;

    public VisibilityAnimationListener() {
    }

    public VisibilityAnimationListener(AnimatedVisibilityController animatedVisibilityController) {
        this.controller = animatedVisibilityController;
    }

    @Override
    public final void onShow() {
        AnimatedVisibilityController animatedVisibilityController = this.controller;
        // Cancelled first so a running hide animation does not keep playing alongside the show.
        animatedVisibilityController.hideAnimator.cancel();
        // 4 and 0 are View.INVISIBLE and View.VISIBLE; a view that is already visible, or GONE, is
        // left as it is.
        if (animatedVisibilityController.view.getVisibility() == 4) {
            animatedVisibilityController.view.setVisibility(0);
            animatedVisibilityController.prepareAnimation();
            animatedVisibilityController.showAnimator.start();
        }
    }

    @Override
    public final void onHide() {
        AnimatedVisibilityController animatedVisibilityController = this.controller;
        // Unlike onShow, this neither checks visibility nor cancels the show animator.
        animatedVisibilityController.prepareAnimation();
        animatedVisibilityController.hideAnimator.start();
    }

    /** Copies the given object by serializing it and reading it back. */
    public static <T extends Serializable> T deepCopy(T t) {
        // Null gives null without creating any streams.
        if (t == null) {
            return null;
        }
        // 512 is only the starting buffer size; the stream grows as needed.
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(512);
        // Any write failure, such as a field that is not serializable, comes out as an unchecked
        // SerializationException.
        try (ObjectOutputStream objectOutputStream = new ObjectOutputStream(byteArrayOutputStream)) {
            objectOutputStream.writeObject(t);
        } catch (IOException e) {
            throw new SerializationException(e);
        }
        ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(byteArrayOutputStream.toByteArray());
        // Reading with the original object's class loader lets classes be found that only that
        // loader can see.
        try (ClassLoaderAwareObjectInputStream inputStream = new ClassLoaderAwareObjectInputStream(byteArrayInputStream, t.getClass().getClassLoader())) {
            return (T) inputStream.readObject();
        } catch (ClassNotFoundException e) {
            throw new SerializationException("ClassNotFoundException while reading cloned object data", e);
        } catch (IOException e) {
            throw new SerializationException("IOException while reading or closing cloned object data", e);
        }
    }

    /**
     * ObjectInputStream that finds classes through a given loader instead of the default lookup.
     */
    static final class ClassLoaderAwareObjectInputStream extends ObjectInputStream {
        private final ClassLoader classLoader;
        /**
         * Maps primitive type names to their Class objects for the last fallback in resolveClass,
         * since Class.forName cannot load types by these names.
         */
        private static final Map<String, Class<?>> PRIMITIVE_TYPES;
        public static final int MARKER;
        private static byte[] encodedData;

        /**
         * Throws any Throwable without declaring it, through a cast to an inferred unchecked type;
         * the return type lets callers write throw rethrow(x).
         */
        private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
            throw (T) th;
        }

        static {
            encodedData = new byte[]{};
            MARKER = 186;
            HashMap hashMap = new HashMap();
            PRIMITIVE_TYPES = hashMap;
            hashMap.put("byte", Byte.TYPE);
            PRIMITIVE_TYPES.put("short", Short.TYPE);
            PRIMITIVE_TYPES.put("int", Integer.TYPE);
            PRIMITIVE_TYPES.put("long", Long.TYPE);
            PRIMITIVE_TYPES.put("float", Float.TYPE);
            PRIMITIVE_TYPES.put("double", Double.TYPE);
            PRIMITIVE_TYPES.put("boolean", Boolean.TYPE);
            PRIMITIVE_TYPES.put("char", Character.TYPE);
            PRIMITIVE_TYPES.put("void", Void.TYPE);
        }

        // Builds a string from the encoded data table and stores it in out[0]
        private static void decode(int first, int second, byte third, Object[] out) {
            byte[] data = encodedData;
            int index = second + 4;
            int length = 16 - third * 3;
            int value = 106 - first * 7;
            byte[] chars = new byte[length];
            int last = length - 1;
            int position;
            if (data == null) {
                value = value - last + 2;
                position = 0;
            } else {
                position = 0;
            }
            while (true) {
                index++;
                chars[position] = (byte) value;
                if (position == last) {
                    // Each byte becomes one char with a high byte of 0.
                    out[0] = new String(chars, 0);
                    return;
                }
                position++;
                value = value - data[index] + 2;
            }
        }

        /**
         * Stores the loader that resolveClass tries first.
         */
        ClassLoaderAwareObjectInputStream(InputStream inputStream, ClassLoader classLoader) throws IOException {
            super(inputStream);
            this.classLoader = classLoader;
        }

        @Override
        protected final Class<?> resolveClass(ObjectStreamClass objectStreamClass) throws IOException, ClassNotFoundException {
            try {
                String name = objectStreamClass.getName();
                try {
                    // Passing false loads the class without running its static initializers.
                    return Class.forName(name, false, this.classLoader);
                } catch (ClassNotFoundException e) {
                    // Falls back to a thread's context class loader, then to the primitive types
                    ClassNotFoundException lastError;
                    try {
                        Thread thread;
                        try {
                            byte first = (byte) (encodedData[15] + 1);
                            byte second = (byte) encodedData[16];
                            byte third = (byte) (encodedData[15] + 1);
                            Object[] firstResult = new Object[1];
                            decode(first, second, third, firstResult);
                            Class<?> loaded = Class.forName((String) firstResult[0]);
                            byte fourth = (byte) -encodedData[15];
                            byte fifth = (byte) encodedData[15];
                            Object[] secondResult = new Object[1];
                            decode(fourth, fifth, (byte) -fifth, secondResult);
                            // Calls a static no-argument method whose name comes from decode, on a
                            // class whose name also comes from decode, and uses the Thread it
                            // returns.
                            thread = (Thread) loaded.getMethod((String) secondResult[0], null).invoke(null, null);
                        } catch (Throwable th) {
                            // Reflection wraps a failure of the invoked method in
                            // InvocationTargetException; rethrowing the cause passes on the
                            // original error.
                            Throwable cause = th.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw th;
                        }
                        return Class.forName(name, false, thread.getContextClassLoader());
                    } catch (ClassNotFoundException e2) {
                        lastError = e2;
                    }
                    // For example, a name of "int" cannot be loaded as a class, so the lookup ends
                    // here and returns Integer.TYPE.
                    Class<?> cls = PRIMITIVE_TYPES.get(name);
                    if (cls == null) {
                        throw lastError;
                    }
                    return cls;
                }
            } catch (Throwable th2) {
                // Every error leaves unchanged, including checked ones that resolveClass does not
                // declare.
                throw rethrow(th2);
            }
        }
    }
}
