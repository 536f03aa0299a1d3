/*
 * A caller fetches the three steps separately; CollectorImpl answers null from finisher() when it
 * was built without one.
 */
package internal;

import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

/** Gathers a stream's elements: a container from supplier(), each element added by accumulator(), an optional finisher(). */
public interface ResultCollector<T, A, R> {

    Supplier<A> supplier();

    BiConsumer<A, T> accumulator();

    Function<A, R> finisher();
}
