package o

import androidx.compose.runtime.staticCompositionLocalOf
import common.ServiceLocator
import common.Translator

/** The translations the app's Compose screens read their texts from: the app's translator. */
val LocalTranslations = staticCompositionLocalOf<Translator> { ServiceLocator.translator() }
