/*
 * Pairs a supplementary text and icon URL with an optional AppScriptInfo action, passes id and
 * action up to ActionItem, and defines equals, hashCode and toString over all four values.
 */
package shared

import com.prirero.android.models.AppScriptInfo
import java.util.UUID

class Supplementary private constructor(
    @JvmField val supplementaryText: String?,
    @JvmField val supplementaryIconUrl: String?,
    override val action: AppScriptInfo?,
    override val id: String,
) : ActionItem(id, action) {
    /**
     * Gives each instance a new random UUID as id, so separately built items with the same text,
     * icon and action are not equal.
     */
    public constructor(
        supplementaryText: String?,
        supplementaryIconUrl: String?,
        action: AppScriptInfo?,
    ) : this(
        supplementaryText = supplementaryText,
        supplementaryIconUrl = supplementaryIconUrl,
        action = action,
        id = UUID.randomUUID().toString(),
    )

    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Supplementary) return false
        if (supplementaryText != other.supplementaryText) return false
        if (supplementaryIconUrl != other.supplementaryIconUrl) return false
        if (action != other.action) return false
        if (id != other.id) return false
        return true
    }

    override fun hashCode(): Int {
        var result = supplementaryText?.hashCode() ?: 0
        result = 31 * result + (supplementaryIconUrl?.hashCode() ?: 0)
        result = 31 * result + (action?.hashCode() ?: 0)
        // Mixes the same four fields that equals compares, which keeps hashCode consistent with
        // equals.
        result = 31 * result + (id.hashCode())
        return result
    }

    /**
     * The action and the id are printed together with no separator.
     */
    public override fun toString(): String =
        "Supplementary(supplementaryText=$supplementaryText, supplementaryIconUrl=$supplementaryIconUrl, action=$action$id)"
}
