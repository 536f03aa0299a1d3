// Stand-in for PSPDFKit (a commercial PDF renderer and editor that is not served here): a plain, read-only view of a
// PDF file with only the members the app calls. It counts the file's page objects; it renders and edits nothing.
package com.pspdfkit.document;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Stand-in for PSPDFKit's PdfDocument: a loaded PDF file and its page count. */
public class PdfDocument {
    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?![a-zA-Z])");

    private final File file;
    private final int pageCount;

    PdfDocument(File file) throws IOException {
        byte[] bytes = Files.readAllBytes(file.toPath());
        String text = new String(bytes, StandardCharsets.ISO_8859_1);
        if (!text.startsWith("%PDF-")) {
            throw new IOException("Not a PDF document: " + file);
        }
        Matcher matcher = PAGE.matcher(text);
        int pages = 0;
        while (matcher.find()) pages++;
        this.file = file;
        this.pageCount = pages;
    }

    public int getPageCount() {
        return pageCount;
    }

    public File getFile() {
        return file;
    }
}
