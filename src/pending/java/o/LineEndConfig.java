/*
 * Gives the line end types offered for an annotation and the default pair of ends. A nested
 * builder setter replaces that default pair.
 */
package o;

import com.pspdfkit.annotations.LineEndType;

import java.util.List;

public interface LineEndConfig extends AnnotationConfig {

    public interface LineEndSetter<T> extends AnnotationConfig.Builder<T> {
        T setDefaultLineEnds(LineEndPair<LineEndType, LineEndType> lineEndPair);
    }

    List<LineEndType> getAvailableLineEnds();

    LineEndPair<LineEndType, LineEndType> getDefaultLineEnds();
}
