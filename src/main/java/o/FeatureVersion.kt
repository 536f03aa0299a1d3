/*
 * A three-part version ordered by major, then minor, then patch.
 */
package o

/** A feature's version "major.minor.patch" (o.CombinedRumSessionListener compares a feature's version with these). */
data class FeatureVersion(val major: Int, val minor: Int, val patch: Int) : Comparable<FeatureVersion> {

    /**
     * Numbers compare as numbers: 1.10.0 is greater than 1.9.0.
     */
    override fun compareTo(other: FeatureVersion): Int =
        compareValuesBy(this, other, FeatureVersion::major, FeatureVersion::minor, FeatureVersion::patch)

    companion object {
        /** The version in [text]; missing or unreadable parts count as 0. */
        @JvmStatic
        fun parse(text: String?): FeatureVersion {
            // Parts after the third are ignored; e.g. "2.x.5.1" parses to 2.0.5, and null to
            // 0.0.0.
            val parts = text.orEmpty().split('.').map { it.trim().toIntOrNull() ?: 0 }
            return FeatureVersion(parts.getOrElse(0) { 0 }, parts.getOrElse(1) { 0 }, parts.getOrElse(2) { 0 })
        }
    }
}
