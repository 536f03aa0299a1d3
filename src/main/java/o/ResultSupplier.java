package o;

/**
 * A function which produces one result.
 * @param <T> input type
 * @param <R> result type
 */
public interface ResultSupplier<T, R> {
	/**
	 * Takes no input even though T is declared.
	 */
	R result();
}
