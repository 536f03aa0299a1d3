/*
 * A footer element with a label, optional image URL and action. The public constructor assigns a
 * random UUID as the id, and update returns a copy with fields replaced from a map.
 */
package o

import com.prirero.android.models.AppScriptInfo
import java.util.UUID

internal data class FooterAction private constructor(
  val label: String,
  val imageUrl: String?,
  override val action: AppScriptInfo?,
  override val id: String
) : FooterElement(id, action) {

  constructor(
    label: String,
    imageUrl: String?,
    action: AppScriptInfo?
  ) : this(label, imageUrl, action, UUID.randomUUID().toString())

  override fun update(data: Any, source: String): FooterElement {

    // Data that is not a map leaves the element unchanged; source is ignored.
    val map  = data as? Map<*, *> ?: return this

    // The copy keeps the same id. A missing or non-string key keeps the old value, so {"label": 5}
    // changes nothing.
    return copy(
      label = map["label"] as? String ?: this.label,
      imageUrl = map["icon_url"] as? String ?: this.imageUrl
    )
  }
}
