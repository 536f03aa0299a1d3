/*
 * Abstract holder of int flags, mask and limit and long timeout and delay, with a Builder whose
 * default setters fill each value.
 */
package o;

abstract class SwipeFlags {

    /**
     * Shared default, built once at class load by calling every default setter on
     * SwipeFlagsImpl.Builder before build.
     */
    static final SwipeFlags DEFAULT = new SwipeFlagsImpl.Builder()
            .defaultLimit()
            .defaultMask()
            .defaultDelay()
            .defaultTimeout()
            .defaultFlags()
            .build();

    static abstract class Builder {

        abstract Builder defaultFlags();

        abstract Builder defaultMask();

        abstract Builder defaultLimit();

        abstract Builder defaultDelay();

        abstract Builder defaultTimeout();

        abstract SwipeFlags build();
    }

    abstract int flags();

    abstract int mask();

    abstract int limit();

    abstract long timeout();

    abstract long delay();

}
