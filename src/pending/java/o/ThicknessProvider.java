/*
 * Read access to default, minimum and maximum thickness. The nested Setter edits only the default.
 */
package o;

public interface ThicknessProvider extends StyleProperties {

    float getDefaultThickness();

    float getMaxThickness();

    float getMinThickness();

    public interface Setter<T> extends StyleProperties.Editor<T> {
        T setDefaultThickness(float value);
    }

}
