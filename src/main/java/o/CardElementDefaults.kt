/*
 * Top-level constants that reuse the media-text presenter's default title and subtitle colors,
 * font sizes, title line limit and image width, so both read the same values. Since they are const
 * val, each use copies the value in at its own call site. The corner radius default of 0 means
 * square corners.
 */
package o

import com.prirero.android.cardblock.elements.mediatext.MediaTextElementPresenterImpl

// The media-text element's defaults, which MediaTextConfig names; the values are the first commit's
// media-text presenter's own (MediaTextElementPresenterImpl). Written here; they exist nowhere else.
const val DEFAULT_TEXT_COLOR_STR = MediaTextElementPresenterImpl.TITLE_COLOR_DEFAULT
const val DEFAULT_TEXT_SECONDARY_COLOR_STR = MediaTextElementPresenterImpl.SUBTITLE_COLOR_DEFAULT
const val DEFAULT_FONT_SIZE_LARGE = MediaTextElementPresenterImpl.TITLE_DEFAULT_FONT_SIZE_SP
const val DEFAULT_FONT_SIZE_MEDIUM = MediaTextElementPresenterImpl.SUBTITLE_DEFAULT_FONT_SIZE_SP
const val DEFAULT_MAX_NUM_OF_LINES = MediaTextElementPresenterImpl.TITLE_TEXT_MAX_LINES_DEFAULT
const val DEFAULT_IMAGE_SIZE = MediaTextElementPresenterImpl.IMAGE_DEFAULT_WIDTH_VALUE_DP
const val DEFAULT_IMAGE_CORNER_RADIUS = 0
