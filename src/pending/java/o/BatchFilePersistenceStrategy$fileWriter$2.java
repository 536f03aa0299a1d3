/*
 * Declares one operation that maps a list of contextual toolbar menu items and an integer capacity
 * to a resulting list of items.
 */
package o;

import com.pspdfkit.ui.toolbar.ContextualToolbarMenuItem;

import java.util.List;

public interface BatchFilePersistenceStrategy$fileWriter$2 {

    List<ContextualToolbarMenuItem> apply(List<ContextualToolbarMenuItem> items, int capacity);
}
