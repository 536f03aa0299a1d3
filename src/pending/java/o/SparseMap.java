/*
 * Maps int keys to objects with two parallel arrays, whose keys stay in ascending order over the
 * first size slots so lookups can binary-search them. Removal only overwrites the value with the
 * DELETED marker and sets gcNeeded, while the key and the count stay until gc compacts the arrays.
 * size, keyAt, valueAt, indexOfKey and indexOfValue compact first, so the indices they take or
 * report match a gap-free layout. get, put and remove search the raw arrays, where marked slots
 * still hold their keys.
 */
package o;

public class SparseMap<E>
        implements Cloneable {
    /**
     * Marker put in a value slot to flag a removed entry; it is private and compared by identity,
     * so no stored value can equal it.
     */
    private static final Object DELETED = new Object();
    /**
     * True while marked slots may exist, so size cannot be taken as a live count until gc has run.
     */
    private boolean gcNeeded = false;
    private int[] keys;
    private int size;
    private Object[] values;


    public SparseMap() {
        this(10);
    }

    public SparseMap(int capacity) {
        if (capacity == 0) {
            this.keys = ArrayUtils.EMPTY_INTS;
            this.values = ArrayUtils.EMPTY_OBJECTS;
        } else {
            capacity = ArrayUtils.idealIntArraySize(capacity);
            this.keys = new int[capacity];
            this.values = new Object[capacity];
        }
    }

    @Override
    public Object clone()
            throws CloneNotSupportedException {
        return this.copy();
    }

    /**
     * Shallow copy: both arrays are cloned but the stored objects are shared, and marked slots and
     * gcNeeded carry over unchanged.
     */
    public SparseMap<E> copy() {
        try {
            SparseMap copy = (SparseMap) super.clone();
            copy.keys = (int[])this.keys.clone();
            copy.values = (Object[])this.values.clone();
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    public void append(int key, E value) {
        int currentSize = this.size;
        // A key not above the last slot's key would break the ordering if it were placed at the
        // end, so it goes through put; the last slot's key counts even when its value is marked.
        if (currentSize != 0 && key <= this.keys[currentSize - 1]) {
            this.put(key, value);
        } else {
            // Compaction runs only when the arrays are full, where it may free room and avoid
            // growing them.
            if (this.gcNeeded && currentSize >= this.keys.length) {
                this.gc();
            }

            currentSize = this.size;
            if (currentSize >= this.keys.length) {
                int newCapacity = ArrayUtils.idealIntArraySize(currentSize + 1);
                int[] newKeys = new int[newCapacity];
                Object[] newValues = new Object[newCapacity];
                int[] oldKeys = this.keys;
                System.arraycopy(oldKeys, 0, newKeys, 0, oldKeys.length);
                Object[] oldValues = this.values;
                System.arraycopy(oldValues, 0, newValues, 0, oldValues.length);
                this.keys = newKeys;
                this.values = newValues;
            }

            this.keys[currentSize] = key;
            this.values[currentSize] = value;
            this.size = currentSize + 1;
        }
    }

    public void clear() {
        int count = this.size;
        Object[] currentValues = this.values;

        for(int i = 0; i < count; ++i) {
            currentValues[i] = null;
        }

        this.size = 0;
        this.gcNeeded = false;
    }

    public boolean containsKey(int key) {
        return this.indexOfKey(key) >= 0;
    }

    public boolean containsValue(E value) {
        return this.indexOfValue(value) >= 0;
    }

    public E get(int key) {
        return this.get(key, null);
    }

    /**
     * No compaction here: a removed key is still found in keys, so the DELETED check is what makes
     * it return defaultValue.
     */
    public E get(int key, E defaultValue) {
        int index = ArrayUtils.binarySearch(this.keys, this.size, key);
        if (index >= 0) {
            Object found = this.values[index];
            if (found != DELETED) {
                return (E)found;
            }
        }

        return defaultValue;
    }

    public int indexOfKey(int key) {
        if (this.gcNeeded) {
            this.gc();
        }

        return ArrayUtils.binarySearch(this.keys, this.size, key);
    }

    /**
     * Compares by identity, not equals, and returns a compacted index or -1.
     */
    public int indexOfValue(E value) {
        if (this.gcNeeded) {
            this.gc();
        }

        for(int i = 0; i < this.size; ++i) {
            if (this.values[i] == value) {
                return i;
            }
        }

        return -1;
    }

    public boolean isEmpty() {
        return this.size() == 0;
    }

    public int keyAt(int index) {
        if (this.gcNeeded) {
            this.gc();
        }

        return this.keys[index];
    }

    public void put(int key, E value) {
        // Example: keys [2,5,9], size 3, put(7): the search misses with insertion point 2, the
        // later shift moves 9 to slot 3, and keys become [2,5,7,9].
        int index = ArrayUtils.binarySearch(this.keys, this.size, key);
        if (index >= 0) {
            this.values[index] = value;
        } else {
            // A negative search result is the bitwise complement of the insertion point.
            index = ~index;
            int currentSize = this.size;
            if (index < currentSize && this.values[index] == DELETED) {
                // reuse a slot freed by an earlier removal
                this.keys[index] = key;
                this.values[index] = value;
                return;
            }

            if (this.gcNeeded && currentSize >= this.keys.length) {
                this.gc();
                // Compaction shifts the surviving entries to the left, so the insertion point
                // found before it is stale and must be searched again.
                index = ~ArrayUtils.binarySearch(this.keys, this.size, key);
            }

            currentSize = this.size;
            if (currentSize >= this.keys.length) {
                int newCapacity = ArrayUtils.idealIntArraySize(currentSize + 1);
                int[] newKeys = new int[newCapacity];
                Object[] newValues = new Object[newCapacity];
                int[] oldKeys = this.keys;
                System.arraycopy(oldKeys, 0, newKeys, 0, oldKeys.length);
                Object[] oldValues = this.values;
                System.arraycopy(oldValues, 0, newValues, 0, oldValues.length);
                this.keys = newKeys;
                this.values = newValues;
            }

            // Entries from the insertion point up to size move one slot right to open a gap; when
            // inserting at the end, shift is 0 and nothing moves.
            int shift = this.size - index;
            if (shift != 0) {
                int target = index + 1;
                System.arraycopy(this.keys, index, this.keys, target, shift);
                System.arraycopy(this.values, index, this.values, target, this.size - index);
            }

            this.keys[index] = key;
            this.values[index] = value;
            ++this.size;
        }
    }

    /**
     * Only marks the slot, leaving the key and size in place; a missing or already marked key
     * changes nothing.
     */
    public void remove(int key) {
        int index = ArrayUtils.binarySearch(this.keys, this.size, key);
        if (index >= 0) {
            Object[] currentValues = this.values;
            Object current = currentValues[index];
            Object deleted = DELETED;
            if (current != deleted) {
                currentValues[index] = deleted;
                this.gcNeeded = true;
            }
        }

    }

    /**
     * Takes a raw slot index and does not compact first; with no pending marks this matches the
     * index from indexOfKey.
     */
    public void removeAt(int index) {
        Object[] currentValues = this.values;
        Object current = currentValues[index];
        Object deleted = DELETED;
        if (current != deleted) {
            currentValues[index] = deleted;
            this.gcNeeded = true;
        }

    }

    public E replace(int key, E value) {
        // indexOfKey compacts first, so a removed key is not found and null is returned instead of
        // the marker.
        int index = this.indexOfKey(key);
        if (index >= 0) {
            Object previous = this.values[index];
            this.values[index] = value;
            return (E)previous;
        } else {
            return null;
        }
    }

    public int size() {
        if (this.gcNeeded) {
            this.gc();
        }

        return this.size;
    }

    @Override
    public String toString() {
        // size() compacts, so the loop below sees only live entries and can read this.size
        // directly.
        if (this.size() <= 0) {
            return "{}";
        } else {
            // 28 characters per entry is only the builder's starting capacity, and it grows past
            // that as needed.
            StringBuilder builder = new StringBuilder(this.size * 28);
            builder.append('{');

            for(int i = 0; i < this.size; ++i) {
                if (i > 0) {
                    builder.append(", ");
                }

                int key = this.keyAt(i);
                builder.append(key);
                builder.append('=');
                Object value = this.valueAt(i);
                // Printing a map that contains itself would recurse without end, so a fixed label
                // is used instead.
                if (value != this) {
                    builder.append(value);
                } else {
                    builder.append("(this Map)");
                }
            }

            builder.append('}');
            return builder.toString();
        }
    }

    public E valueAt(int index) {
        if (this.gcNeeded) {
            this.gc();
        }

        return (E) this.values[index];
    }

    // compacts the arrays by dropping entries marked as deleted
    private void gc() {
        // Example: keys [2,5,9] with values [a,DELETED,c] become keys [2,9,9] and values
        // [a,c,null] with size 2; the stale key past size stays hidden by the size bound.
        int count = this.size;
        int[] currentKeys = this.keys;
        Object[] currentValues = this.values;
        int target = 0;

        for(int i = 0; i < count; ++i) {
            Object value = currentValues[i];
            if (value != DELETED) {
                if (i != target) {
                    currentKeys[target] = currentKeys[i];
                    currentValues[target] = value;
                    // Clearing the vacated slot drops its reference so the object can be
                    // collected.
                    currentValues[i] = null;
                }

                ++target;
            }
        }

        this.gcNeeded = false;
        this.size = target;
    }
}
