package common

/** The property payload of a document-share event (ShareDocumentEvent): the shared document's id. */
open class ShareDocumentProperty : BaseProperty() {
    fun setDocumentId(documentId: String?) = put("document_id", documentId)
    val documentId: String? get() = values()["document_id"] as String?
}
