/*
 * Returns annotation configuration objects of a requested config class, looked up either by
 * annotation type or by tool with an optional variant. It also answers whether a given property,
 * or z-index editing, is supported.
 */
package o;

import com.pspdfkit.annotations.configuration.AnnotationProperty;
import com.pspdfkit.ui.special_mode.controller.AnnotationTool;
import com.pspdfkit.ui.special_mode.controller.AnnotationToolVariant;

public interface AnnotationToolConfig {
    <T extends AnnotationConfig> T get(com.pspdfkit.annotations.AnnotationType type, Class<T> cls);

    <T extends AnnotationConfig> T get(AnnotationTool tool, AnnotationToolVariant variant, Class<T> cls);

    <T extends AnnotationConfig> T get(AnnotationTool tool, Class<T> cls);

    /**
     * Two overloads check a property's support, one by annotation type and one by tool and
     * variant.
     */
    boolean isAnnotationPropertySupported(com.pspdfkit.annotations.AnnotationType type, AnnotationProperty property);

    boolean isAnnotationPropertySupported(AnnotationTool tool, AnnotationToolVariant variant, AnnotationProperty property);

    boolean isZIndexEditingSupported(com.pspdfkit.annotations.AnnotationType type);
}
