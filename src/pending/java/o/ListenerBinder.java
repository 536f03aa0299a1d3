/*
 * Applies a document and configuration to a DocumentSource.Holder. The holder receives the
 * document, each item is given the document and configuration, and each then gets the scheduler as
 * its hide listener. Finally the holder's getItems is registered with the scheduler's listeners.
 */
package o;

import com.pspdfkit.configuration.PdfConfiguration;
import com.pspdfkit.internal.di;
import com.pspdfkit.internal.ik;
import com.pspdfkit.internal.je;
import com.pspdfkit.internal.ld;

import java.util.Iterator;

public final class ListenerBinder implements je.a {
    private DocumentSource scheduler;
    private DocumentModel document;
    private PdfConfiguration configuration;

    public final void apply(Object target) {
        DocumentSource scheduler = this.scheduler;
        DocumentModel document = this.document;
        PdfConfiguration configuration = this.configuration;
        // The target must be a DocumentSource.Holder, or this cast throws ClassCastException.
        DocumentSource.Holder holder = (DocumentSource.Holder)target;
        ik.a(scheduler, "onHideListener");
        holder.document = document;

        di item;
        // The loop's update clause runs after each body. So every item gets item.a with the
        // document and configuration before setOnHideListener is set on it.
        for(Iterator iterator = holder.items.iterator(); iterator.hasNext(); item.setOnHideListener(scheduler)) {
            item = (di)iterator.next();
            item.a((ld)document, configuration);
        }

        scheduler.listeners.a(DocumentSource.Holder::getItems);
    }

    public ListenerBinder(DocumentSource scheduler, DocumentModel document, PdfConfiguration configuration) {
        this.scheduler = scheduler;
        this.document = document;
        this.configuration = configuration;
    }
}
