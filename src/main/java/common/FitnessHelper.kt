package common

/**
 * The steps of a range as the steps function's batch reports them. The first commit's Components.StepManager reads
 * the count (Google Fit); this adds the range it was asked for.
 */
object FitnessHelper {
    /** The steps between [from] and [to] with the range, as the steps function reports them. */
    @JvmStatic
    suspend fun fetchSteps(from: Long, to: Long): Map<String, Any> =
        mapOf("steps" to Components.StepManager.readStepsSuspend(from, to), "from" to from, "to" to to)
}
