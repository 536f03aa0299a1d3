/*
 * Builds a per-row info object and renders Mustache strings against each row's values. Subclasses
 * pick the info type through createInfoObject, and preCalculateRow fills it with the row.
 */
package internal;

import com.prirero.android.models.navdoc.RenderableNavDoc;
import com.prirero.android.models.navdoc.RowRenderType;
import com.prirero.android.ui.inflaters.rowinfo.RowInfo;
import com.prirero.android.utils.RenderValues;

import java.util.Map;

import app.RowPreCalculator;

public abstract class BaseRowRenderer<I extends RowInfo> implements RowPreCalculator<I> {
    /**
     * Set by init from the document and null before then, so renderString must not run until init
     * has.
     */
    private Map<String, Object> mustacheTemplates;

    @Override // app.RowPreCalculator
    public void init(RenderableNavDoc doc, RowRenderType type) {
        setMustacheTemplates(doc.getMustacheTemplates());
    }

    @Override // app.RowPreCalculator
    public I preCalculateRow(RenderValues row) {
        I createInfoObject = createInfoObject();
        createInfoObject.renderValues = row;
        return createInfoObject;
    }

    /**
     * Renders str as a Mustache template, resolving names from the cached map and this row's
     * values.
     */
    protected String renderString(RenderValues row, String str) {
        return MustacheRenderer.render(str, getMustacheTemplates(), row);
    }

    protected Map<String, Object> getMustacheTemplates() {
        return this.mustacheTemplates;
    }

    protected void setMustacheTemplates(Map<String, Object> map) {
        this.mustacheTemplates = map;
    }

    protected abstract I createInfoObject();
}
