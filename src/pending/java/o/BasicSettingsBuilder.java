/*
 * Declares no members of its own; it only extends AnnotationSettings.Builder.
 */
package o;

public interface BasicSettingsBuilder extends AnnotationSettings.Builder
{
}
