/*
 * Holds a fixed set of optional resource ids and drawables for one configured element, each left
 * null when not supplied. Values are staged on the mutable nested Builder and copied in one step
 * by the builder-taking constructor, so the resulting object never changes afterwards.
 */
package o

import android.graphics.drawable.Drawable

/**
 * Both constructors are private, so instances come only from code inside this class or its nested
 * Builder.
 */
internal class CoreConfig private constructor(
    val colorRes: Int?,
    val iconRes: Int?,
    val shapeRes: Int?,
    val subtitleRes: Int?,
    val titleRes: Int?,
    val backgroundDrawable: Drawable?,
    val thumbDrawable: Drawable?,
    val trackDrawable: Drawable?,
    val progressDrawable: Drawable?,
    val iconDrawable: Drawable?,
    val bottomDrawable: Drawable?,
    val dividerDrawable: Drawable?,
    val rightDrawable: Drawable?,
    val topDrawable: Drawable?,
    val leftDrawable: Drawable?
) {
    /**
     * Arguments are passed by name, so the different field order in Builder (left, right, top)
     * cannot swap drawables between properties.
     */
    private constructor(builder: Builder) : this(
        colorRes = builder.colorRes,
        iconRes = builder.iconRes,
        shapeRes = builder.shapeRes,
        subtitleRes = builder.subtitleRes,
        titleRes = builder.titleRes,
        backgroundDrawable = builder.backgroundDrawable,
        thumbDrawable = builder.thumbDrawable,
        trackDrawable = builder.trackDrawable,
        progressDrawable = builder.progressDrawable,
        iconDrawable = builder.iconDrawable,
        bottomDrawable = builder.bottomDrawable,
        dividerDrawable = builder.dividerDrawable,
        rightDrawable = builder.rightDrawable,
        topDrawable = builder.topDrawable,
        leftDrawable = builder.leftDrawable
    )

    /**
     * Each field starts null and stays null in the built config unless assigned before
     * construction.
     */
    class Builder {
        var colorRes: Int? = null
        var iconRes: Int? = null
        var shapeRes: Int? = null
        var subtitleRes: Int? = null
        var titleRes: Int? = null
        var backgroundDrawable: Drawable? = null
        var thumbDrawable: Drawable? = null
        var trackDrawable: Drawable? = null
        var progressDrawable: Drawable? = null
        var iconDrawable: Drawable? = null
        var bottomDrawable: Drawable? = null
        var leftDrawable: Drawable? = null
        var rightDrawable: Drawable? = null
        var topDrawable: Drawable? = null
        var dividerDrawable: Drawable? = null
    }
}
