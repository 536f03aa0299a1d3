/*
 * A single callback that lets a waiting step continue.
 */
package o;

/** A step of a step sequence, which goes on once its handler lets it (o.GestureTracker, as a StepHandler). */
public interface Step {
    void proceed();
}
