/*
 * Immutable holder of six strings and a RangeHandler, filled in argument order by its one
 * constructor.
 */
package app;

public final class RemovedItemRange {
    public final String first;
    public final RangeHandler handler;
    public final String second;
    public final String third;
    public final String fifth;
    public final String fourth;
    public final String sixth;

    /**
     * Parameters bind by position, so fifth and sixth land in their like-named fields even though
     * the fourth field is declared after the fifth.
     */
    public RemovedItemRange(String first, String second, String third, String fourth, String fifth, String sixth, RangeHandler handler) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
        this.handler = handler;
    }
}
