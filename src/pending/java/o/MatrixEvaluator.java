/*
 * Animates between two Matrix values by blending their nine entries with the animation fraction.
 * The evaluator owns its scratch arrays and a single result matrix, so each call overwrites the
 * matrix returned by the previous call.
 */
package o;

import android.animation.TypeEvaluator;
import android.graphics.Matrix;

public class MatrixEvaluator implements TypeEvaluator
{
    private final float[] startValues;
    private final float[] endValues;
    private final Matrix result;
    
    public MatrixEvaluator() {
        this.startValues = new float[9];
        this.endValues = new float[9];
        this.result = new Matrix();
    }
    
    @Override
    public Object evaluate(final float n, final Object o, final Object o2) {
        return this.interpolate(n, (Matrix)o, (Matrix)o2);
    }
    
    // Linearly interpolates each of the nine matrix entries; the returned matrix is reused
    public Matrix interpolate(final float n, final Matrix matrix, final Matrix matrix2) {
        matrix.getValues(this.startValues);
        matrix2.getValues(this.endValues);
        for (int i = 0; i < 9; ++i) {
            final float[] endValues = this.endValues;
            // Example: start 1, end 3 and fraction 0.25 give 1 + 2 * 0.25 = 1.5. Results are
            // written back into endValues, which then feeds setValues.
            endValues[i] = this.startValues[i] + (endValues[i] - this.startValues[i]) * n;
        }
        this.result.setValues(this.endValues);
        return this.result;
    }
}
