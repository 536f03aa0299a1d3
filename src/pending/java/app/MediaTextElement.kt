package app

import com.prirero.android.models.AppScriptInfo

data class MediaTextElement(override val id: String, override val action: AppScriptInfo?, val config: MediaTextConfig) : Element(id, action)
