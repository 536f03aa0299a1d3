/*
 * Initials take the uppercased first letter of at most two space-separated words: "ann  marie lee"
 * gives "AM", and a blank name gives none.
 */
package o

import android.graphics.Color
import android.graphics.drawable.Drawable

/** The picture shown for a person without a photo: a grey circle with the initials of [load]'s name. */
object PlaceholderDrawables {

    @JvmStatic
    fun load(fullName: String): Drawable = LetterDrawable.Builder().round().build(
        fullName.split(' ').filter { it.isNotBlank() }.take(2).joinToString("") { it.first().uppercase() },
        Color.LTGRAY
    )
}
