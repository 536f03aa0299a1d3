/*
 * Base for feed blocks: an id, a sequence of feed items and a theme JSON node, plus chainable tag
 * and value hooks that do nothing.
 */
package o

import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.databind.node.MissingNode

/**
 * Without a theme, theme is a MissingNode rather than null.
 */
abstract class BaseBlock(open val id: String, open val data: Sequence<FeedItem>, open val theme: JsonNode) {

    /**
     * Lets a block be built without a theme; MissingNode keeps path() and asText() calls working
     * where a null would throw.
     */
    constructor(id: String, data: Sequence<FeedItem>) : this(id, data, MissingNode.getInstance())

    /**
     * Base tag and value methods do nothing and return this so calls can chain; subclasses may
     * override.
     */
    open fun tag(tagName: String): BaseBlock {
        return this
    }

    open fun tag(tagName: String, first: Any?, second: Any?, mapper: ObjectMapper): BaseBlock {
        return this
    }

    open fun addValue(metricName: String, value: Any): BaseBlock {
        return this
    }

    open fun putValue(metricName: String, value: Any): BaseBlock {
        return this
    }

}
