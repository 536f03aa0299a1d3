/*
 * Names the eight colour slots of the contrast palette, with ordinals following the declaration
 * order, Primary first.
 */
package com.prirero.android.helpers

/** The colour slots of the contrast mode palette that ContrastModeHelper holds and the themers ask for. */
enum class ContrastModeColor {
    Primary, Foreground1, Foreground2, Background1, Background2, Background3, Background4, Background5
}
