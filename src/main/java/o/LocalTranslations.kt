package o

import androidx.compose.runtime.staticCompositionLocalOf
import common.ServiceLocator
import common.Translator

/** The translations the app's Compose screens read their texts from (o/CaptionsMenu.kt, o/WhoIsWatching.kt): the app's translator. */
val LocalTranslations = staticCompositionLocalOf<Translator> { ServiceLocator.getTranslator() }
