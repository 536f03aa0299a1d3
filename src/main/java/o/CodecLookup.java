/*
 * Declares a two-way lookup between names and integer indexes, plus a name membership test.
 */
package o;

public interface CodecLookup {
    int indexOf(String name);

    String nameAt(int i);

    boolean contains(String name);
}
