package o

import java.math.BigInteger

/**
 * A minimalistic implementation of the semantic versioning specification.
 *
 * @param major Semantic major version
 * @param minor Semantic minor version
 * @param patch Semantic patch version
 * @param description Suffix shown after a dash in [toString]; ignored when comparing
 */
class SemanticVersion private constructor(
    val major: Int,
    val minor: Int,
    val patch: Int,
    private val description: String
) : Comparable<SemanticVersion> {

    /**
     * This version packed into a single [BigInteger] for numeric comparison
     */
    private val bigInteger by lazy {
        // Packs major·2^64 + minor·2^32 + patch. For example, 1.2.3 becomes 2^64 + 2·2^32 + 3, so
        // comparison goes by major, then minor, then patch.
        major.toBigInteger()
            .shl(32)
            .or(minor.toBigInteger())
            .shl(32)
            .or(patch.toBigInteger())
    }

    companion object {
        /**
         * JvmStatic exposes this as a static field to Java callers.
         */
        @JvmStatic
        val V0_1_0 = SemanticVersion(0, 1, 0, "")
    }

    override fun compareTo(other: SemanticVersion): Int = this.bigInteger.compareTo(other.bigInteger)

    override fun toString(): String =
        "$major.$minor.$patch" + if (description.isBlank()) "" else "-$description"

    /**
     * description is ignored, matching compareTo and hashCode.
     */
    override fun equals(other: Any?): Boolean = other is SemanticVersion &&
            this.major == other.major &&
            this.minor == other.minor &&
            this.patch == other.patch

    override fun hashCode(): Int {
        var result = 17
        result = 31 * result + major
        result = 31 * result + minor
        result = 31 * result + patch
        return result
    }
}
