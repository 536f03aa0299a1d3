/*
 * Builds round letter avatars from a symbol and a background color. The symbol is either a name's
 * initials or a Greek letter plus a digit taken from a hash. The color is picked from a fixed
 * table by hash, so an equal hash always gives the same color.
 */
package o

import android.graphics.Color
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.ui.livestream.model.Question
import kotlin.math.abs

object AvatarColors {
    private val greek =
            arrayOf("α", "β", "γ", "δ", "ε", "ζ", "η", "θ", "ι", "κ", "λ", "μ", "ν", "ξ", "ο", "π", "ρ", "ς", "σ", "τ", "υ", "φ", "χ", "ψ",
                    "ω")

    private val colors = arrayOf("#6F1E00", "#705000", "#886F65", "#74564A", "#3B2823", "#B04021", "#CC3E20", "#80762C", "#457A3B",
            "#305C28", "#36685D", "#10828F", "#C4281B", "#C73461", "#B22F5B", "#7D1F4E", "#B52C61", "#9E50B6", "#8232A4", "#612794", "#431E87",
            "#9B2EF5",
            "#A60064", "#700041", "#775BBC", "#6041B1", "#7355F6", "#5823E1", "#5E6CBB", "#3466F6", "#2F65B9", "#1E499C", "#1A2679", "#001082",
            "#001082", "#00185A",
            "#DA1F77", "#965635", "#6162A9", "#7CA00D", "#529AA3", "#296FB4", "#264C41", "#596D79", "#495A63", "#757575", "#616161", "#212121",
            "#E46C51", "#D08015")

    /**
     * The symbol and the color can come from different keys. The symbol uses id when there is no
     * participant, while the color uses pid when it is present, so questions sharing a pid share a
     * color.
     */
    fun avatarFor(question: Question): LetterDrawable {
        val symbol = if (question.participant != null) {
            initials(question.participant)
        } else {
            symbolFor(question.id.hashCode())
        }

        val idHashCode = (question.pid ?: question.id).hashCode()

        // With 50 table entries, a hash of 123 picks index 123 % 50 = 23.
        val color = Color.parseColor(colors.get(abs(idHashCode) % colors.size))

        return LetterDrawable.Builder().beginConfig().endConfig().round().build(symbol, color)
    }

    fun avatarFor(symbol: String, color: Int): LetterDrawable {
        return LetterDrawable.Builder().beginConfig().endConfig().round().build(symbol, color)
    }

    // Avatar tinted with the theme's navigation bar background color.
    fun themedAvatar(symbol: String): LetterDrawable {
        val style = LetterDrawable.Builder().beginConfig().textColor(ThemeHelper.getInstance().titleFontColor)
                .endConfig().round()
    val color = ThemeHelper.getInstance().defaultTheme().getDefault().path("navigation_bar").path("background_color").asText()
        return style.build(symbol, ThemeHelper.getInstance().parseColor(color, Color.WHITE))
    }

    fun colorFor(idHashCode: Int): Int {
        return Color.parseColor(colors.get(abs(idHashCode) % colors.size))
    }

    // Greek letter followed by a single digit.
    fun symbolFor(idHashCode: Int): String {
        // The letter and the digit come from the same hash. For example, 27 gives index 27 % 25 =
        // 2 (γ) and digit 27 % 10 = 7, so the result is "γ7".
        return StringBuilder(greek.get(abs(idHashCode) % greek.size)).append(abs(idHashCode) % 10).toString()
    }

    /**
     * "ada lovelace" gives "AL". A trailing space leaves an empty last part, so "Ann " gives only
     * "A", and an empty name gives "".
     */
    fun initials(userName: String): String {
        val names = userName.split(" ")
        val initials = StringBuilder()

        when {
            names.size > 1 -> {
                initials.append(names.first()?.getOrNull(0) ?: "");
                initials.append(names.last()?.getOrNull(0) ?: "")
            }
            names.size == 1 -> initials.append(names.first()?.getOrNull(0) ?: "")
        }

        return initials.toString().uppercase()
    }
}
