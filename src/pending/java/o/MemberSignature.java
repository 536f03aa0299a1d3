/*
 * Base for signature objects that render a member as text in several formats. The member's fields
 * either come straight from a constructor or are read lazily from a '-'-separated descriptor
 * string. Subclasses supply format and pull fields through getPart, loadClass and loadClasses.
 * describe keeps each rendering in a per-instance array slot chosen by the format's cacheIndex.
 * The array is softly held, so repeated toString calls reuse text until the garbage collector
 * clears it.
 */
package o;

import java.lang.ref.SoftReference;
import java.util.StringTokenizer;

abstract class MemberSignature
implements Signature {
    /**
     * Shared by all instances. It becomes false if creating any cache throws, and after that no
     * signature reads or stores cached text.
     */
    private static boolean cacheEnabled = true;
    private Cache cache;
    private String descriptor;
    int index;
    String className;
    String memberName;
    private Class owner;
    private ClassLoader classLoader = null;

    MemberSignature(String descriptor) {
        this.descriptor = descriptor;
    }

    MemberSignature(int index, String memberName, Class owner) {
        this.index = index;
        this.memberName = memberName;
        this.owner = owner;
    }

    /**
     * The first call only creates the cache, so it always formats. Any text that is found or
     * computed is written back while caching is enabled, so a hit stores the same value again.
     */
    final String describe(SignatureFormat signatureFormat) {
        String cached = null;
        if (cacheEnabled) {
            if (this.cache != null) {
                cached = this.cache.get(signatureFormat.cacheIndex);
            } else {
                try {
                    this.cache = new ArrayCache();
                }
                catch (Throwable throwable) {
                    cacheEnabled = false;
                }
            }
        }
        String result = cached;
        if (cached == null) {
            result = this.format(signatureFormat);
        }
        if (cacheEnabled) {
            this.cache.put(signatureFormat.cacheIndex, result);
        }
        return result;
    }

    @Override
    public final String toString() {
        return this.describe(SignatureFormat.DEFAULT);
    }

    public final Class getOwner() {
        if (this.owner == null) {
            this.owner = this.loadClass(2);
        }
        return this.owner;
    }

    // Returns the part-th '-'-separated field of the descriptor.
    final String getPart(int part) {
        // 45 is '-'. For descriptor "a-b-c" and part 1, end starts at 1, and the loop sets start
        // to 2 and end to 3, which gives "b". For the last field, end is -1 and is replaced by the
        // length.
        int end = this.descriptor.indexOf(45);
        int start = 0;
        while (part > 0) {
            start = end + 1;
            end = this.descriptor.indexOf(45, start);
            --part;
        }
        end = end == -1 ? this.descriptor.length() : end;
        return this.descriptor.substring(start, end);
    }

    final Class loadClass(int part) {
        String typeName = this.getPart(part);
        // The loader comes from this object's runtime class the first time it is needed, and later
        // lookups reuse it.
        if (this.classLoader == null) {
            this.classLoader = this.getClass().getClassLoader();
        }
        return ClassResolver.resolve(typeName, this.classLoader);
    }

    // Loads the ':'-separated class names stored in the given part.
    final Class[] loadClasses(int part) {
        String typeNames = this.getPart(part);
        StringTokenizer tokenizer = new StringTokenizer(typeNames, ":");
        int count = tokenizer.countTokens();
        Class[] classes = new Class[count];
        for (int i = 0; i < count; ++i) {
            String typeName = tokenizer.nextToken();
            if (this.classLoader == null) {
                this.classLoader = this.getClass().getClassLoader();
            }
            classes[i] = ClassResolver.resolve(typeName, this.classLoader);
        }
        return classes;
    }

    protected abstract String format(SignatureFormat signatureFormat);

    static final class ArrayCache
    implements Cache {
        private SoftReference ref;

        public ArrayCache() {
            // Three slots indexed by the format's cacheIndex; because the array is softly
            // reachable, memory pressure can drop every cached string at once.
            String[] values = new String[3];
            this.ref = new SoftReference<String[]>(values);
        }

        @Override
        public final String get(int index) {
            String[] values = (String[])this.ref.get();
            // A cleared reference reads as a miss, so describe formats the text again.
            if (values == null) {
                return null;
            }
            return values[index];
        }

        @Override
        public final void put(int index, String value) {
            String[] values = (String[])this.ref.get();
            // If the array was collected, a fresh empty one replaces it, so text cached earlier
            // for other formats is lost.
            if (values == null) {
                values = new String[3];
                this.ref = new SoftReference<String[]>(values);
            }
            values[index] = value;
        }
    }

    interface Cache {
        String get(int index);

        void put(int index, String value);
    }

}
