package o

/** A feature's version "major.minor.patch" (o.CombinedRumSessionListener compares a feature's version with these). */
data class RumFeature(val major: Int, val minor: Int, val patch: Int) : Comparable<RumFeature> {

    override fun compareTo(other: RumFeature): Int =
        compareValuesBy(this, other, RumFeature::major, RumFeature::minor, RumFeature::patch)

    companion object {
        /** The version in [text]; missing or unreadable parts count as 0. */
        @JvmStatic
        fun parse(text: String?): RumFeature {
            val parts = text.orEmpty().split('.').map { it.trim().toIntOrNull() ?: 0 }
            return RumFeature(parts.getOrElse(0) { 0 }, parts.getOrElse(1) { 0 }, parts.getOrElse(2) { 0 })
        }
    }
}
