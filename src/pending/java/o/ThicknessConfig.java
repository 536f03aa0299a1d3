/*
 * Thickness style model, built by a Builder that combines the thickness setter with model
 * building.
 */
package o;

public interface ThicknessConfig extends ThicknessProvider, StyleModel {

    public interface Builder extends Setter<Builder>, ModelBuilder<Builder> {
        ThicknessConfig build();
    }

}
