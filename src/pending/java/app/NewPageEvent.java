/*
 * Event holding one NewPage; accept hands that page to the visitor's onNewPageReady, a double
 * dispatch on the event type.
 */
package app;

import com.pspdfkit.internal.ik;

public final class NewPageEvent implements PageEvent {
    private final NewPage page;

    public NewPageEvent(NewPage newPage) {
        ik.a(newPage, "newPage");
        this.page = newPage;
    }

    @Override // app.PageEvent
    public final void accept(PageEvent.Visitor eventVisitor) {
        eventVisitor.onNewPageReady(this.page);
    }
}
