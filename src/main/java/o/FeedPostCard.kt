/*
 * Renders one feed comment block as a themed card, picking its parts out of the block's items by
 * type. The order is fixed: the first banner; then, only when an Author part exists, the header
 * row with avatar, names and overflow menu, the first Message with its media and live player,
 * every link Attachment, the footer tags, a divider and the footer actions; then the first
 * moderator row, every reply through FeedPostRenderer and a closing divider. Every tap goes to
 * onMediaClick as an id and a script, while onLinkClick only reaches the live player. activeItemId
 * decides which card may host that player.
 */
package o

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.DropdownMenu
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.rememberImagePainter
import app.DirectExecutor.Companion.LiveStreamPlayer
import common.ImageUrlResolver
import common.ServiceLocator
import shared.CommonUtils
import shared.Supplementary
import coil.transform.CircleCropTransformation
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.utils.analytics.events.LiveStreamEvent

/**
 * Neutral gray kept as a shared constant for this file's feed styling.
 */
val DefaultRevealShape = Color(0xFF9B9B9B)

/**
 * onMediaClick defaults to a no-op, so a caller that omits it gets a card whose taps do nothing;
 * isLite reaches only the replies, and activeItemId only the live-player check.
 */
@Composable
fun FeedPostCard(
    feedItem: CommentBlock,
    onMediaClick: (feedId: String?, PrefetchState: AppScriptInfo?) -> Unit = { _, _ -> },
    onLinkClick: (LiveStreamEvent) -> Unit,
    activeItemId: String?,
    isLite: Boolean,
) {
    // Block theme for feed comments, resolved per entry so the background can follow the entry's
    // own theme.
    val commentBlock = feedItem.theme()
    // remember without a key builds one ThemeColorProvider when this call first enters the
    // composition and reuses it on every recomposition.
    val themeColors = remember { ThemeColorProvider() }

    // Order matters: the outer 8 dp vertical padding lies outside the themed background, while the
    // 12 dp top padding sits inside it, above the first part.
    Column(
        modifier = Modifier
            .padding(vertical = 8.dp)
            .background(themeColors.themedColor(commentBlock, "", ContrastModeColor.Background3))
            .padding(top = 12.dp)
            .fillMaxWidth(),
    ) {
        // Only the first banner, header, menu, text and attachment component is rendered; links,
        // tags, actions and comments render every instance.
        val firstImage = feedItem.items()
            .filterIsInstance<Supplementary>()
            .firstOrNull()
        if (firstImage != null) {
            FeedBannerView(firstImage, onMediaClick)
        }

        val firstFile = feedItem.items()
            .filterIsInstance<Author>()
            .firstOrNull()
        // The text, links, tags and actions are only shown for entries that have a header
        if (firstFile != null) {
            // The optional 40 dp avatar, the name column and the optional 32 dp menu box share
            // this row; weight(1f) gives the name column all the width the other two leave.
            Row(
                modifier = Modifier.padding(horizontal = 16.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                val filePrefix = firstFile.avatarUrl
                // With no avatar path at all, no Avatar is drawn and the name column starts at the
                // row's edge.
                if (filePrefix != null) {
                    // A path containing "icon.nophoto/file.png" gets no painter, so Avatar
                    // receives null along with the initials; any other path is resolved and
                    // cropped to a circle.
                    val avatarPainter = filePrefix
                        .takeIf { !it.contains("icon.nophoto/file.png") }
                        ?.let {
                            // rememberImagePainter runs only inside the let, for a usable path;
                            // the resolver gets false as its last argument, as for every image in
                            // this card.
                            rememberImagePainter(ImageUrlResolver.resolve(it, ServiceLocator.eventRepository(), false)) {
                                transformations(CircleCropTransformation())
                            }
                        }
                    // Initials come from the author title, or from an empty string when the title
                    // is null.
                    Avatar(
                        40.dp,
                        avatarPainter,
                        CommonUtils.initialsOf(firstFile.authorTitle ?: ""),
                        onClick = { onMediaClick(firstFile.id, firstFile.action) },
                    )
                }

                // Tapping the name block fires the same callback as tapping the avatar.
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .clickable { onMediaClick(firstFile.id, firstFile.action) }
                        .padding(start = 8.dp),
                    verticalArrangement = Arrangement.Center,
                ) {
                    // Reads as the author title, then the preposition and feed name each after a
                    // space; e.g. "Ada", "in", "News" gives "Ada in News", and just "Ada" when
                    // both are empty.
                    Text(
                        buildAnnotatedString {
                            withStyle(
                                SpanStyle(
                                    color = ContrastColorDefaults.resolve(themeColors, Color.Black, ContrastModeColor.Foreground1),
                                    fontSize = 14.sp,
                                    fontWeight = FontWeight.Bold,
                                )
                            ) {
                                // Name and secondary text are bold; the primary text between them
                                // is normal weight, all at the same size and color.
                                append(firstFile.authorTitle ?: "")
                            }
                            withStyle(
                                SpanStyle(
                                    color = ContrastColorDefaults.resolve(themeColors, Color.Black, ContrastModeColor.Foreground1),
                                    fontSize = 14.sp,
                                    fontWeight = FontWeight.Normal,
                                )
                            ) {
                                // The primary and secondary texts each get a leading space only
                                // when non-empty, so a missing part adds no stray gap after the
                                // name.
                                append(
                                    firstFile.feedInfo?.feedPreposition
                                        ?.takeIf { it.isNotEmpty() }
                                        ?.let { " " + it } ?: ""
                                )
                            }
                            withStyle(
                                SpanStyle(
                                    color = ContrastColorDefaults.resolve(themeColors, Color.Black, ContrastModeColor.Foreground1),
                                    fontSize = 14.sp,
                                    fontWeight = FontWeight.Bold,
                                )
                            ) {
                                append(
                                    firstFile.feedInfo?.feedName
                                        ?.takeIf { it.isNotEmpty() }
                                        ?.let { " " + it } ?: ""
                                )
                            }
                        }
                    )
                    // Subtitle is cut to one line with an ellipsis; null shows as an empty line
                    // that still takes height.
                    Text(
                        firstFile.authorSubtitle ?: "",
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = TextStyle(
                            color = Color(0xFF7D8082),
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Normal,
                        ),
                    )
                }

                // Looked up inside the header row, so a block without an Author never shows its
                // menu even if it carries one.
                val firstVideo = feedItem.items()
                    .filterIsInstance<ContextualMenu>()
                    .firstOrNull()
                // The overflow menu is only shown when the entry carries a menu component; its
                // open state is local to this composition.
                if (firstVideo != null) {
                    var menuExpanded by remember { mutableStateOf(false) }
                    // The whole 32 dp box opens the menu, though the icon inside is only 16 dp.
                    Box(
                        modifier = Modifier
                            .size(32.dp)
                            .clickable { menuExpanded = true },
                        contentAlignment = Alignment.Center,
                    ) {
                        // The menu icon goes through the same resolver call as the card's other
                        // images and is drawn at 16 dp.
                        Image(
                            painter = rememberImagePainter(ImageUrlResolver.resolve(firstVideo.iconUrl, ServiceLocator.eventRepository(), false)),
                            contentDescription = null,
                            modifier = Modifier.size(16.dp),
                        )
                        // Anchored to the enclosing Box, the menu opens offset from it by 8 dp on
                        // each axis.
                        DropdownMenu(
                            expanded = menuExpanded,
                            onDismissRequest = { menuExpanded = false },
                            offset = DpOffset(8.dp, 8.dp),
                        ) {
                            // Choosing an option closes the menu first, then sends the menu's
                            // action name with that option's script.
                            for (option in firstVideo.actions) {
                                // A null label shows as empty text but remains a clickable row
                                // with 8 dp padding.
                                Text(
                                    option.label ?: "",
                                    modifier = Modifier
                                        .padding(8.dp)
                                        .clickable {
                                            menuExpanded = false
                                            onMediaClick(firstVideo.id, option.action)
                                        },
                                )
                            }
                        }
                    }
                }
            }

            val firstLive = feedItem.items()
                .filterIsInstance<Message>()
                .firstOrNull()
            // Without a Message part the card goes straight from the header row to the link
            // attachments.
            if (firstLive != null) {
                // Keyed on the entry id, so the expanded flag resets to the entry's own
                // isExpanded() value when this slot shows a different entry, and survives
                // recomposition for the same one.
                var textExpanded by remember(feedItem.id) { mutableStateOf(firstLive.showFullText) }
                // The link color is the theme's navigation bar background color, with white given
                // to parseColor as the fallback.
                val textColor = Color(ThemeHelper.getInstance().let { it.parseColor(it.themeJson.default.path("navigation_bar").path("background_color").asText(), android.graphics.Color.WHITE) })
                // Collapsed, the text is cut to its first 200 characters followed by "..."; e.g. a
                // 300-character message shows 200 of them plus "...".
                val displayText = if (textExpanded) {
                    firstLive.message ?: ""
                } else {
                    (firstLive.message ?: "").take(200) + "..."
                }
                // A link tap looks for the link whose text and start both equal the values
                // LinkifiedText passes back and sends its script under the fixed id
                // "feed_hashtag"; with no match, nothing is sent.
                LinkifiedText.linkifiedText(
                    displayText,
                    Modifier.padding(start = 16.dp, top = 4.dp, end = 16.dp),
                    textColor,
                    style = TextStyle(
                        color = ContrastColorDefaults.resolve(themeColors, Color.Black, ContrastModeColor.Foreground1),
                        fontSize = 14.sp,
                    ),
                    linkRanges = firstLive.links,
                    onHrefClick = { tag: String, position: Int ->
                        firstLive.links
                            .firstOrNull { it.text == tag && it.start == position }
                            ?.action
                            ?.let { onMediaClick("feed_hashtag", it) }
                    },
                )
                // The expand link is only offered while collapsed; once expanded the text cannot
                // be collapsed again from here.
                if (!textExpanded) {
                    // The expand label's text comes from the translator key feed.text_expand and
                    // its color from the same theme lookup as the link color.
                    Text(
                        ServiceLocator.translator().translate("feed.text_expand"),
                        fontSize = 12.sp,
                        color = Color(ThemeHelper.getInstance().let { it.parseColor(it.themeJson.default.path("navigation_bar").path("background_color").asText(), android.graphics.Color.WHITE) }),
                        modifier = Modifier
                            .clickable { textExpanded = true }
                            .padding(start = 16.dp, top = 8.dp),
                    )
                }

                // Children of this Box are stacked, so the live player, when present, is drawn
                // over the image or the black area.
                Box(modifier = Modifier.fillMaxWidth()) {
                    val videoUrl = firstLive.imageUrl
                    // An image URL is enough to draw the media image; the video URL, id and aspect
                    // ratio go along with it.
                    if (videoUrl != null) {
                        PagingStateHolder.FeedMediaImage(
                            videoUrl,
                            firstLive.videoUrl,
                            firstLive.videoId,
                            firstLive.imageAspectRatio,
                        )
                    }
                    // Black 16:9 area for a live stream without a video
                    if (!firstLive.videoUrl.isNullOrEmpty() && firstLive.imageUrl.isNullOrEmpty()) {
                        // Drawn when a video URL exists and the image URL is null or empty; its
                        // height follows the width at 16:9, e.g. 360 dp wide gives 202.5 dp tall.
                        Box(
                            Modifier
                                .padding(top = 8.dp)
                                .background(Color.Black)
                                .fillMaxWidth()
                                .aspectRatio(16f / 9f)
                        )
                    }
                    // True only for the entry whose id matches activeItemId; a null activeItemId
                    // leaves every entry inactive.
                    val isLiveActive by derivedStateOf { activeItemId == feedItem.id }
                    // The live player is composed only for the active entry, so at most one entry
                    // with this id hosts a LiveStreamPlayer at a time.
                    val liveStreamUrl = firstLive.videoUrl?.takeIf { isLiveActive }
                    // The URL is dropped while the card is inactive, so LiveStreamPlayer leaves
                    // the composition as soon as activeItemId moves to another card.
                    if (liveStreamUrl != null) {
                        // isLiveActive is always true here, since the URL survives only for the
                        // active card.
                        LiveStreamPlayer(
                            isLiveActive,
                            feedItem.id,
                            liveStreamUrl,
                            firstLive.videoId,
                            onLinkClick,
                        )
                    }
                }
            }

            // Each link is a fixed 64 dp row; the click area is applied before the background, so
            // the ripple covers the whole rounded card.
            for (link in feedItem.items().filterIsInstance<Attachment>()) {
                // The last padding follows the background, so it insets the icon and text inside
                // the colored rounded area rather than around it.
                Row(
                    modifier = Modifier
                        .padding(start = 16.dp, top = 12.dp, end = 16.dp)
                        .fillMaxWidth()
                        .height(64.dp)
                        .clickable { onMediaClick(link.id, link.action) }
                        .background(colorResource(2131099805).copy(alpha = 0.75f), RoundedCornerShape(8.dp))
                        .padding((read() / 2f).dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Empty image paths are treated as absent, so no 48 dp gap is left for a
                    // missing thumbnail.
                    val imagePath = link.iconUrl?.takeIf { it.isNotEmpty() }
                    if (imagePath != null) {
                        // The thumbnail is a fixed 48 dp square with no content description.
                        Image(
                            painter = rememberImagePainter(ImageUrlResolver.resolve(imagePath, ServiceLocator.eventRepository(), false)),
                            contentDescription = null,
                            modifier = Modifier.size(48.dp),
                        )
                    }
                    // Title and subtitle each drop out when null or empty, so a link with neither
                    // shows only its icon.
                    Column {
                        val title = link.title?.takeIf { it.isNotEmpty() }
                        if (title != null) {
                            Text(
                                title,
                                fontSize = 16.sp,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                            )
                        }
                        // The URL line shows the display form from UrlFormatter, while the click
                        // still uses the link's own action and script.
                        val url = link.subtitle?.takeIf { it.isNotEmpty() }
                        if (url != null) {
                            // Rendered through MustacheHelper.render, in 12 sp under the 16 sp
                            // single-line title.
                            Text(
                                MustacheHelper.render(url),
                                fontSize = 12.sp,
                            )
                        }
                    }
                }
            }

            Row(
                modifier = Modifier.padding(start = 16.dp, top = 12.dp, end = 16.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Tags are laid out in a single non-wrapping row in component order.
                for (tag in feedItem.items().filterIsInstance<FooterAction>()) {
                    // Every tag gets the same bold style: gray by default, or the Foreground2
                    // color resolved through themeColors.
                    FeedTagView(
                        tag,
                        onMediaClick,
                        TextStyle(
                            color = ContrastColorDefaults.resolve(themeColors, Color(0xFF7D8082), ContrastModeColor.Foreground2),
                            fontWeight = FontWeight.Bold,
                        ),
                    )
                }
            }

            // Sits between the tags and the actions; light gray by default, or the Background5
            // color resolved through themeColors.
            Divider(
                color = ContrastColorDefaults.resolve(themeColors, Color(0xFFDDDDDD), ContrastModeColor.Background5),
                modifier = Modifier.padding(start = 16.dp, top = 12.dp, end = 16.dp),
            )

            // FeedActionButton gives each action an equal weight, so e.g. three actions get a
            // third of the row's inner width each.
            Row(
                modifier = Modifier.padding(start = 16.dp, top = 12.dp, end = 16.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Actions keep the block's item order, left to right.
                for (action in feedItem.items().filterIsInstance<FooterBlockElement>()) {
                    FeedActionButton(action, onMediaClick)
                }
            }
        }

        // Outside the Author check, so a block without an author still shows its moderator row and
        // its replies.
        val attachment = feedItem.items()
            .filterIsInstance<ModeratorActions>()
            .firstOrNull()
        if (attachment != null) {
            // Drawn after the footer actions and before the replies, with the same onMediaClick.
            FeedAttachmentView(attachment, onMediaClick)
        }

        // Materialised to a list so lastIndex is known while iterating.
        val images = feedItem.items().filterIsInstance<FeedPost>().toList()
        // Only the last reply can be lite: with isLite true and three replies, indices 0 and 1 get
        // false and index 2 gets true; every reply also gets the block's action.
        images.forEachIndexed { index, comment ->
            FeedPostRenderer.renderPost(
                comment,
                onMediaClick,
                false,
                isLite && index == images.lastIndex,
                feedItem.blockAction(),
            )
        }

        // Closing divider uses a fixed gray, unlike the themed divider above the actions.
        Divider(
            modifier = Modifier.padding(top = 12.dp),
            color = Color(0xFFDDDDDD),
        )
    }
}
