/*
 * Condition controller fed by the registry's state tracker; it applies to tasks whose requirements
 * are marked required.
 */
package app;

import android.content.Context;

public final class NegatedCondition extends ConditionController {
    @Override
    final boolean appliesTo(TaskSpec spec) {
        return spec.requirements.required;
    }

    public NegatedCondition(Context context, BackgroundExecutor executor) {
        super(TrackerRegistry.get(context, executor).stateTracker);
    }

    // Constrained while the tracked flag is false.
    @Override
    final boolean isConstrained(Object value) {
        // The cast throws ClassCastException for a non-Boolean value, and unboxing throws
        // NullPointerException on null.
        return !((Boolean) value).booleanValue();
    }
}
