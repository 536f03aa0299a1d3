/*
 * Contract for document byte sources, which are read by offset and length and then released.
 */
package o

interface DocumentDataSource {

    val uid: String

    val size: Long

    val title: String

    fun read(offset: Long, length: Long): ByteArray

    fun release()

    companion object {
        @JvmField
        val EMPTY_BYTES = ByteArray(0)
    }
}
