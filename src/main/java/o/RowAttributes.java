/*
 * A serializable value holding a row's day key. parse builds it by rendering the pagination key
 * template with the row's values.
 */
package o;

import com.prirero.android.utils.RenderValues;

import java.io.Serializable;

import core.TemplateRenderer;

/** What a session row is grouped by: its day key, the doc's pagination "key" template rendered with the row's data. */
public class RowAttributes implements Serializable {
    /**
     * A fixed version id, so serialized instances keep loading as long as the fields stay the
     * same.
     */
    private static final long serialVersionUID = 1L;

    public final String dayKey;

    public RowAttributes(String dayKey) {
        this.dayKey = dayKey;
    }

    /** The attributes of the row [values] under the pagination [keyTemplate] (no template: the row has no day key). */
    public static RowAttributes parse(String keyTemplate, RenderValues values) {
        // A null template gives a null dayKey, and nothing is rendered.
        return new RowAttributes(keyTemplate == null ? null : TemplateRenderer.render(keyTemplate, values));
    }
}
