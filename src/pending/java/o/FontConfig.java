/*
 * Gives the fonts offered for an annotation and the default font.
 */
package o;

import java.util.List;

public interface FontConfig extends AnnotationConfig {
    List<FontOption> getAvailableFonts();

    FontOption getDefaultFont();
}
