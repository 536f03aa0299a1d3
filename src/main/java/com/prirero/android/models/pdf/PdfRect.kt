package com.prirero.android.models.pdf

/** A highlight's rect in PDF coordinates (y upwards), given bottom, top, left, right as app.PdfPresenter builds it. */
class PdfRect(val lowerLeftY: Float, val upperRightY: Float, val lowerLeftX: Float, val upperRightX: Float)
