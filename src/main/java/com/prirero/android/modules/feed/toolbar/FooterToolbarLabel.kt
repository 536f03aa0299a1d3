package com.prirero.android.modules.feed.toolbar

import android.content.Context
import com.bayer.ph.bayerspotme.R

/** The feed footer block's buttons (e.g. reaction and comment counts): description text. */
class FooterToolbarLabel(context: Context) : FooterToolbarText(context, R.style.SocialFeed_Description)
