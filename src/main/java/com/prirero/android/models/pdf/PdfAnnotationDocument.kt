package com.prirero.android.models.pdf

/** A PDF's stored annotation document (PrireRoApi.fetchPdfDocument): its annotations, read by app.PdfPresenter. */
class PdfAnnotationDocument(val annotations: List<PdfAnnotation> = emptyList())
