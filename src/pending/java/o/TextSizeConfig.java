/*
 * Gives an annotation's default text size and its allowed minimum and maximum.
 */
package o;

public interface TextSizeConfig extends AnnotationConfig {
    float getDefaultTextSize();

    float getMaxTextSize();

    float getMinTextSize();
}
