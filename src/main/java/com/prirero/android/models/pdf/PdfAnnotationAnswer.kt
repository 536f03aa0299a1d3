package com.prirero.android.models.pdf

/** The node's answer to a posted PDF annotation (PrireRoApi.postPdfAnswer); no member of it is read yet. */
class PdfAnnotationAnswer
