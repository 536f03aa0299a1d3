/*
 * Boolean callback whose single method may throw any checked exception.
 */
package o;

public interface ThrowingBooleanSupplier {
    boolean getAsBoolean() throws Exception;
}
