package o

// Names the files in this package use for the translator, common.Translator (Kotlin callers).
typealias TrHelper = common.Translator
typealias Translator = common.Translator
typealias TranslationHelper = common.Translations
