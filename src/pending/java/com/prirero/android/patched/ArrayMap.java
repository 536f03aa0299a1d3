package com.prirero.android.patched;

import java.io.Serializable;

import common.SimpleMap;

/**
 * Serializable form of SimpleMap; the fixed serialVersionUID keeps stored instances readable
 * across builds.
 */
public class ArrayMap<K, V> extends SimpleMap<K, V> implements Serializable {
	private static final long serialVersionUID = 3592750314939585933L;
}
