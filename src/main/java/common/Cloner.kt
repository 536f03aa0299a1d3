/*
 * Copies an object graph by writing it to a byte array with ObjectOutputStream and reading it
 * back. Every object it reaches must be Serializable, or the write throws.
 */
package common

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable

/** Deep copies of Serializable objects (through Java serialization). */
object Cloner {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <T : Serializable> deepCopy(value: T): T {
        val bytes = ByteArrayOutputStream().also { out -> ObjectOutputStream(out).use { it.writeObject(value) } }.toByteArray()
        return ObjectInputStream(ByteArrayInputStream(bytes)).use { it.readObject() as T }
    }
}
