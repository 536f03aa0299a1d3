/*
 * An ObservableValue of String whose constructor passes the initial value to the superclass.
 */
package o;

public final class VitalData extends ObservableValue<String> {
    public VitalData(String value) {
        super(value);
    }
}
