/*
 * Corner path builder that adds a quarter arc sweeping 90 degrees from 180, sized by two of its
 * inputs.
 */
package o;

public final class animateAppearance extends addOnItemTouchListener {
    float angle = -1.0f;

    @Override
    public final void buildCornerPath(consumePendingUpdateOperations path, float f, float f2, float f3) {
        path.read(0.0f, f2 * f3, 180.0f, 90.0f);
        // The side of the arc's bounding square is 2*f3*f2; for example, f2 0.5 and f3 10 give a
        // 10-unit square at the origin.
        float f4 = 2.0f * f3 * f2;
        path.addArc(0.0f, 0.0f, f4, f4, 180.0f, 90.0f);
    }
}
