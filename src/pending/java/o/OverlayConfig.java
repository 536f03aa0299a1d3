/*
 * Gives the default overlay text and whether that text repeats by default.
 */
package o;

public interface OverlayConfig extends AnnotationConfig {
    String getDefaultOverlayText();

    boolean getDefaultRepeatOverlayTextSetting();
}
