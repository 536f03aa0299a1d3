/*
 * Describes a page of an external PDF to be merged: its page index, its z-order (foreground by
 * default), its placement matrix, an optional position and where its bytes come from. The
 * constructor shown takes a Uri and leaves dataSource and position null. toNativeDataDescriptor
 * turns the source into a NativeDataDescriptor, passing along the password, which starts null.
 */
package o

import android.content.Context
import android.graphics.Matrix
import android.net.Uri
import com.pspdfkit.document.processor.PagePosition
import com.pspdfkit.document.processor.PageZOrder
import com.pspdfkit.document.providers.ContentResolverDataProvider
import com.pspdfkit.internal.b6
import com.pspdfkit.internal.ik
import com.pspdfkit.internal.jni.NativeDataDescriptor
import com.pspdfkit.internal.l9

class PdfDataDescriptorSource {
    val pageIndex: Int
    /**
     * This is mutable, and AutoRotateMergeStep maps it to a native z-position by ordinal.
     */
    var zOrder: PageZOrder = PageZOrder.FOREGROUND
    /**
     * This matrix is passed unchanged to the native merge as the page transformation.
     */
    val matrix: Matrix
    val position: PagePosition?
    private val context: Context
    private val uri: Uri?
    private var password: String? = null
    private val dataSource: DocumentDataSource?

    constructor(
        context: Context,
        pdfFile: Uri,
        pageIndex: Int,
        matrix: Matrix
    ) {
        ik.a(context, "context")
        ik.a(pdfFile, "pdfFile")
        ik.a(matrix, "matrix")
        this.context = context
        uri = pdfFile
        this.pageIndex = pageIndex
        position = null
        this.matrix = matrix
        dataSource = null
    }

    fun toNativeDataDescriptor(): NativeDataDescriptor {
        return if (uri != null) {
            // Prefer a direct file path; fall back to reading through the content resolver.
            val path = l9.a(context, uri)
            if (path != null) {
                val fileDescriptor = NativeDataDescriptor(path, null, password, null, null)
                fileDescriptor
            } else {
                val descriptor =
                    b6.createNativeDataDescriptor(ContentResolverDataProvider(uri), password)
                descriptor
            }
        } else {
            // This branch is taken only when there is no Uri, so the descriptor is built from
            // dataSource instead.
            val descriptor = b6.createNativeDataDescriptor(dataSource, password)
            descriptor
        }
    }
}
