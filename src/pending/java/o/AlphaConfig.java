/*
 * Gives an annotation's default, minimum and maximum alpha, with a builder setter for the default.
 */
package o;

public interface AlphaConfig extends AnnotationConfig {

    public interface AlphaSetter<T> extends AnnotationConfig.Builder<T> {
        T setDefaultAlpha(float f);
    }

    float getDefaultAlpha();

    float getMaxAlpha();

    float getMinAlpha();
}
