package com.prirero.android.models.pdf

/**
 * The node's answer to a posted PDF annotation document (PrireRoApi.postPdfAnswer): whether the document was
 * "created" and, if so, its new id (read by app.PdfPresenter; the JSON names are the members', no first-commit file
 * names them).
 */
class PdfAnnotationAnswer(val documentStatus: String? = null, val documentId: String? = null)
