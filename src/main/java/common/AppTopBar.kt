package common

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.runtime.Composable

/** A screen's top bar: its title, a back arrow when [onNavigationClick] is given, and its actions. */
@Composable
fun AppTopBar(
    title: String?,
    onNavigationClick: (() -> Unit)?,
    actions: @Composable RowScope.() -> Unit = {},
) {
    TopAppBar(
        title = { Text(title.orEmpty()) },
        navigationIcon = if (onNavigationClick != null) {
            {
                IconButton(onClick = onNavigationClick) {
                    Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                }
            }
        } else {
            null
        },
        actions = actions,
    )
}
