/*
 * An empty final class whose five-argument constructor ignores all of its arguments.
 */
package o;

public final class PartiallyVisibleView {
    public PartiallyVisibleView() {
    }

    public PartiallyVisibleView(String first, String second, String third, String fourth, boolean flag) {
        this();
    }
}
