// Stand-in for PSPDFKit (a commercial PDF renderer and editor that is not served here): a plain, read-only view of a
// PDF file with only the members the app calls. It counts the file's page objects and reads each page's text from its
// plain (uncompressed) content stream; it renders nothing. Annotations added to it are kept in memory, not written.
package com.pspdfkit.document;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.pspdfkit.annotations.AnnotationProvider;

/** Stand-in for PSPDFKit's PdfDocument: a loaded PDF file and its page count. */
public class PdfDocument {
    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?![a-zA-Z])");
    private static final Pattern OBJECT = Pattern.compile("(\\d+)\\s+0\\s+obj(.*?)endobj", Pattern.DOTALL);
    private static final Pattern CONTENTS = Pattern.compile("/Contents\\s+(\\d+)\\s+0\\s+R");
    private static final Pattern STREAM = Pattern.compile("stream\\r?\\n(.*?)endstream", Pattern.DOTALL);
    private static final Pattern SHOWN_TEXT = Pattern.compile("\\(((?:\\\\.|[^\\\\)])*)\\)\\s*T[jJ]");

    private final File file;
    private final int pageCount;
    private final List<String> pageTexts = new ArrayList<>();
    private final AnnotationProvider annotationProvider = new AnnotationProvider(() -> modified = true);
    private volatile boolean modified;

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
        Map<String, String> objects = new HashMap<>();
        for (Matcher m = OBJECT.matcher(text); m.find(); ) objects.put(m.group(1), m.group(2));
        for (Matcher m = OBJECT.matcher(text); m.find(); ) {
            if (!PAGE.matcher(m.group(2)).find()) continue;
            StringBuilder pageText = new StringBuilder();
            Matcher contents = CONTENTS.matcher(m.group(2));
            String stream = contents.find() ? objects.get(contents.group(1)) : null;
            Matcher body = stream == null ? null : STREAM.matcher(stream);
            if (body != null && body.find()) {
                for (Matcher shown = SHOWN_TEXT.matcher(body.group(1)); shown.find(); ) {
                    if (pageText.length() > 0) pageText.append(' ');
                    pageText.append(shown.group(1).replaceAll("\\\\(.)", "$1"));
                }
            }
            pageTexts.add(pageText.toString());
        }
    }

    /** The text shown on a page (empty for a page without text, e.g. a scanned image). */
    public String getPageText(int pageIndex) {
        return pageIndex >= 0 && pageIndex < pageTexts.size() ? pageTexts.get(pageIndex) : "";
    }

    public AnnotationProvider getAnnotationProvider() {
        return annotationProvider;
    }

    /** Whether annotations were added since the last save. */
    public boolean wasModified() {
        return modified;
    }

    /** Saves the changes (the annotations stay in memory): true when there were any. */
    public boolean saveIfModified() {
        boolean was = modified;
        modified = false;
        return was;
    }

    public int getPageCount() {
        return pageCount;
    }

    public File getFile() {
        return file;
    }
}
