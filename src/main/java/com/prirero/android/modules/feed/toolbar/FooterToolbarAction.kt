package com.prirero.android.modules.feed.toolbar

import android.content.Context
import com.bayer.ph.bayerspotme.R

/** The feed footer's action buttons (left/right actions, inline replies' actions): button text. */
class FooterToolbarAction(context: Context) : FooterToolbarText(context, R.style.SocialFeed_InlineButton)
