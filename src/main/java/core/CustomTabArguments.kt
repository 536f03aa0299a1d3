/*
 * Puts a string URI into a Bundle under ChromeCustomTabsNavigator.URI_KEY as a parsed Uri, not the
 * raw string. Uri.parse does not validate, so a malformed string still yields a Bundle.
 */
package core

import android.net.Uri
import android.os.Bundle
import androidx.core.os.bundleOf
import com.prirero.android.utils.fragments.ChromeCustomTabsNavigator

/** The arguments of the custom-tab destination (R.id.to_custom_tab): the URI that ChromeCustomTabsNavigator opens. */
object CustomTabArguments {
    @JvmStatic
    fun fromUri(uri: String): Bundle = bundleOf(ChromeCustomTabsNavigator.URI_KEY to Uri.parse(uri))
}
