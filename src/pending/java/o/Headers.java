/*
 * Name-value string pairs that can be walked as Map entries in a for-each loop.
 */
package o;

import java.util.Iterator;
import java.util.Map;

public interface Headers extends Iterable<Map.Entry<String, String>> {
    Iterator<Map.Entry<String, String>> iterator();
}
