/*
 * Each constant carries the exact string stored as an annotation's type. Comparisons against that
 * field should use getStringValue, because name() would give "TEXT" where the stored value is
 * "text".
 */
package com.prirero.android.models.pdf;

/** The annotation kinds of a PDF's annotation document and the type string each is stored under. */
public enum PdfAnnotationType {
    TEXT("text"),
    HIGHLIGHT("highlight");

    private final String stringValue;

    PdfAnnotationType(String stringValue) {
        this.stringValue = stringValue;
    }

    public String getStringValue() {
        return stringValue;
    }
}
