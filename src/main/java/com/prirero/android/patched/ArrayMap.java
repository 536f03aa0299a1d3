/*
 * Makes the library's array-backed map Java-serializable: writeObject stores the entry count and
 * then each key and value in index order, and readObject reads them back in that same order and
 * re-inserts each pair with put.
 */
package com.prirero.android.patched;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import androidx.collection.SimpleArrayMap;

/**
 * Serializable form of SimpleArrayMap; the fixed serialVersionUID keeps stored instances readable
 * across builds.
 */
public class ArrayMap<K, V> extends SimpleArrayMap<K, V> implements Serializable {
	private static final long serialVersionUID = 3592750314939585933L;

	private void writeObject(ObjectOutputStream out) throws IOException {
		out.defaultWriteObject();
		out.writeInt(size());
		for (int i = 0; i < size(); i++) {
			out.writeObject(keyAt(i));
			out.writeObject(valueAt(i));
		}
	}

	@SuppressWarnings("unchecked")
	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
		in.defaultReadObject();
		// A count of zero or less adds no entries.
		for (int n = in.readInt(); n > 0; n--) {
			put((K) in.readObject(), (V) in.readObject());
		}
	}
}
