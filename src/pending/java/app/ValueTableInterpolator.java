/*
 * Maps an input in (0,1) by linear interpolation between equally spaced samples, clamping inputs
 * at or beyond the ends to 0 and 1.
 */
package app;

import android.view.animation.Interpolator;

public abstract class ValueTableInterpolator implements Interpolator {

    private float[] values;
    private float step;

    public ValueTableInterpolator() {
    }

    public ValueTableInterpolator(float[] values) {
        this.values = values;
        this.step = 1.0f / (values.length - 1);
    }

    @Override
    public float getInterpolation(float input) {
        if(input >= 1.0f) {
            return 1.0f;
        }
        if(input <= 0f) {
            return 0f;
        }

        // With 5 values the step is 0.25; input 0.6 gives position 2 and weight 0.4, so the result
        // is values[2] plus 0.4 times (values[3] minus values[2]).
        int position = Math.min((int) (input * (values.length - 1)), values.length - 2);

        float quantized = position * step;
        float diff = input - quantized;
        float weight = diff / step;

        return values[position] + weight * (values[position + 1] - values[position]);

    }
}
