package core

import o.NoOpRumResourceAttributesProvider

/** The name the app's files render their mustache templates under: the first commit's renderer, o.NoOpRumResourceAttributesProvider. */
object TemplateRenderer {

    @JvmStatic
    fun render(template: String?, values: Any?): String = NoOpRumResourceAttributesProvider.render(template, values)

    @JvmStatic fun execute(template: String?, values: Any?): String = render(template, values)
    @JvmStatic fun renderString(template: String?, values: Any?): String = render(template, values)

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun renderMap(map: Map<String, Any?>, values: Any?): Map<String, Any?> =
        NoOpRumResourceAttributesProvider.renderMap(map as Map<String, Any>, values)

    @JvmStatic fun renderParams(params: Map<String, Any?>, values: Any?): Map<String, Any?> = renderMap(params, values)
}
