/*
 * Builds collectors from three parts that CollectorImpl stores once and hands back unchanged
 * through the ResultCollector accessors. A caller creates the container with supplier() and feeds
 * every element to accumulator(). It applies finisher() only when that is not null. The
 * two-argument constructor leaves it null, so the filled container itself is the result.
 */
package internal;

import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

/** Collectors of stream elements. */
public final class ListCollectors {

    /**
     * Private, because the class only holds the nested collector.
     */
    private ListCollectors() {
    }

    /** A collector made of its parts; a null finisher leaves the container as the result. */
    public static final class CollectorImpl<T, A, R> implements ResultCollector<T, A, R> {

        private final Supplier<A> supplier;
        private final BiConsumer<A, T> accumulator;
        private final Function<A, R> finisher;

        public CollectorImpl(Supplier<A> supplier, BiConsumer<A, T> accumulator) {
            this(supplier, accumulator, null);
        }

        public CollectorImpl(Supplier<A> supplier, BiConsumer<A, T> accumulator, Function<A, R> finisher) {
            this.supplier = supplier;
            this.accumulator = accumulator;
            this.finisher = finisher;
        }

        @Override
        public Supplier<A> supplier() {
            return supplier;
        }

        @Override
        public BiConsumer<A, T> accumulator() {
            return accumulator;
        }

        @Override
        public Function<A, R> finisher() {
            return finisher;
        }
    }
}
