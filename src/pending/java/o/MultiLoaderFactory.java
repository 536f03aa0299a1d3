/*
 * Keeps an ordered registry of entries that pair a model class and a data class with a factory,
 * and builds ModelDataLoader instances from the entries that match a requested model class, or a
 * model and data pair. register replaces entries the new pair covers and appends the new one.
 * build merges several matches into a CompositeDataLoader that uses the shared list pool.
 * buildLoaders first runs a reflective consistency check and then collects one loader per match.
 * The loading set, guarded by this instance's lock, marks entries whose factory is running, so a
 * factory that calls back into this object during its own build is not built again.
 */
package o;

import android.content.Context;
import android.graphics.Color;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.bumptech.glide.Registry;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class MultiLoaderFactory {
    /**
     * Set by initKey in the static initializer; decodeName combines it with a constant to form its
     * key.
     */
    private static long decodeKey;
    /**
     * Byte table that decodeLabel walks to build strings; callers also derive decodeLabel
     * arguments from its entries.
     */
    public static final byte[] stringTable = {};
    public static final int stringSeed;
    /**
     * Byte table that decodeShortLabel walks; unlike stringTable it is not final and is assigned
     * in the static block.
     */
    private static byte[] labelTable;
    public static final int iconSeed;
    private static final ConstructorMarker constructorMarker;
    /**
     * Shared EmptyLoader that build returns when nothing produced a loader but some entry was
     * skipped because it was already being built.
     */
    private static final ModelDataLoader<Object, Object> emptyDestination;
    /**
     * Registration order is kept, and build and buildLoaders return loaders in this order;
     * register always appends at the end.
     */
    public final List<Entry<?, ?>> entries = new ArrayList();
    /**
     * Entries whose factory build is in progress. The set is cleared entirely if a build throws,
     * so a failed build cannot leave entries skipped forever.
     */
    private final Set<Entry<?, ?>> loading = new HashSet();
    /**
     * Passed to every CompositeDataLoader that build creates.
     */
    private final InstancePools.Pool<List<Throwable>> listPool;

    /* Loader that handles no model and builds nothing. */
    static final class EmptyLoader implements ModelDataLoader<Object, Object> {
        @Override
        public final boolean handles(Object model) {
            return false;
        }

        /**
         * Together with handles returning false, this loader never yields load data for any model.
         */
        @Override
        public final ModelDataLoader.LoadResult<Object> buildLoadData(Object model, int width, int height, LoadOptions options) {
            return null;
        }

        EmptyLoader() {
        }
    }

    /**
     * Immutable registration record. Entry does not override equals, so the loading set tracks
     * identity, and two entries with equal classes are still distinct.
     */
    public static final class Entry<Model, Data> {
        final Class<Model> modelClass;
        final ModelDataLoaderFactory<? extends Model, ? extends Data> factory;
        final Class<Data> dataClass;

        public Entry(Class<Model> modelClass, Class<Data> dataClass, ModelDataLoaderFactory<? extends Model, ? extends Data> factory) {
            this.modelClass = modelClass;
            this.dataClass = dataClass;
            this.factory = factory;
        }
    }

    /**
     * Carries no state; it only selects the private constructor.
     */
    static final class ConstructorMarker {}

    /**
     * The marker argument is ignored; only the list pool is stored.
     */
    private MultiLoaderFactory(InstancePools.Pool<List<Throwable>> listPool, ConstructorMarker marker) {
        this.listPool = listPool;
    }

    static {
        // Statements run in order: seeds and labelTable are assigned, then initKey sets decodeKey,
        // then the marker and the shared empty loader are created.
        stringSeed = 192;
        labelTable = new byte[]{};
        iconSeed = 41;
        initKey();
        constructorMarker = new ConstructorMarker();
        emptyDestination = new EmptyLoader();
    }

    public MultiLoaderFactory(InstancePools.Pool<List<Throwable>> listPool) {
        this(listPool, constructorMarker);
    }

    /**
     * Returns one loader for each entry whose model class equals modelClass or is a supertype of
     * it, in registration order, and ignores data classes. Entries being built are skipped. Before
     * collecting, it runs a reflective consistency check that can throw.
     */
    final <Model> List<ModelDataLoader<Model, ?>> buildLoaders(Class<Model> modelClass) {
        try {
            // Integrity check: two cached values are compared and a mismatch aborts
            integrityCheck: {
                // values ends up as an array whose elements 0 and 1 are int arrays. Their first
                // ints are compared after the labeled block, and breaking out of integrityCheck
                // skips that comparison.
                Object[] values;
                compare: {
                    // If a stored long is -1, or the current reading exceeds it by more than 2030,
                    // control breaks out of refresh to recompute values. Otherwise the cached
                    // values array is read and control jumps to compare.
                    refresh: {
                        try {
                            // TextUtils.indexOf finds nothing in an empty string and returns -1,
                            // so the first lookup argument works out to 114 - (-1) = 115.
                            Class lookupClass = (Class) ClassLookup.find(114
                                    - TextUtils.indexOf("", '0', 0, 0), (ViewConfiguration.getTouchSlop() >> 8) + 32,
                                    (char) (TextUtils.indexOf("", "", 0) + 23950));
                            byte b = (byte) (stringTable[14] - 1);
                            // The field is read with a null receiver, so it must be static; -1 is
                            // treated as never set.
                            long timestamp = lookupClass.getField(decodeLabel(b, (byte) (b | 0x2e), (byte) (stringTable[14] - 1))).getLong(null);
                            if (timestamp == -1L) {
                                break refresh;
                            }
                            char[] encodedClassName = {};
                            int blue = Color.blue(0);
                            Object[] classNameOut = new Object[1];
                            // decodeName writes its result into the one-element out array rather
                            // than returning it.
                            decodeName(encodedClassName, blue, classNameOut);
                            Class<?> clockClass = Class.forName((String) classNameOut[0]);
                            char[] encodedMethodName = {};
                            // Linux pids stay below 4194304 (2^22), so shifting right by 22 gives
                            // a seed of 0.
                            int seed = android.os.Process.myPid() >> 22;
                            Object[] methodNameOut = new Object[1];
                            decodeName(encodedMethodName, seed, methodNameOut);
                            // Example: with a stored value of 1000, any current reading above 3030
                            // breaks out of refresh and rebuilds values. The invoke result must be
                            // a Long, or the cast fails.
                            if (timestamp + 2030L < ((Long) clockClass.getDeclaredMethod((String) methodNameOut[0]).invoke(null)).longValue()) {
                                break refresh;
                            }
                        } catch (Exception e) {
                            // Any reflection or cast failure in the age test becomes a
                            // RuntimeException with no message or cause.
                            throw new RuntimeException();
                        }
                        // Reached only when the stored value is recent enough: the cached values
                        // array is read from a static field, and the refresh is skipped.
                        Class lookupClass = (Class) ClassLookup.find(115 - Color.alpha(0),
                                32 - KeyEvent.normalizeMetaState(0), (char) (Color.alpha(0) + 23950));
                        byte b = (byte) (stringTable[14] - 1);
                        values = (Object[]) lookupClass.getField(decodeLabel((byte) 23, b, (byte) (b | 0x25))).get(null);
                        break compare;
                    }
                    // Refresh path: get a Context from a static no-argument method found by
                    // reflection, hash this object, compute fresh values, and store both the
                    // values and a new time reading in static fields.
                    char[] encodedClassName = {};
                    long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                    // The seed is 1 minus the signum of the CPU time: a positive time gives 0,
                    // zero gives 1 and a negative time gives 2.
                    int seed = 1 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1);
                    Object[] classNameOut = new Object[1];
                    decodeName(encodedClassName, seed, classNameOut);
                    Class<?> contextClass = Class.forName((String) classNameOut[0]);
                    char[] encodedMethodName = {};
                    int packedPositionGroup = ExpandableListView.getPackedPositionGroup(0L);
                    Object[] methodNameOut = new Object[1];
                    decodeName(encodedMethodName, packedPositionGroup, methodNameOut);
                    Context context = (Context) contextClass.getMethod((String) methodNameOut[0]).invoke(null, (Object[]) null);
                    if (context != null) {
                        context = context.getApplicationContext();
                    }
                    // A null Context, either before or after getApplicationContext, skips the
                    // whole check and goes straight to collecting loaders.
                    if (context == null) {
                        break integrityCheck;
                    }
                    int hash;
                    try {
                        Object[] hashArgs = {this};
                        byte b = (byte) (labelTable[5] + 1);
                        byte b1 = (byte) b;
                        Object[] hashClassOut = new Object[1];
                        decodeShortLabel(b, b1, (byte) (b1 | 0xe), hashClassOut);
                        Class<?> hashClass = Class.forName((String) hashClassOut[0]);
                        byte b2 = (byte) -labelTable[5];
                        byte b3 = (byte) labelTable[5];
                        Object[] hashMethodOut = new Object[1];
                        decodeShortLabel(b2, (byte) (b2 - 1), b3, hashMethodOut);
                        // The hash comes from a static method that takes one Object, applied to
                        // this instance, with the result cast to Integer.
                        hash = (Integer) hashClass.getMethod((String) hashMethodOut[0], Object.class).invoke(null, hashArgs);
                    } catch (Throwable e) {
                        // Reflection wraps exceptions thrown by the called method, so the cause is
                        // rethrown when present and the caller sees the original exception.
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    try {
                        Object[] computeArgs = new Object[2];
                        // Arguments are filled as context then hash, to match the (Context, int)
                        // signature looked up below.
                        computeArgs[1] = hash;
                        computeArgs[0] = context;
                        values = (Object[]) ((Class) ClassLookup.find(115
                                - (ViewConfiguration.getPressedStateDuration() >> 16),
                                (android.os.Process.myPid() >> 22) + 32,
                                (char) (View.combineMeasuredStates(0, 0) + 23950)))
                                .getMethod(decodeLabel((byte) stringTable[8], (byte) 27, (byte) (stringTable[2] - 1)), Context.class, int.class)
                                .invoke(null, computeArgs);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                    // Signum of elapsedRealtimeNanos plus 114: a positive clock gives 115.
                    int first = (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) + 114;
                    int second = (ViewConfiguration.getEdgeSlop() >> 16) + 32;
                    float maxVolume = AudioTrack.getMaxVolume();
                    Class valuesClass = (Class) ClassLookup.find(first, second,
                            (char) (23951 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1)));
                    byte b = (byte) (stringTable[14] - 1);
                    // The fresh values go into the static field named by the same label arguments
                    // as the cached read, so the next recent call can reuse them.
                    valuesClass.getField(decodeLabel((byte) 23, b, (byte) (b | 0x25))).set(null, values);
                    long now;
                    try {
                        char[] encodedClockClass = {};
                        float minVolume = AudioTrack.getMinVolume();
                        int clockSeed = minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1;
                        Object[] clockClassOut = new Object[1];
                        decodeName(encodedClockClass, clockSeed, clockClassOut);
                        Class<?> clockClass = Class.forName((String) clockClassOut[0]);
                        char[] encodedClockMethod = {};
                        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                        int methodSeed = (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 1;
                        Object[] clockMethodOut = new Object[1];
                        decodeName(encodedClockMethod, methodSeed, clockMethodOut);
                        now = ((Long) clockClass.getDeclaredMethod((String) clockMethodOut[0]).invoke(null)).longValue();
                    } catch (Exception e) {
                        // As in the age test, any failure getting the current reading becomes a
                        // bare RuntimeException.
                        throw new RuntimeException();
                    }
                    Long timestamp = now;
                    Class timestampClass = (Class) ClassLookup.find(115
                            - TextUtils.indexOf("", "", 0, 0), 32 - (ViewConfiguration.getFadingEdgeLength() >> 16),
                            (char) (TextUtils.lastIndexOf("", '0') + 23951));
                    byte[] table = stringTable;
                    byte b1 = (byte) (table[14] - 1);
                    // now is stored under the same label arguments as the long checked at the
                    // start of refresh, so later calls measure age from this moment.
                    timestampClass.getField(decodeLabel(b1, (byte) (b1 | 0x2e), (byte) (table[14] - 1))).set(null, timestamp);
                }
                // Element 1 holds the expected int and element 0 the actual one. A wrong element
                // type or an empty array throws here and propagates through sneakyThrow.
                int expected = ((int[]) values[1])[0];
                int actual = ((int[]) values[0])[0];
                if (actual != expected) {
                    new MismatchReport(actual, expected, 4);
                    // On a mismatch a MismatchReport is built from both values and 4, then an
                    // exception carrying the actual value ends the call, so no loaders are
                    // returned.
                    throw new RuntimeException(String.valueOf(actual));
                }
            }
            List arrayList;
            // register and removeMatching lock the same object, so they cannot change entries from
            // another thread while this loop runs.
            synchronized (this) {
                try {
                    arrayList = new ArrayList();
                    for (Entry entry : this.entries) {
                        // An entry in loading is being built further up this call stack. Skipping
                        // it keeps a factory that calls back here from building itself again.
                        if (!this.loading.contains(entry)) {
                            if (entry.modelClass.isAssignableFrom(modelClass)) {
                                // add and remove bracket the factory call, so the mark lasts only
                                // as long as the call. Example: if entry A's factory calls
                                // buildLoaders for the same model, it sees A skipped and gets only
                                // the other matches.
                                this.loading.add(entry);
                                arrayList.add(buildEntry(entry));
                                this.loading.remove(entry);
                            }
                        }
                    }
                } catch (Throwable th) {
                    // On any failure every in-progress mark is dropped, including marks set by
                    // outer calls on the same stack, before the exception is rethrown.
                    this.loading.clear();
                    throw th;
                }
            }
            return arrayList;
        } catch (Throwable thrown) {
            // sneakyThrow rethrows checked throwables unchanged without declaring them; its return
            // type only lets this be written as a throw.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Returns the distinct data classes of entries whose model class accepts modelClass, in
     * first-registration order. Loading marks are ignored, and no factory runs.
     */
    final List<Class<?>> getDataClasses(Class<?> modelClass) {
        List<Class<?>> arrayList = new ArrayList();
        synchronized (this) {
            for (Entry entry : this.entries) {
                // contains on a list keeps duplicates out at a linear cost for each check.
                if (!arrayList.contains(entry.dataClass)) {
                    if (entry.modelClass.isAssignableFrom(modelClass)) {
                        arrayList.add(entry.dataClass);
                    }
                }
            }
        }
        return arrayList;
    }

    /**
     * Removes every entry the new pair covers, appends the new entry, and returns the removed
     * factories. The returned list is empty when nothing was replaced.
     */
    public final <Model, Data> List<ModelDataLoaderFactory<? extends Model, ? extends Data>> register(Class<Model> modelClass, Class<Data> dataClass, ModelDataLoaderFactory<? extends Model, ? extends Data> factory) {
        List<ModelDataLoaderFactory<? extends Model, ? extends Data>> removeMatching;
        synchronized (this) {
            removeMatching = removeMatching(modelClass, dataClass);
            // Java monitors are reentrant, so taking the same lock again inside the outer block
            // does not block.
            synchronized (this) {
                Entry entry = new Entry(modelClass, dataClass, factory);
                // add at index size() appends, so a newer registration comes after older ones in
                // every lookup.
                this.entries.add(this.entries.size(), entry);
            }
        }
        return removeMatching;
    }

    /**
     * An entry is removed when both its model and data classes equal or are supertypes of the
     * requested ones. Example: requesting (String, InputStream) removes an (Object, Object) entry
     * but keeps (String, File).
     */
    private <Model, Data> List<ModelDataLoaderFactory<? extends Model, ? extends Data>> removeMatching(Class<Model> modelClass, Class<Data> dataClass) {
        List<ModelDataLoaderFactory<? extends Model, ? extends Data>> arrayList;
        synchronized (this) {
            arrayList = new ArrayList();
            Iterator it = this.entries.iterator();
            while (it.hasNext()) {
                Entry entry = (Entry) it.next();
                if (entry.modelClass.isAssignableFrom(modelClass) && entry.dataClass.isAssignableFrom(dataClass)) {
                    // Removing through the iterator lets the list change while it is walked
                    // without a ConcurrentModificationException.
                    it.remove();
                    arrayList.add(entry.factory);
                }
            }
        }
        return arrayList;
    }

    /**
     * Several matches are wrapped in a CompositeDataLoader in registration order, and a single
     * match is returned as is. With no match but a skipped entry, the shared empty loader is
     * returned; otherwise Registry.NoModelLoaderAvailableException is thrown.
     */
    public final <Model, Data> ModelDataLoader<Model, Data> build(Class<Model> modelClass, Class<Data> dataClass) {
        synchronized (this) {
            try {
                List<ModelDataLoader<Model, Data>> arrayList = new ArrayList();
                Iterator it = this.entries.iterator();
                // Set to non-null when any entry, matching or not, is found in loading; only its
                // nullness is tested.
                Object skippedEntry = null;
                while (it.hasNext()) {
                    Entry entry = (Entry) it.next();
                    if (this.loading.contains(entry)) {
                        skippedEntry = 1;
                    } else if (entry.modelClass.isAssignableFrom(modelClass) && entry.dataClass.isAssignableFrom(dataClass)) {
                        this.loading.add(entry);
                        arrayList.add(buildEntry(entry));
                        this.loading.remove(entry);
                    }
                }
                if (arrayList.size() > 1) {
                    return new CompositeDataLoader(arrayList, this.listPool);
                } else if (arrayList.size() == 1) {
                    ModelDataLoader<Model, Data> loader = (ModelDataLoader) arrayList.get(0);
                    return loader;
                } else if (skippedEntry != null) {
                    return (ModelDataLoader<Model, Data>) emptyDestination;
                } else {
                    throw new Registry.NoModelLoaderAvailableException(modelClass, dataClass);
                }
            } catch (Throwable th) {
                // As in buildLoaders, a failure clears every loading mark before it propagates.
                this.loading.clear();
                throw th;
            }
        }
    }

    private <Model, Data> ModelDataLoader<Model, Data> buildEntry(Entry<?, ?> entry) {
        // The factory receives this object so it can build nested loaders through it; a null
        // result is rejected with a NullPointerException.
        ModelDataLoader loader = entry.factory.build(this);
        if (loader == null) {
            throw new NullPointerException("Argument must not be null");
        }
        return (ModelDataLoader) loader;
    }

    /* Decodes an encoded name into out[0]. */
    private static void decodeName(char[] chars, int seed, Object[] out) {
        CharDecoder decoder = new CharDecoder();
        // CharDecoder.decode is called with a key built from decodeKey and the seed. Its output is
        // then unmasked in place, and its first four chars act as a repeating key.
        chars = CharDecoder.decode(decodeKey ^ 0x272afc4b5acf9275L, chars, seed);
        decoder.position = 4;
        while (decoder.position < chars.length) {
            decoder.offset = decoder.position - 4;
            // Each char from index 4 on is XORed with the first-four char at position mod 4 and
            // with its distance from index 4 times the key. The char cast keeps the low 16 bits.
            chars[decoder.position] = (char) (int) (chars[decoder.position] ^ chars[decoder.position % 4] ^ decoder.offset * (decodeKey ^ 0x272afc4b5acf9275L));
            decoder.position++;
        }
        // The four key chars are dropped, so n decoded chars give a string of length n - 4.
        out[0] = new String(chars, 4, chars.length - 4);
    }

    /* Builds a string from the deltas stored in stringTable. */
    private static String decodeLabel(int count, int offset, int base) {
        byte[] table = stringTable;
        // Output length is count + 5; for example, count 23 gives 28 bytes.
        int length = count + 5;
        // The first byte is 119 - base. Each later byte subtracts the next table entry, starting
        // at stringTable[offset + 4].
        int value = 119 - base;
        int index = offset + 4;
        byte[] bytes = new byte[length];
        int last = length - 1;
        int pos;
        if (table == null) {
            value = index + -last;
            pos = 0;
            index++;
        } else {
            pos = 0;
        }
        while (true) {
            bytes[pos] = (byte) value;
            if (pos == last) {
                // The String(byte[], int hibyte) constructor with hibyte 0 maps each byte to the
                // char with the same low 8 bits, so negative bytes become chars 128 to 255.
                return new String(bytes, 0);
            }
            pos++;
            value += -table[index];
            index++;
        }
    }

    /* Builds a string from the deltas stored in labelTable into out[0]. */
    private static void decodeShortLabel(short base, int lengthSeed, byte offset, Object[] out) {
        // Length is 16 - 2 * lengthSeed, so lengthSeed must be at most 7 for bytes[0] to exist;
        // for example, 3 gives 10 bytes.
        int length = 16 - lengthSeed * 2;
        byte[] table = labelTable;
        int index = offset + 4;
        // The first byte is 106 - base. Each later byte adds table[index] + 2, and because index
        // is incremented before use, reading starts at labelTable[offset + 5].
        int value = 106 - base;
        byte[] bytes = new byte[length];
        int pos = -1;
        int last = length - 1;
        if (table == null) {
            value = last + index + 2;
            pos = -1;
        }
        while (true) {
            pos++;
            index++;
            bytes[pos] = (byte) value;
            if (pos == last) {
                // The result goes into out[0], built with the same hibyte-0 String constructor as
                // decodeLabel.
                out[0] = new String(bytes, 0);
                return;
            }
            value = value + table[index] + 2;
        }
    }

    /**
     * Called from the static initializer, so decodeKey is set before any instance method can
     * decode.
     */
    static void initKey() {
        decodeKey = -3412071392473600185L;
    }

    /**
     * The unchecked cast to T lets a checked Throwable be thrown without a throws clause; the
     * method never returns normally.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
