/*
 * Type aliases that give Localizer and common.Translations the other names callers use; they add
 * no new types.
 */
package o

// Names the files in this package use for the translator, Localizer (Kotlin callers).
typealias TrHelper = Localizer
typealias Translator = Localizer
typealias TranslationHelper = common.Translations
