/*
 * Content item carrying a MediaTextConfig, forwarding its id and nullable action to ContentItem.
 */
package app

import com.prirero.android.models.AppScriptInfo
import o.ContentItem
import o.MediaTextConfig

data class MediaTextElement(override val id: String, override val action: AppScriptInfo?, val config: MediaTextConfig) : ContentItem(id, action)
