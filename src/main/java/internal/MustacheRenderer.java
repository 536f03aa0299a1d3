/*
 * Looks a template up by key and renders it with the row's values, passing the template's
 * toString() to TemplateRenderer.render.
 */
package internal;

import com.prirero.android.utils.RenderValues;

import java.util.Map;

import core.TemplateRenderer;

/**
 * Written here (the first commit names it only from BaseRowRenderer): renders the doc's mustache template [key]
 * with a row's values through core.TemplateRenderer; null when the doc has no template under that key.
 */
final class MustacheRenderer {
    private MustacheRenderer() {
    }

    static String render(String key, Map<String, Object> templates, RenderValues row) {
        // A null templates map counts as one without the key, so both cases give null instead of
        // throwing.
        Object template = templates == null ? null : templates.get(key);
        return template == null ? null : TemplateRenderer.render(template.toString(), row);
    }
}
