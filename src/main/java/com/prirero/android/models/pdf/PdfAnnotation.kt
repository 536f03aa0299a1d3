package com.prirero.android.models.pdf

import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonInclude

/**
 * One annotation of a PDF's annotation document, as app.PdfPresenter sends and reads it: a 1-based page, its type
 * (PdfAnnotationType's string), its text, and a highlight's quad points and rect or a note's position.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
class PdfAnnotation(
    val page: Int,
    val type: String,
    val contents: String? = null,
    val quadpoints: List<QuadPoints>? = null,
    val fp_created: Long? = null,
    val fp_id: String? = null,
    val pdfrect: PdfRect? = null,
    val notePosX: Float? = null,
    val notePosY: Float? = null
) {
    /** A highlight's rect. */
    @get:JsonIgnore
    val highlightPdfRect: PdfRect? get() = pdfrect
}
