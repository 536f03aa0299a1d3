/*
 * Mutable holder with one public ScrollState field, null until assigned.
 */
package o;

public final class ScrollHolder {
    public ScrollState scroll;
}
