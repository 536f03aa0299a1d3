/*
 * Sets the default locale to France and checks LocaleTranslator.translate. A dotted key walks the
 * nested translation maps down to a per-language entry, %s slots are filled from the arguments in
 * order, and an unknown key comes back unchanged.
 */
package common

import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** translate(key[, arg]) picks the device language's text of a dotted key and falls back to the key itself. */
@RunWith(RobolectricTestRunner::class)
class LocaleTranslatorTest {
    /**
     * The default locale is JVM-wide, so it is captured here and restored after each test.
     */
    private val saved = Locale.getDefault()

    @Before
    fun setUp() {
        ServiceLocator.init(RuntimeEnvironment.getApplication())
        Locale.setDefault(Locale.FRANCE)
    }

    @After
    fun tearDown() = Locale.setDefault(saved)

    @Test
    fun translatesDottedKeysForTheDeviceLanguage() {
        val translator = LocaleTranslator()
        // The nesting mirrors the key: general, then error, then one text per language code; the
        // fr text is the one picked.
        translator.setTranslations(mapOf("general" to mapOf("error" to mapOf("en" to "Error %s", "fr" to "Erreur %s"))))

        assertEquals("Erreur 42", translator.translate("general.error", "42"))
        // There is no entry at general.missing, so the key itself is returned.
        assertEquals("general.missing", translator.translate("general.missing"))
    }

    @Test
    fun fillsEveryFormatSlotWithItsArgument() {
        val translator = LocaleTranslator()
        translator.setTranslations(mapOf("agenda" to mapOf("range" to mapOf("en" to "From %s to %s", "fr" to "De %s à %s"))))

        // Both slots are filled in order, 9h and then 10h.
        assertEquals("De 9h à 10h", translator.translate("agenda.range", "9h", "10h"))
    }
}
