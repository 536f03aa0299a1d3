/*
 * Builds an Intent that launches a document viewer activity, filling in DocumentViewerActivity and
 * a configuration built from the context when none were set. When no custom source is present,
 * build checks the document sources in a fixed order: URIs, then data providers, then an image
 * URI, then an image data provider. Only URI sources are also set as the intent's data. The rest
 * of the builder's state travels in one extra made by createExtras.
 */
package o;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcelable;

import com.pspdfkit.configuration.activity.PdfActivityConfiguration;
import com.pspdfkit.exceptions.PSPDFKitException;

import java.util.List;

public final class ActivityIntentBuilder extends BaseIntentBuilder {
    /**
     * When left null, build substitutes DocumentViewerActivity, so any subclass can be set here to
     * launch a different viewer.
     */
    public Class<? extends DocumentViewerActivity> activityClass;

    @Override
    public final BaseIntentBuilder applyConfiguration(PdfActivityConfiguration pdfActivityConfiguration) {
        // The cast assumes the superclass returns this same builder instance. Any other return
        // would throw ClassCastException.
        return (ActivityIntentBuilder) super.applyConfiguration(pdfActivityConfiguration);
    }

    @Override
    public final BaseIntentBuilder applyPasswords(String[] values) {
        return (ActivityIntentBuilder) super.applyPasswords(values);
    }

    /**
     * When a custom source is set, every source check below is skipped. Only the first URI becomes
     * intent data, and an empty URI list leaves the data unset. Each data provider, and an image
     * data provider, must implement Parcelable or a PSPDFKitException is thrown.
     */
    public final Intent build() {
        if (this.activityClass == null) {
            this.activityClass = DocumentViewerActivity.class;
        }
        if (this.configuration == null) {
            this.configuration = new PdfActivityConfiguration.Builder(this.context).build();
        }
        Intent intent = new Intent(this.context, this.activityClass);
        if (this.customSource == null) {
            if (this.documentUris != null) {
                if (!this.documentUris.isEmpty()) {
                    intent.setData(this.documentUris.get(0));
                }
            } else if (this.dataProviders != null) {
                for (DataProvider dataProvider : this.dataProviders) {
                    if (!(dataProvider instanceof Parcelable)) {
                        throw new PSPDFKitException("The DataProvider must implement Parcelable when used with the PdfActivity.");
                    }
                }
            } else if (imageDocumentUri != null) {
                intent.setData(imageDocumentUri);
            } else if (imageDataProvider != null && !(imageDataProvider instanceof Parcelable)) {
                throw new PSPDFKitException("The ImageDocument data provider must implement Parcelable when used with the PdfActivity.");
            }
        }
        // The receiving activity must read the builder state from this single extra key.
        intent.putExtra("PSPDF.InternalExtras", createExtras());
        return intent;
    }

    @Override
    protected final BaseIntentBuilder self() {
        return this;
    }

    public ActivityIntentBuilder(Context context, List list, List list2) {
        super(context, list, list2);
    }

    /**
     * Public fluent form of applyConfiguration that returns the concrete type, so calls can be
     * chained without casting.
     */
    public final ActivityIntentBuilder configuration(PdfActivityConfiguration pdfActivityConfiguration) {
        return (ActivityIntentBuilder) super.applyConfiguration(pdfActivityConfiguration);
    }

    public final ActivityIntentBuilder passwords(String... values) {
        return (ActivityIntentBuilder) super.applyPasswords(values);
    }

    /**
     * Package-private constructor for a single URI or a single data provider.
     */
    ActivityIntentBuilder(Context context, Uri uri, DataProvider dataProvider) {
        super(context, uri, dataProvider);
    }
}
