/*
 * Holds a three-part numeric version, ordered by major, then minor, then patch, with equality and
 * hashing over the same three numbers. parse turns dotted text into a Version and falls back to
 * 0.0.0 when the text is null, empty or unusable.
 */
package o

import common.AppLogger.warn

class Version(private val major: Int, private val minor: Int, private val patch: Int) : Comparable<Version> {

    override fun compareTo(other: Version): Int {
        if (major != other.major) {
            // Returns the raw difference, not -1/0/1: comparing 3.x with 1.x gives 2. Only the
            // sign carries meaning.
            return major - other.major
        }

        if (minor != other.minor) {
            return minor - other.minor
        }

        return patch - other.patch
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Version) return false

        if (major != other.major) return false
        if (minor != other.minor) return false
        if (patch != other.patch) return false

        return true
    }

    override fun hashCode(): Int {
        var result = major
        result = 31 * result + minor
        result = 31 * result + patch
        return result
    }

    override fun toString(): String {
        return "Version(major=$major, minor=$minor, patch=$patch)"
    }

    companion object {

        private val EMPTY = Version(0, 0, 0)

        fun parse(version: String?): Version {
            if (version == null || version.isEmpty()) {
                return EMPTY
            }

            try {
                // Comparison signs are stripped, so ">=1.2.3" parses as 1.2.3.
                val cleanedVersion = version.replace("=", "")
                        .replace(">", "")
                        .replace("<", "")
                val data = cleanedVersion.split(".")
                if (data.size != 3) {
                    throw IllegalArgumentException("Version should have major, minor and patch")
                }

                return Version(Integer.parseInt(data[0]), Integer.parseInt(data[1]), Integer.parseInt(data[2]))
            } catch (ex: Exception) {
                warn(ex, "Impossible to parse $version")
                return EMPTY
            }
        }
    }
}
