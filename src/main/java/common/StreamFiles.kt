package common

import com.prirero.android.legalrequirements.copyInputStreamToFile
import java.io.File
import java.io.InputStream

/** Writes a downloaded stream into a named file of a folder (the share helper's cached images). */
object StreamFiles {
    @JvmStatic
    fun writeToFile(input: InputStream, filename: String, dir: File): File =
        File(dir, filename).also { copyInputStreamToFile(it, input) }
}
