/*
 * A step view preset to mode 1 with two steps joined by a separator; both constructors build the
 * same chain.
 */
package o;

import android.content.Context;
import android.util.AttributeSet;

public final class ChainedStepView extends StepView {
    public ChainedStepView() {
        initChain();
    }

    private void initChain() {
        setMode(1);
        // Steps appear in call order: step 2, the separator, then step 1.
        addStep(new ChainStep(2))
                .addStep(new ChainSeparator())
                .addStep(new ChainStep(1));
    }

    public ChainedStepView(final Context context, final AttributeSet set) {
        super(context, set);
        initChain();
    }
}
