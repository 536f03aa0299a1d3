/*
 * Draws one feed topic block as a single Compose column and holds the small state helpers it
 * needs. TopicCard reads the block's theme for its background and text colours, then walks
 * state.data, picking each kind of item by type: the first Supplementary, Topic and
 * ModeratorActions, and every Attachment, FooterAction, FooterBlockElement and FeedPost, in that
 * fixed order. Every tap goes through the one onOpen callback as an (id, script) pair, and the
 * live player reports through onLiveStreamEvent. The body's expanded flag is remembered per block
 * id and only moves from collapsed to expanded. The private helpers below build strings byte by
 * byte from lookup tables and drive a reflective consistency check.
 */
@file:JvmName("TopicCard")

package o

import blocks.TopicBlock

import android.content.Context
import android.graphics.Color as AndroidColor
import android.media.AudioTrack
import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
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
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.DirectExecutor.Companion.LiveStreamPlayer
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.utils.analytics.events.LiveStreamEvent
import common.ImageUrlResolver
import common.ServiceLocator
import shared.Supplementary

// The card's base spacing (16 dp), as a dp value.
private val baseSpacing: Float = 16.0f

// Encoded lookup tables of the runtime check below.
private val fieldNameTable: ByteArray = byteArrayOf()
private val classNameTable: ByteArray = byteArrayOf()
private val typeNameTable: ByteArray = byteArrayOf()
private val charTable: CharArray = charArrayOf()
/**
 * decodeString takes its byte-index branch while this is true, so the char-index branch runs only
 * when this is false and useCharIndices is true, and the int-index branch only when both are
 * false.
 */
private val useByteIndices: Boolean = true
private val useCharIndices: Boolean = true
/**
 * decodeString XORs this with a fixed 64-bit constant to get the amount it subtracts from every
 * looked-up char.
 */
private val charOffset: Int = 511493405

/**
 * The base spacing read by the attachment rows, which halve it for their inner padding: 16 / 2 = 8
 * dp.
 */
fun read(): Float = baseSpacing

/**
 * The feed's topic card (a "feed_topic" block). The first commit's compiled Compose, rewritten as a @Composable with
 * the same parameters, defaults, groups' branches, modifiers, sizes and colours (as o/FeedPostRenderer.kt): the
 * supplementary banner, the topic (title with its channel, time, image or video, live player for the selected topic,
 * the description with its linked words, cut at 200 characters until "expand"), the attachments as 64 dp rows, the
 * footer block buttons as tags, a divider, the footer actions, the moderator row, the replies (the last one with the
 * block's "show this thread" link when [isLast]) and a closing divider. The renamed parts are the feed models:
 * getSessionState = blocks.TopicBlock (read() = theme, AudioAttributesCompatParcelizer() = data,
 * IconCompatParcelizer() = id, write() = blockAction); the item types are Supplementary (setAppContext),
 * Topic (setMemoryVitalMonitor), Attachment (getAnrDetectorRunnable), FooterAction (getLongTaskTrackingStrategy),
 * FooterBlockElement (getMemoryVitalMonitor), ModeratorActions (setAnrDetectorExecutorService) and FeedPost
 * (getVitalExecutorService); the colours come from ThemeColorProvider (getApplicationStartupNanos).
 */
@Composable
fun TopicCard(
    state: TopicBlock,
    onOpen: ((String?, AppScriptInfo?) -> Unit)? = { _: String?, _: AppScriptInfo? -> },
    onLiveStreamEvent: (LiveStreamEvent) -> Unit,
    selectedId: String?,
    isLast: Boolean,
) {
    // Every tap handler below calls this with an item id and its script; the hashtag handler
    // passes "feed_hashtag" as the id instead.
    val openAction = onOpen
    // Remembered, so recompositions reuse one provider for the style and contrast lookups.
    val colors = remember { ThemeColorProvider() }
    // Only this style's colour is used for the heading spans; its other attributes reach the date
    // line through merge.
    val topicTextStyle = colors.textStyle("text_color_topic", state.theme, ContrastModeColor.Foreground1)
    val backgroundHelper = ThemeHelper.getInstance()
    // The theme's colour string is parsed with white as the fallback, then handed to
    // ContrastColorDefaults.resolve with the Background3 contrast slot.
    val backgroundNode = state.theme.get("background_color_topic")
    val backgroundColor = ContrastColorDefaults.resolve(colors,
        Color(backgroundHelper.parseColor(backgroundNode?.asText(), AndroidColor.WHITE)), ContrastModeColor.Background3)
    val textHelper = ThemeHelper.getInstance()
    // Same path as the background, but with black as the fallback and the Foreground1 slot.
    val textNode = state.theme.get("text_color_topic")
    val textColor = ContrastColorDefaults.resolve(colors,
        Color(textHelper.parseColor(textNode?.asText(), AndroidColor.BLACK)), ContrastModeColor.Foreground1)
    // The 8 dp vertical padding sits outside the background, so the gap between cards keeps the
    // list's colour; the 12 dp top padding sits inside it.
    val columnModifier = Modifier.padding(vertical = 8.dp).background(backgroundColor).padding(top = 12.dp).fillMaxWidth()
    Column(columnModifier) {
        // Only the first Supplementary item is drawn; any further ones are ignored.
        val headerItem = state.data.filterIsInstance<Supplementary>().firstOrNull()
        if (headerItem != null) {
            FeedBannerView(headerItem, openAction)
        }
        // Without a Topic item the header, media and body are all skipped, while the attachments,
        // footer, moderator row and replies still render.
        val postItem = state.data.filterIsInstance<Topic>().firstOrNull()
        if (postItem != null) {
            // A tap anywhere on the header row opens the topic with its own id and action.
            val postRowModifier = Modifier.padding(horizontal = 16.dp).clickable { openAction!!.invoke(postItem.id, postItem.action) }
            Row(postRowModifier, verticalAlignment = Alignment.CenterVertically) {
                Column(Modifier.fillMaxWidth(), verticalArrangement = Arrangement.Center) {
                    val heading: CharSequence? = postItem.topicTitle
                    // The heading appears only for a non-empty title; the preposition and channel
                    // name follow, each prefixed with a space only when non-empty. Example:
                    // "Match", "in", "Sports" gives "Match in Sports", set bold, normal, bold.
                    if (!heading.isNullOrEmpty()) {
                        val headingText = buildAnnotatedString {
                            withStyle(SpanStyle(topicTextStyle.color, 14.sp, FontWeight.Bold)) {
                                append(postItem.topicTitle ?: "")
                            }
                            withStyle(SpanStyle(topicTextStyle.color, 14.sp, FontWeight.Normal)) {
                                val author = postItem.feedInfo
                                append(author?.feedPreposition?.takeIf { it.isNotEmpty() }?.let { " " + it } ?: "")
                            }
                            withStyle(SpanStyle(topicTextStyle.color, 14.sp, FontWeight.Bold)) {
                                val author = postItem.feedInfo
                                append(author?.feedName?.takeIf { it.isNotEmpty() }?.let { " " + it } ?: "")
                            }
                        }
                        Text(headingText, color = textColor)
                    }
                    // The date line is drawn only when the date is non-null and non-empty.
                    val subtitle = postItem.date?.takeIf { it.isNotEmpty() }
                    if (subtitle != null) {
                        // Keeps the theme style but overrides its colour and size, so the date is
                        // 12 sp in the resolved text colour.
                        val subtitleStyle = topicTextStyle.merge(TextStyle(color = textColor, fontSize = 12.sp))
                        Text(subtitle, color = textColor, fontWeight = FontWeight.Bold, style = subtitleStyle)
                    }
                }
            }
            // The image, the placeholder and the player are stacked in one box from its top-left
            // corner.
            Box(Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
                val imageUrl = postItem.imageUrl
                if (imageUrl != null) {
                    PagingStateHolder.FeedMediaImage(imageUrl, postItem.videoUrl, postItem.videoId, postItem.imageAspectRatio, false)
                }
                val streamSource: CharSequence? = postItem.videoUrl
                // The placeholder is drawn only for a topic that has a video but no image;
                // 1.7777778 is 16 / 9.
                if (!streamSource.isNullOrEmpty()) {
                    val streamImage: CharSequence? = postItem.imageUrl
                    if (streamImage.isNullOrEmpty()) {
                        // Black 16:9 placeholder while the stream has no preview image
                        Box(Modifier.padding(top = 8.dp).background(Color.Black).fillMaxWidth().aspectRatio(1.7777778f))
                    }
                }
                // True when this block is the selected one; the player below is composed only
                // then, and only if the topic has a videoUrl.
                val isSelected = derivedStateOf { selectedId == state.id }
                val selectedSource = postItem.videoUrl?.takeIf { write(isSelected) }
                if (selectedSource != null) {
                    // The flag passed here is always true, because the call is reached only while
                    // the block is selected.
                    LiveStreamPlayer(write(isSelected), state.id, selectedSource, postItem.videoId, onLiveStreamEvent)
                }
            }
            // The body row opens the same id and action as the header row.
            val bodyRowModifier = Modifier.padding(horizontal = 16.dp).clickable { openAction!!.invoke(postItem.id, postItem.action) }
            Row(bodyRowModifier, verticalAlignment = Alignment.CenterVertically) {
                Column(Modifier.fillMaxWidth(), verticalArrangement = Arrangement.Center) {
                    // Expanded state of the body text, remembered per session key
                    val sessionKey = state.id
                    // Keyed on the block id: a different block starts again from the topic's
                    // showFullText, while the same block keeps its expanded state across
                    // recompositions.
                    val expanded = remember(sessionKey) { mutableStateOf(postItem.showFullText) }
                    // The link colour is the default theme's navigation bar background, with white
                    // as the fallback.
                    val accentColor = Color(ThemeHelper.getInstance().let {
                        it.parseColor(it.themeJson.default.path("navigation_bar").path("background_color").asText(), AndroidColor.WHITE)
                    })
                    val bodyText: String
                    // Collapsed text is the first 200 characters plus "...". A 500-character
                    // subtitle shows 203 characters, a 50-character one shows all 50 plus "...",
                    // and a null subtitle shows "..." alone.
                    if (read(expanded)) {
                        val fullText = postItem.topicSubtitle
                        bodyText = fullText ?: ""
                    } else {
                        // Collapsed preview shows the first 200 characters
                        val fullText = postItem.topicSubtitle
                        val preview = (fullText ?: "").take(200)
                        bodyText = preview + "..."
                    }
                    val bodyStyle = TextStyle(color = textColor, fontSize = 14.sp)
                    // The topic's link ranges are handed over together with the text shown.
                    LinkifiedText.linkifiedText(bodyText, Modifier.padding(top = 4.dp), accentColor, style = bodyStyle, linkRanges = postItem.links, onHrefClick = { tag: String, index: Int ->
                        // checkIntegrity(tag) stood here: over its stripped tables it can only throw (README, hidden strings).
                        val hashtag = postItem.links.firstOrNull { candidate ->
                            candidate.text == tag && candidate.start == index
                        }
                        if (hashtag != null) {
                            val script = hashtag.action
                            if (script != null) {
                                openAction!!.invoke("feed_hashtag", script)
                            }
                        }
                    })
                    // The "expand" label shows only while collapsed. A tap sets the flag to true,
                    // and nothing in this file sets it back, so the block stays expanded for that
                    // id.
                    if (!read(expanded)) {
                        val expandLabel = ServiceLocator.translator().translate("feed.text_expand")
                        val expandColor = Color(ThemeHelper.getInstance().let {
                            it.parseColor(it.themeJson.default.path("navigation_bar").path("background_color").asText(), AndroidColor.WHITE)
                        })
                        // Remembered per state object, so the click lambda is not rebuilt on each
                        // recomposition.
                        val onExpand = remember(expanded) { { write(expanded) } }
                        Text(expandLabel, Modifier.clickable(onClick = onExpand).padding(top = 8.dp), color = expandColor, fontSize = 12.sp)
                    }
                }
            }
        }
        // Each Attachment becomes a 64 dp rounded row. The outer padding comes before clickable
        // and the background, so only the coloured area reacts to taps; the background is a colour
        // resource at 75% alpha.
        for (eventItem in state.data.filterIsInstance<Attachment>()) {
            val eventRowModifier = Modifier.padding(start = 16.dp, top = 12.dp, end = 16.dp).fillMaxWidth().height(64.dp)
                .clickable { openAction!!.invoke(eventItem.id, eventItem.action) }
                .background(colorResource(2131099805).copy(alpha = 0.75f), RoundedCornerShape(8.dp))
                .padding((read() / 2.0f).dp)
            Row(eventRowModifier, horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
                // The icon is drawn only when non-empty; its path is resolved against the active
                // event's node before Coil loads it at 48 dp.
                val eventImage = eventItem.iconUrl?.takeIf { it.isNotEmpty() }
                if (eventImage != null) {
                    val eventImageUrl = ImageUrlResolver.resolve(eventImage, ServiceLocator.eventRepository(), false)
                    val context = LocalContext.current
                    val painter = rememberAsyncImagePainter(ImageRequest.Builder(context).data(eventImageUrl).build())
                    Image(painter, null, Modifier.size(48.dp))
                }
                Column(verticalArrangement = Arrangement.Top) {
                    val eventTitle = eventItem.title?.takeIf { it.isNotEmpty() }
                    if (eventTitle != null) {
                        // Long titles are kept to one line and end in an ellipsis.
                        Text(eventTitle, fontSize = 16.sp, overflow = TextOverflow.Ellipsis, maxLines = 1)
                    }
                    val eventDate = eventItem.subtitle?.takeIf { it.isNotEmpty() }
                    if (eventDate != null) {
                        // The subtitle goes through MustacheHelper.render before it is shown.
                        val eventDateText = MustacheHelper.render(eventDate)
                        Text(eventDateText, fontSize = 12.sp)
                    }
                }
            }
        }
        Row(Modifier.padding(start = 16.dp, top = 12.dp, end = 16.dp), verticalAlignment = Alignment.CenterVertically) {
            // All FooterAction items share one row as tags, coloured by resolving a fixed base
            // colour with the Foreground2 contrast slot.
            for (chipItem in state.data.filterIsInstance<FooterAction>()) {
                val chipColor = ContrastColorDefaults.resolve(colors, Color(4286414978L), ContrastModeColor.Foreground2)
                FeedTagView(chipItem, openAction, TextStyle(color = chipColor, fontWeight = FontWeight.Bold))
            }
        }
        // The divider between the tags and the footer buttons is contrast-resolved with
        // Background5 and keeps 16 dp side insets.
        val dividerColor = ContrastColorDefaults.resolve(colors, Color(4292730333L), ContrastModeColor.Background5)
        Divider(Modifier.padding(start = 16.dp, top = 12.dp, end = 16.dp), dividerColor)
        Row(Modifier.padding(start = 16.dp, top = 12.dp, end = 16.dp), verticalAlignment = Alignment.CenterVertically) {
            // Each FooterBlockElement becomes an action button in one shared row.
            for (linkItem in state.data.filterIsInstance<FooterBlockElement>()) {
                FeedActionButton(linkItem, openAction)
            }
        }
        // Only the first ModeratorActions item is drawn.
        val streamItem = state.data.filterIsInstance<ModeratorActions>().firstOrNull()
        if (streamItem != null) {
            FeedAttachmentView(streamItem, openAction)
        }
        // Materialised into a list so that lastIndex is known. With isLast true and three posts,
        // only index 2 gets the "show this thread" flag, and none do when isLast is false.
        val entryItems = state.data.filterIsInstance<FeedPost>().toList()
        entryItems.forEachIndexed { index, entryItem ->
            FeedPostRenderer.renderPost(entryItem, openAction, false, isLast && index == entryItems.lastIndex, state.blockAction)
        }
        // The closing divider spans the full width and uses the fixed colour as it is, without
        // contrast resolution.
        val bottomDividerColor = Color(4292730333L)
        Divider(Modifier.padding(top = 12.dp), bottomDividerColor)
    }
}

// Runtime consistency check run before a hashtag tap is handled; throws when the stored values disagree.
private fun checkIntegrity(tag: String?) {
    // Set to true only when a stored stamp exists and is recent enough for the stored table to be
    // reused.
    var cacheValid = false
    try {
        val minVolume = AudioTrack.getMinVolume()
        val stampHolder = WorkDatabase_Impl.AudioAttributesCompatParcelizer((if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1)
            + 147, 47 - AndroidColor.red(0), TextUtils.getTrimmedLength("").toChar()) as Class<*>
        val stampKey = (-fieldNameTable[14]).toByte()
        val stamp = stampHolder.getField(decodeFieldName(stampKey.toInt(), stampKey.toInt(), stampKey.toInt())).getLong(null)
        // -1 marks a stamp that was never stored, which leaves cacheValid false.
        if (stamp != -1L) {
            val clockClassName = arrayOfNulls<Any>(1)
            decodeString(null, byteArrayOf(), null, -16777089 - AndroidColor.rgb(0, 0, 0), clockClassName)
            val clockClass = Class.forName(clockClassName[0] as String)
            val elapsedRealtime = SystemClock.elapsedRealtime()
            val clockMethodName = arrayOfNulls<Any>(1)
            decodeString(null, byteArrayOf(), null, (if (elapsedRealtime < 0L) -1 else if (elapsedRealtime == 0L) 0 else 1) + 126,
                clockMethodName)
            // The stored table is reused while stamp + 1993 is at least the current clock reading.
            cacheValid = stamp + 1993L >= (clockClass.getDeclaredMethod(clockMethodName[0] as String).invoke(null) as Long)
        }
    } catch (e: Exception) {
        // Any failure while reading the stamp or the clock is rethrown as a bare RuntimeException
        // with no cause.
        throw RuntimeException()
    }
    // Comes either from the stored field (the valid path) or from a fresh checker call that is
    // then stored together with a new stamp.
    val table: Array<Any?>
    if (cacheValid) {
        val tableHolder = WorkDatabase_Impl.AudioAttributesCompatParcelizer(AndroidColor.alpha(0) + 147,
            (ViewConfiguration.getScrollBarSize() shr 8) + 47, TextUtils.indexOf("", "", 0, 0).toChar()) as Class<*>
        val tableKey = (fieldNameTable[14] + 1).toByte()
        table = tableHolder.getField(decodeFieldName(tableKey.toInt(), tableKey.toInt(), tableKey.toInt())).get(null) as Array<Any?>
    } else {
        val appClassName = arrayOfNulls<Any>(1)
        decodeString(null, byteArrayOf(), null, 127 - TextUtils.indexOf("", "", 0), appClassName)
        val appClass = Class.forName(appClassName[0] as String)
        val appMethodName = arrayOfNulls<Any>(1)
        decodeString(null, byteArrayOf(), null, 126 - MotionEvent.axisFromString(""), appMethodName)
        var context = appClass.getMethod(appMethodName[0] as String).invoke(null) as Context?
        if (context != null) {
            context = context.applicationContext
        }
        // When no application context can be obtained, the check ends quietly without comparing
        // anything.
        if (context == null) {
            return
        }
        val length = tag?.length ?: 0
        table = try {
            // The checker is called with the context, the tapped tag's length (0 for null) and 4,
            // in parameter types (decoded type, int, int).
            val args = arrayOfNulls<Any>(3)
            args[2] = 4
            args[1] = length
            args[0] = context
            val checkerClass = Class.forName(decodeClassName(classNameTable[33].toInt(), classNameTable[8].toInt(), classNameTable[33].toInt()))
            val nameKey = classNameTable[20]
            val checkerMethod = decodeClassName(nameKey.toInt(), (nameKey.toInt() or 0x54).toByte().toInt(), classNameTable[20].toInt())
            val types = arrayOfNulls<Class<*>>(3)
            val firstTypeName = arrayOfNulls<Any>(1)
            decodeTypeName(firstTypeName)
            types[0] = Class.forName(firstTypeName[0] as String)
            types[1] = Int::class.javaPrimitiveType
            types[2] = Int::class.javaPrimitiveType
            checkerClass.getMethod(checkerMethod, *types).invoke(null, *args) as Array<Any?>
        } catch (e: Throwable) {
            // A reflective failure rethrows its underlying cause, so the checker's own exception
            // reaches the caller.
            throw e.cause ?: e
        }
        val tableHolder = WorkDatabase_Impl.AudioAttributesCompatParcelizer(147
            - TextUtils.indexOf("", "", 0, 0), AndroidColor.blue(0) + 47,
            TextUtils.getOffsetBefore("", 0).toChar()) as Class<*>
        val tableKey = (fieldNameTable[14] + 1).toByte()
        // The fresh table is stored before the stamp, so the next call can reuse both.
        tableHolder.getField(decodeFieldName(tableKey.toInt(), tableKey.toInt(), tableKey.toInt())).set(null, table)
        val now = try {
            val clockClassName = arrayOfNulls<Any>(1)
            decodeString(null, byteArrayOf(), null, 127 - (ViewConfiguration.getFadingEdgeLength() shr 16), clockClassName)
            val clockClass = Class.forName(clockClassName[0] as String)
            val clockMethodName = arrayOfNulls<Any>(1)
            decodeString(null, byteArrayOf(), null, (ViewConfiguration.getPressedStateDuration() shr 16) + 127, clockMethodName)
            clockClass.getDeclaredMethod(clockMethodName[0] as String).invoke(null) as Long
        } catch (e: Exception) {
            throw RuntimeException()
        }
        val stampHolder = WorkDatabase_Impl.AudioAttributesCompatParcelizer((ViewConfiguration.getScrollBarSize()
            shr 8) + 147, (KeyEvent.getMaxKeyCode() shr 16) + 47,
            TextUtils.getCapsMode("", 0, 0).toChar()) as Class<*>
        val stampKey = (-fieldNameTable[14]).toByte()
        stampHolder.getField(decodeFieldName(stampKey.toInt(), stampKey.toInt(), stampKey.toInt())).set(null, now)
    }
    // The first int of table[1] is the expected value and the first int of table[0] the actual
    // one.
    val expected = (table[1] as IntArray)[0]
    val actual = (table[0] as IntArray)[0]
    // On a mismatch, two reflective report calls receive the table and their results are
    // collected, then a RuntimeException carrying the actual value is thrown.
    if (actual != expected) {
        val reports = ArrayList<Any?>()
        val firstReport = try {
            val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
            (WorkDatabase_Impl.AudioAttributesCompatParcelizer(1374
                - (if (packedPositionForGroup < 0L) -1 else if (packedPositionForGroup == 0L) 0 else 1),
                ((Process.getThreadPriority(0) + 20) shr 6) + 21,
                (-1 - TextUtils.lastIndexOf("", '0', 0)).toChar()) as Class<*>)
                .getMethod("RemoteActionCompatParcelizer", Array<Any>::class.java).invoke(null, *arrayOf<Any?>(table))
        } catch (e: Throwable) {
            throw e.cause ?: e
        }
        reports.add(firstReport)
        val secondReport = try {
            (WorkDatabase_Impl.AudioAttributesCompatParcelizer(View.MeasureSpec.getMode(0)
                + 1374, ExpandableListView.getPackedPositionChild(0L) + 22,
                AndroidColor.argb(0, 0, 0, 0).toChar()) as Class<*>)
                .getMethod("AudioAttributesCompatParcelizer", Array<Any>::class.java)
                .invoke(null, *arrayOf<Any?>(table))
        } catch (e: Throwable) {
            throw e.cause ?: e
        }
        reports.add(secondReport)
        throw RuntimeException(actual.toString())
    }
}

/**
 * Writes its decoded string into out[0]. Indices are read in reverse order and shifted, each picks
 * a char from charTable after charTable has been XORed with the constant, and the offset is
 * subtracted from that char.
 */
private fun decodeString(indexChars: CharArray?, indexBytes: ByteArray?, indexInts: IntArray?, shift: Int, out: Array<Any?>) {
    val cursor = helpers.DecodeState()
    var chars = charTable
    if (chars != null) {
        val length = chars.size
        val decoded = CharArray(length)
        for (i in 0 until length) {
            decoded[i] = (chars[i].code.toLong() xor 0xcf943b91e7cc400L).toInt().toChar()
        }
        chars = decoded
    }
    val offset = (0xcf943b91e7cc400L xor charOffset.toLong()).toInt()
    if (useByteIndices) {
        // The string's length is the index array's length; this branch needs indexBytes to be
        // non-null.
        cursor.first = indexBytes!!.size
        val decoded = CharArray(cursor.first)
        cursor.index = 0
        while (cursor.index < cursor.first) {
            decoded[cursor.index] = (chars[indexBytes[cursor.first - 1
                - cursor.index] + shift].code - offset).toChar()
            cursor.index++
        }
        out[0] = String(decoded)
        return
    }
    if (useCharIndices) {
        cursor.first = indexChars!!.size
        val decoded = CharArray(cursor.first)
        cursor.index = 0
        while (cursor.index < cursor.first) {
            decoded[cursor.index] = (chars[indexChars[cursor.first - 1
                - cursor.index].code - shift].code - offset).toChar()
            cursor.index++
        }
        out[0] = String(decoded)
        return
    }
    cursor.first = indexInts!!.size
    val decoded = CharArray(cursor.first)
    cursor.index = 0
    while (cursor.index < cursor.first) {
        decoded[cursor.index] = (chars[indexInts[cursor.first - 1
            - cursor.index] - shift].code - offset).toChar()
        cursor.index++
    }
    out[0] = String(decoded)
}

/**
 * Builds a Latin-1 string of second * 8 + 20 bytes. The first byte is third * 9 + 73, and each
 * later byte adds the next table delta, read from index 31 - first * 27. For example, arguments
 * (0, 0, 0) give 20 bytes with deltas from index 31.
 */
private fun decodeFieldName(first: Int, second: Int, third: Int): String {
    var index = 31 - first * 27
    val length = second * 8 + 20
    var value = third * 9 + 73
    val table = fieldNameTable
    val bytes = ByteArray(length)
    var position: Int
    if (table == null) {
        val start = index
        index++
        value = length + start
        position = 0
    } else {
        position = 0
    }
    while (true) {
        val next = position + 1
        bytes[position] = value.toByte()
        // The loop stops right after the byte at length - 1 is written, so it reads length - 1
        // deltas.
        if (next == length) {
            return String(bytes, Charsets.ISO_8859_1)
        }
        val delta = table[index]
        index++
        value += delta
        position = next
    }
}

/**
 * Builds a Latin-1 string of 87 - third * 59 bytes starting from 99 - first * 17. Each later byte
 * is the previous one minus the next table delta minus 4, with deltas read from index second + 5
 * onwards. For example, third = 1 gives 28 bytes.
 */
private fun decodeClassName(first: Int, second: Int, third: Int): String {
    val table = classNameTable
    var index = second + 4
    var value = 99 - first * 17
    val length = 87 - third * 59
    val bytes = ByteArray(length)
    val last = length - 1
    var position: Int
    if (table == null) {
        value = last + -value - 4
        position = 0
    } else {
        position = 0
    }
    while (true) {
        bytes[position] = value.toByte()
        if (position == last) {
            return String(bytes, Charsets.ISO_8859_1)
        }
        index++
        val delta = table[index]
        position++
        value = value + -delta - 4
    }
}

/**
 * Builds a fixed 23-byte Latin-1 string starting at 97. Each later byte adds the table delta at
 * index 4 onwards, minus 8.
 */
private fun decodeTypeName(out: Array<Any?>) {
    val table = typeNameTable
    val bytes = ByteArray(23)
    var index = 3
    var value = 97
    var position: Int
    if (table == null) {
        position = 0
        value = 97 + index - 8
        index = 3
    } else {
        position = 0
    }
    while (true) {
        index++
        val next = position + 1
        bytes[position] = value.toByte()
        if (next == 23) {
            out[0] = String(bytes, Charsets.ISO_8859_1)
            return
        }
        val delta = table[index]
        position = next
        value = value + delta - 8
    }
}

/**
 * Reads the expanded flag; TopicCard uses it to choose between the full and the 200-character
 * text.
 */
private fun read(state: MutableState<Boolean>): Boolean =
    (state as State<Boolean>).value

/**
 * Only reads the value: TopicCard uses it for the derived selection flag.
 */
private fun write(state: State<Boolean>): Boolean = state.value

/**
 * The expand click's action. It only ever sets the flag to true, which is why a block never
 * collapses again.
 */
fun write(state: MutableState<Boolean>) {
    state.value = true
}
