/*
 * Maps a string to the result of a call on the wrapped reader view, which receives the view's own
 * write field together with the string.
 */
package o;

import com.pspdfkit.ui.PdfReaderView;

public final class ReaderViewFunction implements ValueMapper {
    private PdfReaderView readerView;

    @Override
    public final Object apply(Object obj) {
        PdfReaderView pdfReaderView = readerView;
        String str = (String) obj;
        return pdfReaderView.RemoteActionCompatParcelizer(pdfReaderView.write, str);
    }

    public ReaderViewFunction(PdfReaderView pdfReaderView) {
        this.readerView = pdfReaderView;
    }
}
