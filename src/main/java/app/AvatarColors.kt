package app

import android.graphics.Color
import kotlin.math.abs

/** The avatar colour of a participant id (the palette and rule of o.AvatarColors.colorFor, which waits on live's Question). */
object AvatarColors {
    private val colors = arrayOf("#6F1E00", "#705000", "#886F65", "#74564A", "#3B2823", "#B04021", "#CC3E20", "#80762C", "#457A3B",
            "#305C28", "#36685D", "#10828F", "#C4281B", "#C73461", "#B22F5B", "#7D1F4E", "#B52C61", "#9E50B6", "#8232A4", "#612794", "#431E87",
            "#9B2EF5",
            "#A60064", "#700041", "#775BBC", "#6041B1", "#7355F6", "#5823E1", "#5E6CBB", "#3466F6", "#2F65B9", "#1E499C", "#1A2679", "#001082",
            "#001082", "#00185A",
            "#DA1F77", "#965635", "#6162A9", "#7CA00D", "#529AA3", "#296FB4", "#264C41", "#596D79", "#495A63", "#757575", "#616161", "#212121",
            "#E46C51", "#D08015")

    fun colorFor(id: String): Int = Color.parseColor(colors[abs(id.hashCode()) % colors.size])
}
