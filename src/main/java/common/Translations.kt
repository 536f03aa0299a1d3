package common

/** Holds the app's translator (a LocaleTranslator) and translates through it; TranslationHelper is another name for it. */
object Translations {
    private val shared: Translator by lazy { LocaleTranslator() }

    @JvmStatic fun getInstance(): Translator = shared
    @JvmStatic fun getTranslator(): Translator = shared
    @JvmStatic fun get(): Translator = shared
    @JvmStatic val current: Translator get() = shared

    @JvmStatic fun translate(key: String?): String = shared.translate(key)
    @JvmStatic fun translate(key: String?, vararg args: Any?): String = shared.translate(key, *args)
}

typealias TranslationHelper = Translations
