/*
 * A scanner event holding one scanned code. Equality and hashCode both use that string alone, so
 * two events with the same code are equal and hash alike.
 */
package o

class CodeScanned(
    val scannedCode: String,
) : ScannerEvent() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CodeScanned) return false

        if (scannedCode != other.scannedCode) return false

        return true
    }

    override fun hashCode(): Int {
        return scannedCode.hashCode()
    }

    override fun toString(): String {
        return "Scan(scannedCode=$scannedCode)"
    }

}
