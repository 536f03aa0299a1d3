/*
 * Abstract NamedHolder whose constructor passes the name to the superclass unchanged.
 */
package o;

public abstract class NamedItem extends NamedHolder {

    protected NamedItem(String name) {
        super(name);
    }
}
