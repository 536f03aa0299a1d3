/*
 * Both callbacks receive the Step, so the handler decides when to call proceed.
 */
package o;

/** Handles a step of a step sequence: onStep when the step comes (it goes on through Step.proceed), onSkip when it is skipped. */
public interface StepHandler {
    void onSkip(Step step);

    void onStep(Step step);
}
