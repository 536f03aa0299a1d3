package com.prirero.android.models.pdf

/** A highlighted rect's four corners (upper left, upper right, lower left, lower right), as app.PdfPresenter sends it. */
class QuadPoints(
    val x1: Float, val y1: Float, val x2: Float, val y2: Float,
    val x3: Float, val y3: Float, val x4: Float, val y4: Float
)
