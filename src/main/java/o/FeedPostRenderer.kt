/*
 * Renders a social-feed post in Compose from a post whose parts list mixes typed pieces, and
 * separately writes the app's ProfileInstaller profile when run as a Runnable. renderPost picks
 * each piece out of parts by type: the first Author, the first Message, every FooterAction, every
 * Attachment, the first FooterBlockElement and every nested FeedPost. Every tap anywhere in the
 * post, including nested replies, goes to the one onAction callback as an id plus a script.
 * Colours come from one remembered ThemeColorProvider and from the theme's navigation bar colour
 * read through ThemeHelper. Nested FeedPost parts recurse into renderPost, so a whole thread is
 * drawn by a single call.
 */
package o

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.profileinstaller.ProfileInstaller
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import coil.transform.CircleCropTransformation
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.models.AppScriptInfo
import common.ImageUrlResolver
import common.ServiceLocator
import shared.CommonUtils

class FeedPostRenderer(@JvmField val context: Context) : Runnable {

    override fun run() {
        // The Runnable side only writes the profile for the held context and shares nothing with
        // renderPost.
        ProfileInstaller.writeProfile(context)
    }

    companion object {
        /**
         * Renders a feed post: author row, text with tags and preview, links,
         * attachments, footer link, the optional "show this thread" link and nested replies.
         *
         * The parts: FeedAuthor is Author, FeedText is Message (its tags are the message's FeedLinks), the links
         * are the FooterAction buttons, FeedAttachment is Attachment, FeedFooterLink is FooterBlockElement. The
         * first argument of [onAction] is the id of the tapped part ("feed_hashtag" for a tag).
         */
        @JvmStatic
        @Composable
        fun renderPost(
            post: FeedPost,
            onAction: ((String?, AppScriptInfo?) -> Unit)? = { _, _ -> },
            reply: Boolean = false,
            showThreadLink: Boolean = false,
            threadScript: AppScriptInfo? = null,
        ) {
            val action = onAction
            val isReply = reply
            val showThread = showThreadLink
            val script = threadScript
            // remember keeps one provider per call site across recompositions, so colour lookups
            // do not create a new provider each frame.
            val colors = remember { ThemeColorProvider() }

            // Card holding the avatar and the post body
            val topPadding = 12.dp
            // Replies are indented 56dp instead of 16dp, which places them to the right of a
            // parent's avatar. The footer row repeats the same start padding so that both rows
            // line up.
            val startPadding = if (isReply) 56.dp else 16.dp
            // These three paddings sit outside the background, so they act as a margin and the
            // grey card is inset from the screen edges.
            val endPadding = 16.dp
            val cardModifier = Modifier
                .padding(start = startPadding, top = topPadding, end = endPadding)
                .background(with(colors) { Color(0xFFF3F3F3).withContrast(ContrastModeColor.Background1, false) }, RoundedCornerShape(4.dp))
                .fillMaxWidth()
            // The 12dp/8dp padding is chained after the background, so it falls inside the grey
            // area and spaces the content from the card's rounded edge.
            val cardContentModifier = cardModifier.padding(12.dp, 8.dp, 12.dp, 8.dp)
            Row(cardContentModifier, horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {

                // Author avatar
                val author = post.parts.filterIsInstance<Author>().firstOrNull()
                // Without an Author part, or with a null avatarUrl, no avatar slot is emitted and
                // the text column starts at the card's inner edge.
                if (author != null) {
                    val avatarUrl = author.avatarUrl
                    if (avatarUrl != null) {
                        // An avatar URL containing this placeholder path gets no image request,
                        // and Avatar receives a null painter along with the initials.
                        val painter: Painter? = if (avatarUrl.contains("icon.nophoto/file.png")) {
                            null
                        } else {
                            val resolvedUrl = ImageUrlResolver.resolve(avatarUrl, ServiceLocator.eventRepository(), false)
                            val requestBuilder = ImageRequest.Builder(LocalContext.current)
                            requestBuilder.data(resolvedUrl)
                            requestBuilder.transformations(CircleCropTransformation())
                            // Coil loads the circle-cropped image asynchronously, and remember
                            // keeps the painter across recompositions.
                            rememberAsyncImagePainter(requestBuilder.build())
                        }
                        // Reply avatars are drawn at 32dp and top-level ones at 42dp.
                        val avatarSize = if (isReply) 32.dp else 42.dp
                        val authorName = author.authorTitle
                        // A null authorTitle becomes an empty string before the initials are
                        // computed. The avatar tap sends the author's id and script, and it
                        // dereferences onAction with !!, so onAction must be non-null by the time
                        // any part is tapped.
                        Avatar(avatarSize, painter, CommonUtils.initialsOf(authorName ?: ""), null,
                            { action!!.invoke(author.id, author.action) })
                    }
                }

                // Column with the author line, the text and the links
                Column(Modifier.fillMaxSize().padding(horizontal = 8.dp, vertical = 0.dp),
                    verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {

                    // Author name followed by the subtitle
                    if (author != null) {
                        val nameColor = with(colors) { Color.Unspecified.withContrast(ContrastModeColor.Foreground1, false) }
                        val authorLine = buildAnnotatedString {
                            withStyle(SpanStyle(nameColor, 14.sp, FontWeight.Bold)) {
                                append(author.authorTitle ?: "")
                            }
                            withStyle(SpanStyle(Color(0xFF7D8082), 14.sp)) {
                                val subtitle = author.authorSubtitle
                                // The subtitle is preceded by a bullet only when it is present. A null or
                                // empty subtitle adds nothing, so no stray separator appears after the name.
                                append(if (subtitle.isNullOrEmpty()) "" else " \u2022 " + subtitle)
                            }
                        }
                        Text(authorLine)
                    }

                    // Post text with tags and an optional preview
                    val textPart = post.parts.filterIsInstance<Message>().firstOrNull()
                    // Only the first Message part is drawn; any further Message parts in parts are
                    // ignored.
                    if (textPart != null) {
                        val helper = ThemeHelper.getInstance()
                        // The tag colour comes from the theme's navigation bar background colour, with -1
                        // as the fallback.
                        val tagColor = Color(
                            helper.parseColor(
                                helper.themeJson.default.path("navigation_bar").path("background_color").asText(), -1
                            )
                        )
                        // A null message renders as empty text, but the tag handler and preview
                        // box below are still set up.
                        val text = textPart.message ?: ""
                        val textColor = with(colors) { Color.Unspecified.withContrast(ContrastModeColor.Foreground1, false) }
                        val textStyle = TextStyle(color = textColor, fontSize = 14.sp)
                        // A tag click is matched by both its text and its offset, so the same tag
                        // appearing twice resolves to the right entry. Tags without a script are ignored.
                        val onTagClick: (String, Int) -> Unit = { tag, offset ->
                            val match = textPart.links.firstOrNull { it.text == tag && it.start == offset }
                            if (match != null) {
                                val tagScript = match.action
                                if (tagScript != null) {
                                    action!!.invoke("feed_hashtag", tagScript)
                                }
                            }
                        }
                        // textPart.links is passed both as the ranges to highlight and as the list
                        // that onTagClick searches, so highlighted tags and clickable tags come
                        // from the same data.
                        LinkifiedText.linkifiedText(text, Modifier.padding(top = 4.dp), tagColor, style = textStyle, linkRanges = textPart.links, onHrefClick = onTagClick)
                        // The preview box is always emitted, even when there is no preview (the message's
                        // image). Only its content is conditional, which keeps the node structure stable.
                        Box(Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
                            val previewUrl = textPart.imageUrl
                            if (!previewUrl.isNullOrEmpty()) {
                                // The first commit's feed picture: a tap plays the post's video or opens the picture fullscreen.
                                PagingStateHolder.FeedMediaImage(previewUrl, textPart.videoUrl, textPart.videoId, textPart.imageAspectRatio)
                            }
                        }
                    }

                    // Row of links
                    Row(Modifier.padding(horizontal = 8.dp, vertical = 0.dp), verticalAlignment = Alignment.CenterVertically) {
                        // Every link part is rendered, in the order it appears in parts. Each link gets
                        // 8dp of end padding and invokes its own action and script.
                        for (link in post.parts.filterIsInstance<FooterAction>()) {
                            val label = link.label
                            // The padding comes before clickable, so the 8dp gap after each label
                            // is not part of its tap target.
                            val linkModifier = Modifier.padding(end = 8.dp).clickable { action!!.invoke(link.id, link.action) }
                            val linkColor = with(colors) { Color(0xFF7D8082).withContrast(ContrastModeColor.Foreground2, false) }
                            Text(label, linkModifier, fontSize = 12.sp, style = TextStyle(color = linkColor, fontWeight = FontWeight.Bold))
                        }
                    }
                }
            }

            // Row with the attachments, the footer link and the thread link
            val footerStart = if (isReply) 56.dp else 16.dp
            // This row sits outside the card's Row, so it is laid out below the grey card rather
            // than inside it.
            Row(Modifier.padding(start = footerStart, top = 8.dp, end = 16.dp), horizontalArrangement = Arrangement.Start) {
                // The list is materialized so that lastIndex is known before iteration. The last
                // attachment then gets no trailing gap.
                val attachments = post.parts.filterIsInstance<Attachment>().toList()
                // With three attachments, item 0 gets start 0dp and end 8dp, item 1 gets 8dp and
                // 8dp, and item 2 gets 8dp and 0dp. This leaves 16dp between neighbours and no
                // extra space at the row's ends.
                attachments.forEachIndexed { index, attachment ->
                    // The intrinsic minimum height keeps the icon and label in each clickable item at
                    // the same height.
                    Row(Modifier.clickable { action!!.invoke(attachment.id, attachment.action) }.height(IntrinsicSize.Min),
                        verticalAlignment = Alignment.CenterVertically) {
                        val iconUrl = attachment.iconUrl
                        // An attachment without an icon URL shows only its label.
                        if (iconUrl != null) {
                            val painter = rememberAsyncImagePainter(
                                ImageRequest.Builder(LocalContext.current)
                                    .data(ImageUrlResolver.resolve(iconUrl, ServiceLocator.eventRepository(), false)).build()
                            )
                            // An Unspecified tint draws the loaded icon in its own colours instead
                            // of recolouring it.
                            Icon(painter, null, Modifier.size(24.dp, 24.dp), Color.Unspecified)
                        }
                        // No leading gap on the first item, no trailing gap on the last one
                        val labelModifier = Modifier.padding(
                            start = if (index == 0) 0.dp else 8.dp,
                            end = if (index != attachments.lastIndex) 8.dp else 0.dp,
                        )
                        val labelColor = with(colors) { Color(0xFF7D8082).withContrast(ContrastModeColor.Foreground2, false) }
                        Text(attachment.title ?: "", labelModifier,
                            style = TextStyle(color = labelColor, fontSize = 12.sp, fontWeight = FontWeight(600)))
                    }
                }
                // The spacer gets weight 1 with fill set to true. This pushes the footer and thread
                // links to the end of the row.
                Spacer(Modifier.weight(1.0f, true))

                // Only the first FooterBlockElement is shown. Its colour falls back to
                // Color.WHITE, which is the same -1 ARGB value the tag colour uses as its
                // fallback.
                val footerLink = post.parts.filterIsInstance<FooterBlockElement>().firstOrNull()
                if (footerLink != null) {
                    val helper = ThemeHelper.getInstance()
                    val footerColor = Color(
                        helper.parseColor(helper.themeJson.default.path("navigation_bar").path("background_color").asText(), android.graphics.Color.WHITE)
                    )
                    Text(footerLink.label, Modifier.clickable { action!!.invoke(footerLink.id, footerLink.action) },
                        style = TextStyle(color = footerColor, fontSize = 12.sp, fontWeight = FontWeight(600)))
                }

                // The thread link is shown only when requested. When tapped, it runs the post's own
                // action with the thread script.
                if (showThread) {
                    val threadLabel = ServiceLocator.translator().translate("feed.show_this_thread")
                    val helper = ThemeHelper.getInstance()
                    val threadColor = Color(
                        helper.parseColor(helper.themeJson.default.path("navigation_bar").path("background_color").asText(), android.graphics.Color.WHITE)
                    )
                    // This tap sends the post's own id with the threadScript argument, not any
                    // script from the post's parts.
                    Text(threadLabel, Modifier.clickable { action!!.invoke(post.id, script) },
                        style = TextStyle(color = threadColor, fontSize = 12.sp, fontWeight = FontWeight(600)))
                }
            }

            // Nested replies: each is rendered as a reply with no thread link and no thread script.
            for (replyPost in post.parts.filterIsInstance<FeedPost>()) {
                // The callback is passed down to each reply. Because isReply is only a flag,
                // replies at any depth get the same 56dp indent and 32dp avatar. Each reply also
                // draws its own nested FeedPost parts after its footer.
                renderPost(replyPost, action, true, false, null)
            }
        }
    }
}
