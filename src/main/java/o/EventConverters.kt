/*
 * Turns JSON text columns into lists and maps through one shared Jackson mapper; null or empty
 * text gives an empty collection without parsing.
 */
package o

import androidx.room.TypeConverter
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import com.fasterxml.jackson.module.kotlin.readValue

/** The events table's type converters, as the first commit's Room readers call them: List and Map columns are JSON. */
object EventConverters {
    private val json = jacksonObjectMapper()

    /**
     * Malformed JSON is not caught here, so Jackson's exception reaches the caller.
     */
    @TypeConverter @JvmStatic
    fun toStringList(value: String?): List<String> = if (value.isNullOrEmpty()) emptyList() else json.readValue(value)

    @TypeConverter @JvmStatic
    fun toMap(value: String?): Map<String, Any?> = if (value.isNullOrEmpty()) emptyMap() else json.readValue(value)

    /**
     * Plain-call aliases that return exactly what the converters return.
     */
    @JvmStatic fun parseList(value: String?): List<String> = toStringList(value)

    @JvmStatic fun parseMap(value: String?): Map<String, Any?> = toMap(value)
}
