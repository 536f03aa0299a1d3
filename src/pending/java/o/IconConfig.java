/*
 * Gives the icon names offered for an annotation and the default icon name.
 */
package o;

import java.util.List;

public interface IconConfig extends AnnotationConfig {
    List<String> getAvailableIconNames();

    String getDefaultIconName();
}
