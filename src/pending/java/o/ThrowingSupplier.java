/*
 * Supplier of an R whose get may throw a checked Exception; seven more type parameters appear in
 * no method.
 */
package o;

public interface ThrowingSupplier<T1, T2, T3, T4, T5, T6, T7, R> {
    R get() throws Exception;
}
