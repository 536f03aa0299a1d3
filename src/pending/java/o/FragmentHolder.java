package o;

import com.pspdfkit.ui.PdfFragment;

/**
 * Gives access to a {@link PdfFragment}.
 */
public interface FragmentHolder extends BatchFileDataWriter {

    /**
     * Returns the underlying PSPDFKit fragment managed by this object.
     */
    PdfFragment getFragment();
}
