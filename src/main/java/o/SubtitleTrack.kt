/*
 * Describes one subtitle option by its track group hash, optional label and language, and whether
 * it is selected, with value equality and hashing over all four fields.
 */
package o

class SubtitleTrack(
    val trackGroupHash: Int,
    val label: String?,
    val lang: String?,
    val selected: Boolean,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SubtitleTrack) return false

        if (trackGroupHash != other.trackGroupHash) return false
        if (label != other.label) return false
        if (lang != other.lang) return false
        return selected == other.selected
    }

    /**
     * Folds the fields with multiplier 31, nulls counting as 0, so equal tracks hash equally; for
     * example, hash 5 with null label and lang, selected, gives ((5*31)*31)*31+1 = 148956.
     */
    override fun hashCode(): Int {
        var result = trackGroupHash
        result = 31 * result + (label?.hashCode() ?: 0)
        result = 31 * result + (lang?.hashCode() ?: 0)
        result = 31 * result + (if (selected) 1 else 0)
        return result
    }

    override fun toString(): String =
        "SubtitleTrack(trackGroupHash=$trackGroupHash, label=$label, lang=$lang, selected=$selected)"
}
