/*
 * Extends Feature with a flag reporting whether preview is enabled.
 */
package o;

public interface PreviewFeature extends Feature {
    boolean isPreviewEnabled();
}
