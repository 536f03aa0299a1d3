/*
 * Gives each row render type its contrast-mode colors, keyed by the role names "title",
 * "subtitle", "background" and "divider". Each listed type gets a new map on each call. Unlisted
 * types get an empty map, so callers must handle absent roles.
 */
package o

import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.models.navdoc.RowRenderType
import java.util.HashMap

object RowColors {

    /**
     * The only set with a "divider" entry, shared by sync rows and item rows and rebuilt on each
     * call.
     */
    private fun defaultColors(): HashMap<String, ContrastModeColor> =
        hashMapOf(
            "title" to ContrastModeColor.Foreground1,
            "subtitle" to ContrastModeColor.Foreground1,
            "background" to ContrastModeColor.Background4,
            "divider" to ContrastModeColor.Background3
        )

    @JvmStatic
    fun colorsFor(type: RowRenderType): Map<String, ContrastModeColor> =
        when (type) {
            // Background3 with a Foreground2 subtitle and no divider entry.
            RowRenderType.TextRowApi -> hashMapOf(
                "background" to ContrastModeColor.Background3,
                "title" to ContrastModeColor.Foreground1,
                "subtitle" to ContrastModeColor.Foreground2
            )

            RowRenderType.SyncRow -> defaultColors()
            // Profile and person rows keep the default Background4 but take a Foreground2 subtitle
            // and no divider.
            RowRenderType.SpotManNewProfileRow, RowRenderType.PersonRow ->
                hashMapOf(
                    "background" to ContrastModeColor.Background4,
                    "title" to ContrastModeColor.Foreground1,
                    "subtitle" to ContrastModeColor.Foreground2
                )

            // Section header rows use the same colors as the profile and person rows.
            RowRenderType.SpotManSectionHeaderRow ->
                hashMapOf(
                    "background" to ContrastModeColor.Background4,
                    "title" to ContrastModeColor.Foreground1,
                    "subtitle" to ContrastModeColor.Foreground2
                )

            // Sponsor and conversation rows set fewer roles, so a lookup of "subtitle" or
            // "divider" returns null for them.
            RowRenderType.SponsorRow ->
                hashMapOf(
                    "background" to ContrastModeColor.Background3,
                    "title" to ContrastModeColor.Foreground1
                )

            RowRenderType.ConversationRow -> hashMapOf(
                "background" to ContrastModeColor.Background2
            )

            RowRenderType.ConversationMessageRow -> hashMapOf(
                "background" to ContrastModeColor.Background3,
                "title" to ContrastModeColor.Foreground1
            )
            RowRenderType.SpotManItemRow -> defaultColors()
            else -> emptyMap()
        }
}
