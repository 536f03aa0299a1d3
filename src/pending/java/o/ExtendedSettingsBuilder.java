/*
 * Builder contract that adds no members to AnnotationSettings.Builder; T is not used here.
 */
package o;

public interface ExtendedSettingsBuilder<T> extends AnnotationSettings.Builder
{
}
