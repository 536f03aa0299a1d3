/*
 * A NamedProperty whose values are Booleans, identified by name.
 */
package o;

public final class BooleanProperty extends NamedProperty<Boolean> {
    public BooleanProperty(String name) {
        super(name);
    }
}
