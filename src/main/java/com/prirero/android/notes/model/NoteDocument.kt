/*
 * Jackson maps a note's JSON to these fields and skips unknown keys. rich_text_body is a list of
 * elements whose own "type" value picks TextNoteElement or ImageNoteElement. Every note has both
 * content and noteElements, and NoteNavUi fills one or the other when saving.
 */
package com.prirero.android.notes.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.annotation.JsonSubTypes
import com.fasterxml.jackson.annotation.JsonTypeInfo
import java.io.Serializable

/** A note as its data source answers it and as the save script gets it: plain content or rich text elements (text and images). */
@JsonIgnoreProperties(ignoreUnknown = true)
class NoteDocument : Serializable {

    @field:JsonProperty("_id")
    var id: String? = null

    @field:JsonProperty("parent_doc_id")
    var parentDocId: String? = null

    @field:JsonProperty("content")
    var content: String? = null

    /**
     * Mutable, and empty when the key is absent.
     */
    @field:JsonProperty("rich_text_body")
    var noteElements: MutableList<NoteElement> = ArrayList()

    /** One piece of a rich text note; "type" picks the subclass. */
    @JsonIgnoreProperties(ignoreUnknown = true)
    @JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.EXISTING_PROPERTY, property = "type", visible = true)
    @JsonSubTypes(
        JsonSubTypes.Type(value = TextNoteElement::class, name = "text"),
        JsonSubTypes.Type(value = ImageNoteElement::class, name = "image")
    )
    /**
     * The type id is the existing "type" property and stays visible, so it is also read into type.
     * On writing, that field supplies the id, so an element needs its type set, as the note screen
     * does for new text elements. A type value with no listed subtype fails under Jackson's
     * default settings.
     */
    open class NoteElement : Serializable {
        enum class Type {
            @JsonProperty("text") TEXT,
            @JsonProperty("image") IMAGE
        }

        @field:JsonProperty("type")
        var type: Type? = null
    }

    /** A paragraph of text. */
    class TextNoteElement : NoteElement() {
        @field:JsonProperty("text")
        var text: String? = null
    }

    /** An image: its url, when it was added (seconds) and its upload attributes (content_type, data). */
    class ImageNoteElement : NoteElement() {
        @field:JsonProperty("url")
        var url: String? = null

        @field:JsonProperty("timestamp")
        var timestamp: Long = 0

        @field:JsonProperty("image_data")
        var imageData: Map<String, Any>? = null
    }
}
