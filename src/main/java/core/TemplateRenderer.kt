package core

import com.samskivert.mustache.Mustache

/** Renders mustache templates (JMustache, no HTML escaping, missing values render empty) against RenderValues or any map. */
object TemplateRenderer {

    private val compiler: Mustache.Compiler = Mustache.compiler().escapeHTML(false).defaultValue("")

    /** [template] rendered with [values]; null renders as "". */
    @JvmStatic
    fun render(template: String?, values: Any?): String {
        if (template.isNullOrEmpty()) return ""
        if (!template.contains("{{")) return template
        return compiler.compile(template).execute(values ?: emptyMap<String, Any?>())
    }

    @JvmStatic fun execute(template: String?, values: Any?): String = render(template, values)
    @JvmStatic fun renderString(template: String?, values: Any?): String = render(template, values)

    /** A copy of [map] with every string in it (nested maps and lists too) rendered with [values]. */
    @JvmStatic
    fun renderMap(map: Map<String, Any?>, values: Any?): Map<String, Any?> =
        map.mapValuesTo(LinkedHashMap()) { (_, value) -> renderValue(value, values) }

    @JvmStatic fun renderParams(params: Map<String, Any?>, values: Any?): Map<String, Any?> = renderMap(params, values)

    private fun renderValue(value: Any?, values: Any?): Any? = when (value) {
        is String -> render(value, values)
        is Map<*, *> -> value.entries.associateTo(LinkedHashMap<Any?, Any?>()) { it.key to renderValue(it.value, values) }
        is List<*> -> value.map { renderValue(it, values) }
        else -> value
    }
}
