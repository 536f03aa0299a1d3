/*
 * A shadow operation that draws a list of other shadow operations in list order. Each one gets the
 * matrix stored at construction, and the matrix passed to draw is ignored.
 */
package o;

final class CompositeShadowDrawer extends ShadowPathBuilder.ShadowOp {
    private java.util.List drawers;
    private android.graphics.Matrix transform;

    CompositeShadowDrawer(java.util.List drawers, android.graphics.Matrix transform) {
        super();
        this.drawers = drawers;
        this.transform = transform;
    }

    @Override
    public final void draw(android.graphics.Matrix matrix, ShadowRenderer shadowRenderer, int shadowSize, android.graphics.Canvas canvas) {
        java.util.Iterator iterator = this.drawers.iterator();

        while (iterator.hasNext()) {
            ShadowPathBuilder.ShadowOp shadowOp = (ShadowPathBuilder.ShadowOp) iterator.next();
            // The stored transform is passed, not the matrix argument.
            shadowOp.draw(this.transform, shadowRenderer, shadowSize, canvas);
        }

    }
}
