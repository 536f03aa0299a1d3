package com.prirero.android.activation.data

/** What the PIN screen sends to validate an e-mail activation: the PIN, the temporary token and the form values. */
data class EmailPinRequestData(
    val pinDigits: String,
    val temporaryPinToken: String,
    val formValues: Map<String, String?>,
)
