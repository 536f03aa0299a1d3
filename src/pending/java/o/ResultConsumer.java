/*
 * Callback that passes its stored id and the received object, cast to a Receiver, to
 * ResultDeliveryHelper.
 */
package o;

import com.pspdfkit.internal.je;

public final class ResultConsumer implements je.a {
    private int id;

    public ResultConsumer(final PdfDocument document, int id) {
        this.id = id;
    }

    @Override
    public final void apply(final Object object) {
        // The cast throws ClassCastException if the object is not a ResultDelivery.Receiver.
        ResultDeliveryHelper.deliver(this.id, (ResultDelivery.Receiver) object);
    }

}
