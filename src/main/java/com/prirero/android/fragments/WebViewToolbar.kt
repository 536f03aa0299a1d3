/*
 * Builds the fragment's top bar from its title, an optional up button, the nav doc's action list
 * in order, and a video call button. That button is shown only while the view model's breakout
 * menu flag is true.
 */
package com.prirero.android.fragments

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Videocam
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.fragment.NavHostFragment
import coil.compose.rememberImagePainter
import common.AppTopBar
import common.ImageUrlResolver
import common.ServiceLocator

@Composable
internal fun WebViewToolbar(fragment: WebViewNavFragment) {
    // The flag is read once per composition and set by showVideoBreakoutMenu when a registration
    // notice arrives.
    val isVideoBreakoutMenuVisible = fragment.viewModel.isVideoBreakoutMenuVisible.value
    AppTopBar(
        title = fragment.title,
        onNavigationClick = if (fragment.hasNavIcon) {
            { NavHostFragment.findNavController(fragment).navigateUp() }
        } else {
            null
        },
        actions = {
            for (action in fragment.navDoc.navigationBarActions) {
                // Each action, with or without an icon, delegates its click to the fragment's
                // handleNavigationAction.
                val onClick: () -> Unit = { fragment.handleNavigationAction(action) }
                if (action.iconUrl.isNullOrEmpty()) {
                    // Actions without an icon are shown as clickable text
                    Text(action.title.orEmpty(), Modifier.clickable(onClick = onClick))
                } else {
                    // The icon URL is resolved through ImageUrlResolver with the repository before
                    // Coil loads it. The image is drawn at 24 by 24 dp, with the action title as
                    // its content description.
                    val painter = rememberImagePainter(
                        ImageUrlResolver.resolve(action.iconUrl, ServiceLocator.repository(), false)
                    )
                    IconButton(onClick = onClick) {
                        Image(
                            painter,
                            contentDescription = action.title,
                            modifier = Modifier.width(24.dp).height(24.dp)
                        )
                    }
                }
            }
            if (isVideoBreakoutMenuVisible) {
                // openVideoActivity does nothing when no breakout id is known, so this button can
                // show without launching anything.
                IconButton(onClick = { fragment.openVideoActivity() }) {
                    Icon(Icons.Filled.Videocam, contentDescription = null)
                }
            }
        }
    )
}
