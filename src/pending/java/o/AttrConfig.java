/*
 * Builder type that only extends the annotation config builder, adding no members.
 */
package o;

public interface AttrConfig extends AnnotationConfig.Builder {
}
