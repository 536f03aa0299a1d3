/*
 * Subclasses of StepsCallback implement the step counter's ResultListener.
 */
package common

/** The callbacks of the fitness reads: a value or an error message (Components.StepCounter's listener). */
object FetchHelper {
    abstract class StepsCallback : Components.StepCounter.ResultListener
}
