/*
 * Contract for any object that can report a single name string.
 */
package o;

public interface NameProvider {
    String getName();
}
