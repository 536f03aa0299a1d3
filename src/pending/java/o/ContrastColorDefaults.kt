package o

import com.prirero.android.helpers.ContrastModeColor

object ContrastColorDefaults {
    fun resolve(resolver: ContrastColorResolver, value: Long, color: ContrastModeColor): Long {
        return resolver.colorOrContrastModeColor(value, color, false)
    }
}
