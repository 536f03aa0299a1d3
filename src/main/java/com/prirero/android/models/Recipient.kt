/*
 * Builds a recipient either from an id and a name, or from a data-source map plus templates. In
 * the map form, the id is taken from "_id", then "id", then "pid", and is empty when none is set.
 * The name is rendered from its template, or else joins fname and lname, skipping missing parts
 * ({fname: "Ana"} gives "Ana"). Equality and hashing use only the id.
 */
package com.prirero.android.models

import core.TemplateRenderer
import java.io.Serializable

/** One person a message or meeting goes to: its participant id and the names shown for it; equal by id. */
class Recipient(val id: String, val name: String) : Serializable {

    /** The name shown for the sender of a message; empty when the templates give none. */
    var senderName: String = ""

    /** The text of the recipient's chip. */
    var token: String = name

    /** A participant as the data sources answer it, named through the doc's mustache templates ("name", "sender_name", "token"). */
    constructor(data: Map<String, Any?>?, templates: Map<String, Any?>?) : this(
        (data?.get("_id") ?: data?.get("id") ?: data?.get("pid"))?.toString() ?: "",
        render(templates, "name", data) ?: listOfNotNull(data?.get("fname"), data?.get("lname")).joinToString(" ")
    ) {
        // In the map constructor, senderName falls back to "" and token falls back to the resolved
        // name.
        senderName = render(templates, "sender_name", data) ?: ""
        token = render(templates, "token", data) ?: name
    }

    /**
     * Two recipients with the same id are equal even when their names differ. All recipients built
     * from data with no id share "" and are therefore equal.
     */
    override fun equals(other: Any?): Boolean = other is Recipient && other.id == id

    override fun hashCode(): Int = id.hashCode()

    /** What the suggestion lists show. */
    override fun toString(): String = name

    private companion object {
        private const val serialVersionUID = 1L

        /**
         * Returns null when the template is absent or is not a string, which triggers the caller's
         * fallback. Null data renders against an empty map.
         */
        fun render(templates: Map<String, Any?>?, key: String, data: Map<String, Any?>?): String? =
            (templates?.get(key) as? String)?.let { TemplateRenderer.render(it, data ?: emptyMap<String, Any?>()) }
    }
}
