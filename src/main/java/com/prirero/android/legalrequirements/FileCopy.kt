/*
 * Both streams are closed by use, even when the copy throws midway.
 */
package com.prirero.android.legalrequirements

import java.io.File
import java.io.InputStream

/** Writes [input] to [file], replacing what it held. */
fun copyInputStreamToFile(file: File, input: InputStream) {
    input.use { source -> file.outputStream().use { source.copyTo(it) } }
}
