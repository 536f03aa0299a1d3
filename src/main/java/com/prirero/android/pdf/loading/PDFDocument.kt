/*
 * Describes a PDF to load as a Parcelable value made of an id, a url, a display name and a
 * cacheable flag that defaults to true, with Java overloads generated for that default.
 * writeToParcel writes the four fields in a fixed order and CREATOR reads them back in the same
 * order, so the two lists must change together.
 */
package com.prirero.android.pdf.loading

import android.os.Parcel
import android.os.Parcelable

data class PDFDocument @JvmOverloads constructor(
    val id: String,
    val url: String,
    val name: String,
    val cacheable: Boolean = true
) : Parcelable {

    /** The names the downloader reads: the id names the cached file, the url's hash tells versions apart, cacheable allows reuse. */
    val fileId: String get() = id
    /**
     * Hex form of the url's String.hashCode: a hash of 255 gives "ff", a negative hash gives eight
     * hex digits, and distinct urls can share a value.
     */
    val fileHash: String get() = Integer.toHexString(url.hashCode())
    val useCache: Boolean get() = cacheable

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(url)
        dest.writeString(name)
        // The flag is stored as 1 or 0, and createFromParcel treats any non-zero int as true.
        dest.writeInt(if (cacheable) 1 else 0)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<PDFDocument> = PDFDocumentCreator()
    }

    class PDFDocumentCreator : Parcelable.Creator<PDFDocument> {
        override fun createFromParcel(source: Parcel): PDFDocument {
            val id = source.readString()!!
            val url = source.readString()!!
            val name = source.readString()!!
            val cacheable = source.readInt() != 0

            return PDFDocument(id,url, name, cacheable)
        }

        override fun newArray(size: Int): Array<PDFDocument?> {
            return arrayOfNulls(size)
        }
    }
}
