/*
 * Every method funnels into o.MustacheHelper's render or renderMap. execute, renderString and
 * renderParams are plain aliases and give identical results.
 */
package core

import o.MustacheHelper

/** The name the app's files render their mustache templates under: the first commit's renderer, o.MustacheHelper. */
object TemplateRenderer {

    @JvmStatic
    fun render(template: String?, values: Any?): String = MustacheHelper.render(template, values)

    @JvmStatic fun execute(template: String?, values: Any?): String = render(template, values)
    @JvmStatic fun renderString(template: String?, values: Any?): String = render(template, values)

    /**
     * The cast changes only the static type for renderMap; no entry is checked on the way.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun renderMap(map: Map<String, Any?>, values: Any?): Map<String, Any?> =
        MustacheHelper.renderMap(map as Map<String, Any>, values)

    @JvmStatic fun renderParams(params: Map<String, Any?>, values: Any?): Map<String, Any?> = renderMap(params, values)
}
