/*
 * A NamedProperty whose values are Integers, identified by name.
 */
package o;

public class IntProperty extends NamedProperty<Integer> {
    public IntProperty(String name) {
        super(name);
    }
}
