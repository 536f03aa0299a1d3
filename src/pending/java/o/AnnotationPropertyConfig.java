package o;

import com.pspdfkit.annotations.configuration.AnnotationProperty;

import java.util.EnumSet;

/**
 * Specifies which properties can be set for an annotation.
 */
public interface AnnotationPropertyConfig {

    /**
     * @return the set of supported annotation properties.
     */
    EnumSet<AnnotationProperty> getSupportedProperties();

    /**
     * @return {@code true} if the z-index can be edited.
     */
    boolean isZIndexEditingEnabled();

    /**
     * @return whether defaults are forced.
     */
    boolean getForceDefaults();

    /**
     * Builder for {@link AnnotationPropertyConfig}.
     */
    interface Builder<T> {

        /**
         * @return the built configuration.
         */
        AnnotationPropertyConfig build();
    }
}
