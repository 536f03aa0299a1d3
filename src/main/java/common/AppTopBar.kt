/*
 * Composable wrapper that passes the title, the navigation callback and the actions unchanged to
 * TopBarComposables.read, so callers can use this name and parameter order.
 */
package common

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import o.TopBarComposables

/**
 * A screen's top bar under the name the first commit's WebViewToolbar calls: the first commit's top bar
 * (TopBarComposables.read) with its title, a back arrow when [onNavigationClick] is given, and its actions.
 */
@Composable
fun AppTopBar(
    title: String?,
    onNavigationClick: (() -> Unit)?,
    actions: @Composable RowScope.() -> Unit = {},
) {
    TopBarComposables.read(text = title, onClick = onNavigationClick, content = actions)
}
