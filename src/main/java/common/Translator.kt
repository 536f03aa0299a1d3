package common

/** The name the files in this package (and LocaleTranslator's callers) use for the translator, o.Localizer (Kotlin callers). */
typealias Translator = o.Localizer
