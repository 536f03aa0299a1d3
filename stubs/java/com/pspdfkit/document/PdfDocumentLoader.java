// Stand-in for PSPDFKit (a commercial PDF renderer and editor that is not served here): opens a PDF file as the plain
// PdfDocument stand-in beside it.
package com.pspdfkit.document;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** Stand-in for PSPDFKit's PdfDocumentLoader: a file or content URI to a PdfDocument. */
public final class PdfDocumentLoader {
    private PdfDocumentLoader() {
    }

    public static PdfDocument openDocument(Context context, Uri uri) throws IOException {
        if ("file".equals(uri.getScheme())) {
            return new PdfDocument(new File(uri.getPath()));
        }
        File copy = File.createTempFile("document", ".pdf", context.getCacheDir());
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(copy)) {
            if (in == null) throw new IOException("Cannot open " + uri);
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        }
        return new PdfDocument(copy);
    }
}
