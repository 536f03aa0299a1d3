/*
 * Declares one operation that maps a string to another string.
 */
package o;

public interface StringTransformer {
    String transform(String str);
}
