package com.prirero.android.models.pdf

/** A PDF's stored annotations (PrireRoApi.fetchPdfDocument); no member of it is read yet. */
class PdfAnnotationDocument
