/*
 * Contract for types that write into a ResultWriter and return a ResultWriter.
 */
package common

interface ActionResultWriter {
    fun write(writer: ResultWriter): ResultWriter
}
