package com.prirero.android.homefeed

import com.fasterxml.jackson.databind.JsonNode

/** What the feed's items are drawn with: the nav's theme directives the blocks are themed by. */
class ImageInfo(val navThemeDirectives: JsonNode)
