/*
 * Abstract item with a name that produces a measurement result.
 */
package app;

public abstract class MeasuredItem {
    public abstract MeasureResult measure();

    public abstract String name();
}
