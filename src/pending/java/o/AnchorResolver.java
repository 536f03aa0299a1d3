/*
 * resolve takes a Provider and returns a value of that provider's type.
 */
package o;

public interface AnchorResolver {

    <T> T resolve(Provider<T> provider);

    interface Provider<T> {
        T get();
    }
}
