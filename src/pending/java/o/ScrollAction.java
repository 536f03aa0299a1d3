/*
 * Base for scroll actions that are applied to a target with a byte array and linked to a parent;
 * NONE has no parent.
 */
package o;

abstract class ScrollAction {
    static final ScrollAction NONE = new FakeDragScroll(null, 0, 0);
    final ScrollAction parent;

    abstract void apply(ScrollTarget scrollTarget, byte[] bArr);

    ScrollAction(ScrollAction scrollAction) {
        this.parent = scrollAction;
    }
}
