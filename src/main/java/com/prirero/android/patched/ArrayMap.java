package com.prirero.android.patched;

import java.io.Serializable;

import androidx.collection.SimpleArrayMap;

/**
 * Serializable form of SimpleArrayMap; the fixed serialVersionUID keeps stored instances readable
 * across builds.
 */
public class ArrayMap<K, V> extends SimpleArrayMap<K, V> implements Serializable {
	private static final long serialVersionUID = 3592750314939585933L;
}
