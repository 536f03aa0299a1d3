/*
 * Value provider specialised to supply a primitive double.
 */
package o;

public interface DoubleValueProvider extends ValueProvider {
    double getValue();
}
