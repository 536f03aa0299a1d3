package o

import androidx.compose.runtime.staticCompositionLocalOf
import common.ServiceLocator
import common.Translator

/** The translations a Compose sheet reads its texts from (o/CaptionsMenu.kt): the app's translator. */
val LocalTranslations = staticCompositionLocalOf<Translator> { ServiceLocator.getTranslator() }
