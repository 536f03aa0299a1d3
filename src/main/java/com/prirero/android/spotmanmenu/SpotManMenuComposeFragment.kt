/*
 * Shows the event's side menu as a Compose screen inside a fragment and keeps it in step with the
 * nav document. onCreateView rotates the image cache keys, reads the nav theme node and hosts
 * SpotManMenu. SpotManMenu collects the activity-scoped view model's state, keeps the shown
 * document alive while composed, and provides the themer and nav node as composition locals. Rows
 * are drawn by type: item and sync rows share one row builder, headers and the new-profile row
 * have their own, and a tap runs the row's nav events unless a handler is passed in. A received
 * broadcast or a reload re-reads the current document from the document store, converts it with
 * Jackson and hands it to the view model. The companion holds one shared copy of rolling counters
 * and key fields, plus string builders that derive text from seeds and byte tables.
 */
package com.prirero.android.spotmanmenu

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.PointF
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.ExpandableListView
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.fragment.app.activityViewModels
import com.bumptech.glide.Glide
import com.bumptech.glide.signature.ObjectKey
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.ObjectNode
import com.prirero.android.fragments.utils.NavFrg
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.helpers.Themer
import com.prirero.android.models.NavEvent
import com.prirero.android.models.navdoc.EnumNavDoc
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.android.utils.RenderValues
import common.AppLog
import common.DocumentStore
import common.SpotManMenuViewModel
import decoding.DecodeState
import kotlin.Lazy
import kotlin.Pair
import kotlin.math.sign
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import menu.SpotManRow
import menu.SpotManRows
import o.ComposeThemer
import o.LocalComposeThemer
import o.LocalNavTheme
import o.WorkDatabase_Impl
import org.joda.time.DateTime
import org.joda.time.ReadableInstant
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.DateTimeFormatter
import androidx.compose.ui.graphics.Color as UiColor

/** The side menu ("app-menu"): the enum nav of the event drawn with Compose (rows: item, header, new profile, sync). */
class SpotManMenuComposeFragment : NavFrg<EnumNavDoc>() {

    /**
     * Two image cache keys that onCreateView shifts along on each call: the old second key becomes
     * the first, and a new timestamped key becomes the second. rememberUrlPainter joins both into
     * each Glide signature, so images cached under an older pair of keys are not reused. Example:
     * ("", "") becomes ("", "AVATAR_t1"), then ("AVATAR_t1", "AVATAR_t2").
     */
    private var cacheKeys: Pair<String, String> = Pair("", "")

    /**
     * activityViewModels scopes the view model to the hosting activity, so every fragment of that
     * activity that asks for it gets the same instance. The instance is created lazily on first
     * read.
     */
    private val viewModelDelegate: Lazy<SpotManMenuViewModel> = activityViewModels()
    /**
     * The first read needs the fragment to be attached to an activity, because the delegate
     * resolves the activity's view model store.
     */
    private fun getViewModel(): SpotManMenuViewModel {
        val lazyViewModel = viewModelDelegate
        return lazyViewModel.value
    }

    /** The menu's view model, shared in the activity. */
    @get:JvmName("menuViewModel")
    val viewModel: SpotManMenuViewModel
        get() = getViewModel()

    // The pattern is a stripped hidden string ("" makes forPattern throw): the plain path uses Joda's medium date-time format.
    private val fmt: DateTimeFormatter = DateTimeFormat.mediumDateTime()

    /**
     * The intent's contents are ignored: any delivery simply re-reads the current document.
     * onDestroy removes this receiver from broadcastManager.
     */
    private val navDocUpdateReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            reloadWithCurrentNavDoc()
        }
    }

    /**
     * Looks up the current document by key in the process-wide DocumentStore and, when it is
     * found, replaces the menu's document with it. When no entry matches, nothing changes and
     * nothing is logged.
     */
    private fun reloadWithCurrentNavDoc() {
        val allElements = DocumentStore.getInstance().getDocuments()
        val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
        // decodes the key of the document to reload
        val decoded = arrayOfNulls<Any>(1)
        // The menu doc's key is a hidden string (reflectiveDecode) over stripped key arrays: the plain path uses the shown doc's id.
        if (false) reflectiveDecode(
            (globalActionKeyTimeout.sign - 1).toChar(),
            charArrayOf(),
            charArrayOf(),
            View.MeasureSpec.getMode(0) - 676438998,
            charArrayOf(),
            decoded
        )
        // intern returns the canonical copy of the same text, so it does not change which entry
        // the lookup matches.
        val bundle1 = allElements[(decoded[0] as String? ?: _navDoc?.id)?.intern()]
        bundle1?.let {
            try {
                // Jackson's convertValue maps the stored value onto EnumNavDoc. A value whose
                // shape does not fit throws, and the catch below handles that.
                val doc = ObjectMapperFactory.getMapper().convertValue(it, EnumNavDoc::class.java)
                // The view model is updated before _navDoc is assigned. If the conversion or
                // updateNavDoc throws, _navDoc keeps the previous document and the exception goes
                // no further than the log line.
                getViewModel().updateNavDoc(doc, true)
                _navDoc = doc
            } catch (e: Exception) {
                // Only a fixed message is logged; the exception itself is not passed on.
                AppLog.log("Exception mapping new navdoc")
            }
        }
    }

    /**
     * The base reload runs first, then the current document is re-read from the store.
     */
    override fun onReloadTriggered() {
        super.onReloadTriggered()
        reloadWithCurrentNavDoc()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The receiver is tied to the fragment's lifetime rather than its view's, so it keeps
        // reloading while the view is torn down and rebuilt.
        broadcastManager.unregisterReceiver(navDocUpdateReceiver)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Each call builds a new ComposeView, so the nav node and cache keys below are read again
        // whenever the view is recreated.
        return ComposeView(requireContext()).apply {

            val newKey = DateTime.now()
            // The timestamp is the current DateTime as text, so two views created at different
            // instants get different keys.
            cacheKeys = cacheKeys.second to "AVATAR_$newKey"
            // A nav the theme does not style is a missing node, not a JSON object: it gets no copy.
            val nav = themeHelper.eventTheme.getNav(navDoc)
            // the new-profile row navigates like the profile row
            (nav as? ObjectNode)?.apply {
                // Copies the profile row's nav entry into the new-profile row's entry, so both
                // rows are styled and navigate from the same value. The node returned by getNav is
                // changed in place.
                set<JsonNode>("profile_new_row_nav", get("profilerow_nav"))
            }
            // The composition is disposed when the view leaves the window or is released from a
            // pooling container. That disposal is what runs the DisposableEffect in SpotManMenu.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool)
            setContent {
                // nav is captured once per view. A different theme node only takes effect when
                // onCreateView runs again.
                SpotManMenu(nav)
            }
        }
    }

    /** The menu: its state from the view model, kept alive with the shown doc while composed, under the nav's theme. */
    @Composable
    fun SpotManMenu(nav: JsonNode) {
        // The scope, the list scroll state and the collected view-model state are all handed to
        // SpotManMenuComposeContent, which draws the screen.
        val scope = rememberCoroutineScope()
        val pressState = rememberLazyListState()
        // Each new value emitted by the view model's state recomposes this function.
        val listState by viewModel.state.collectAsState()
        // Keyed on navDoc, so the keep-alive call is cancelled and started again whenever the
        // shown document changes, and it is cancelled when the menu leaves the composition.
        LaunchedEffect(navDoc) { viewModel.keepAlive(navDoc) }
        // Resets the state held by the fragment's viewModel when the menu leaves the composition.
        DisposableEffect(Unit) { onDispose { viewModel.reset() } }
        // Every row below reads the themer and nav node from these locals. A row composed outside
        // this provider would get the locals' defaults.
        CompositionLocalProvider(LocalComposeThemer provides ComposeThemer(contrastModeHelper), LocalNavTheme provides nav) {
            SpotManMenuComposeContent(this, scope, pressState, listState)
        }
    }

    @Composable
    fun CenteredProgressIndicator() {
        Box(Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
            // Falls back to gray when the themer has no current colour.
            val progressColor: Int = Themer.currentColor() ?: Color.GRAY
            CircularProgressIndicator(color = UiColor(progressColor))
        }
    }

    @Composable
    fun SpotManList(rows: List<SpotManRow>, listState: LazyListState) {
        // The check on the next row is only evaluated when index is not the last one, because ||
        // stops at the first true; so rows[index + 1] never goes past the end. The flag suppresses
        // the divider of the last row in each group. Example: [Header, Item, Item, Header, Item]
        // gives false for index 1 (divider drawn), and true for index 2 and index 4 (no divider).
        // Lazy list keys must be unique, so two rows reporting the same status cannot be in the
        // list together.
        LazyColumn(
            modifier = Modifier.testTag("SpotMan Menu Content"),
            state = listState
        ) {
            // The key depends only on the entry's status; the content type is always null.
            itemsIndexed(rows, key = { _, frame -> frame.status() }) { index, frame ->
                // True marks the last row of a group, when it ends the list or the next entry is a
                // section header. With 3 entries, index 2 is always true.
                toComposable(frame, index == rows.lastIndex || rows[index + 1] is SpotManRows.Header)
            }
        }
    }

    @Composable
    fun toComposable(item: SpotManRow, unseen: Boolean) {
        // Only item and sync rows use the flag; header and new-profile rows ignore it. A row
        // matching none of the four branches draws nothing.
        when (item) {
            is SpotManRows.Header -> SpotManHeaderRow(item)
            is SpotManRows.Item -> SpotManItemRow(item, unseen)
            is SpotManRows.NewProfile -> SpotManNewProfileRow(item)
            is SpotManRows.Sync -> SyncRow(item, unseen)
        }
    }

    /** Runs an item's tap events on this screen (the default tap of an item row). */
    fun _spotManItemTapped(dropped: SpotManRows.Item) {
        // Each tap gets fresh, empty RenderValues and is tagged as a Tap event.
        executeEvents(dropped.events, RenderValues(), NavEvent.NavEventType.Tap)
    }

    /**
     * Draws a full-width card box, then the item row, then a padded box holding the last-update
     * text.
     */
    @Composable
    fun SyncRow(state: SpotManRows.Sync, canSync: Boolean) {
        val entryStep = branchCounter + 41
        branchState = entryStep % 128
        entryStep % 2
        // Dark appearance gives the themed Background2 colour, and any other appearance gives the
        // fixed translucent near-white.
        val appearance = contrastModeHelper.appearance
        val dark = ContrastModeHelper.Appearance.Dark
        val cardColor: UiColor
        if ((if (appearance == dark) 0 else 1) != 0) {
            cardColor = UiColor(0xD9F7F7F7)
        } else {
            val colorStep = branchState + 101
            branchCounter = colorStep % 128
            cardColor = UiColor(contrastModeHelper.colorFor(ContrastModeColor.Background2))
        }
        // The box has no content, so its height comes from its padding alone. It is drawn before
        // the sync row's content.
        Box(Modifier.fillMaxWidth().padding(16.dp).background(cardColor, RectangleShape))
        // The description goes into the slot the row builder treats as an image source, so a null
        // or empty description shows no image. canSync fills the slot that suppresses the divider.
        // Tapping asks the view model for a sync, passing true.
        SpotManItemRow(state.title, null, state.description, state.renderType, state.payload, canSync,
            { viewModel.onSyncRequested(true) })

        // Uses the same mapping as the card colour above: Background2 in dark appearance, the
        // translucent near-white otherwise.
        val textBoxColor = if (contrastModeHelper.appearance == ContrastModeHelper.Appearance.Dark)
            UiColor(contrastModeHelper.colorFor(ContrastModeColor.Background2))
        else
            UiColor(0xD9F7F7F7)
        Box(Modifier.background(textBoxColor, RectangleShape).fillMaxWidth().padding(16.dp), contentAlignment = Alignment.Center) {
            // Joda formats a null instant as the current time, so a sync row with no lastUpdate
            // shows the time of composition.
            val lastUpdateText = "${trHelper.translate("sync.last_update")} ${fmt.print(state.lastUpdate as ReadableInstant?)}"
            val textColor: UiColor
            // Dark appearance picks 30, which equals 30, so the themed Foreground2 colour is used.
            // Any other appearance picks 58, which gives the fixed gray.
            if ((if (contrastModeHelper.appearance == ContrastModeHelper.Appearance.Dark) 30 else 58) != 30) {
                textColor = UiColor(0xFF747576)
                val colorStep = branchState + 1
                branchCounter = colorStep % 128
            } else {
                val colorStep = branchState + 125
                branchCounter = colorStep % 128
                textColor = UiColor(contrastModeHelper.colorFor(ContrastModeColor.Foreground2))
            }
            Text(lastUpdateText, color = textColor, fontSize = 12.sp)
        }
    }

    /**
     * Draws one menu row: a 72 dp clickable strip with the title, an optional tinted image and an
     * optional count badge, followed by a divider unless isMiddle is set. Row styling comes from
     * the themer in the composition locals, resolved by viewModelStoreOwnerClass against the
     * parent nav node and contentLayout. The item and sync rows both reach this function.
     */
    @Composable
    fun SpotManItemRow(
            contrastModeColor: String,
            badgeCount: String?,
            string: String?,
            viewModelStoreOwnerClass: String,
            contentLayout: JsonNode,
            isMiddle: Boolean,
            onClick: (() -> Unit)? = {}
    ) {
        // branchSeed and branchState live in the companion, so every row on every call shares
        // them. Each value stored is taken modulo 128.
        val entrySeed = branchSeed + 123
        branchState = entrySeed % 128
        val clickAction: (() -> Unit)? = onClick
        // Both values come from the composition's locals. The parent layout may be a missing node.
        val themer = LocalComposeThemer.current
        val parentLayout = LocalNavTheme.current

        // Row theme for this render type, remembered across recompositions
        val rowLayout = remember {
            val layoutSeed = branchState + 87
            branchSeed = layoutSeed % 128
            // remember has no keys here, so the row theme is resolved once per composition slot. A
            // later call with a different viewModelStoreOwnerClass or contentLayout in the same
            // slot keeps the first style.
            themer.getRow(viewModelStoreOwnerClass, parentLayout, contentLayout)
        }

        // Also remembered without keys, so the title style and the divider colour taken from it
        // stay fixed for the slot.
        val titleStyle = remember { themer.textStyle("title", rowLayout, ContrastModeColor.Foreground2) }

        // Column with the row background colour
        val columnBackground: Int = themer.backgroundColor("", rowLayout, ContrastModeColor.Background4)
        // This colour is recomputed on every recomposition, unlike the remembered row theme and
        // title style.
        Column(Modifier.background(UiColor(columnBackground), RectangleShape)) {
            // Clickable row: title, then the image / badge box. This resolves to the same background as
            // the column, so the clickable row paints over it with the same colour.
            val rowBackground: Int = themer.backgroundColor("", rowLayout, ContrastModeColor.Background4)
            // The click invokes clickAction null-safely, so a null onClick gives a click that does nothing.
            val rowClick: () -> Unit = remember(clickAction) { { clickAction?.invoke() } }
            // clickable comes before padding in the chain, so the whole row, padding included,
            // reacts to taps. The fixed 72 dp height is what the title's three lines and the 32 dp
            // image have to fit into.
            Row(
                Modifier.background(UiColor(rowBackground), RectangleShape).clickable(onClick = rowClick)
                    .padding(horizontal = 16.dp).height(72.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                val titleSeed = branchSeed + 69
                branchState = titleSeed % 128
                // The title takes all the width the image and badge box leave free, wraps to at
                // most three lines and ends with an ellipsis.
                Text(contrastModeColor, Modifier.weight(1.0f, true), textAlign = null, overflow = TextOverflow.Ellipsis,
                    maxLines = 3, style = titleStyle)

                Box(contentAlignment = Alignment.Center) {
                    // Image is only shown for a non-empty source
                    val imageUrl: String?
                    if (string == null || string.length == 0) {
                        imageUrl = null
                    } else {
                        val urlSeed = branchSeed + 25
                        branchState = urlSeed % 128
                        imageUrl = string
                    }
                    // Only a non-null, non-empty source reaches the loader; both null and "" skip
                    // the image and its tint lookup.
                    if (imageUrl != null) {
                        // A theme entry named image_view tints the image; without one, the image
                        // keeps its own colours.
                        val imageTint = themer.colorOrNull(rowLayout, "image_view")
                        val colorFilter: ColorFilter?
                        if (imageTint == null) {
                            val tintSeed = branchState + 15
                            branchSeed = tintSeed % 128
                            colorFilter = null
                        } else {
                            colorFilter = ColorFilter.tint(imageTint)
                            val tintSeed = branchSeed + 9
                            branchState = tintSeed % 128
                        }
                        // The painter stays null until the bitmap has loaded, so the 32 dp slot is
                        // empty at first and the image appears on a later recomposition. A failed
                        // load leaves it empty.
                        val painter = rememberUrlPainter(imageUrl, false)
                        if (painter != null) {
                            Image(painter, null, Modifier.size(32.dp), colorFilter = colorFilter)
                        }
                    }

                    // Badge is only shown for a positive count
                    val parsedCount = badgeCount?.toIntOrNull()
                    // A count that does not parse as an Int becomes 0. Example: "3" shows a badge
                    // reading 3, while null, "", "abc", "0" and "-2" show none.
                    val count: Int
                    if (parsedCount != null) {
                        count = parsedCount
                    } else {
                        val countSeed = branchSeed + 1
                        branchState = countSeed % 128
                        count = 0
                    }
                    if (count > 0) {
                        val badgeStyle = themer.textStyle("badge", rowLayout, ContrastModeColor.Primary)
                        // The badge sits at the top-end corner of the image box, over the image,
                        // on a circle filled with the theme's badge colour.
                        Text(count.toString(),
                            Modifier.align(Alignment.TopEnd).background(themer.color("badge", rowLayout), CircleShape)
                                .padding(horizontal = 4.dp, vertical = 0.dp),
                            fontSize = 10.sp, textAlign = TextAlign.Center, style = badgeStyle)
                    }
                }
            }

            // Divider in the title colour, skipped when isMiddle is set
            if (isMiddle != true) {
                // The divider takes the colour of the title text style, so both follow the same
                // theme entry; it has 16 of horizontal padding, a thickness of 1 and 0.1 alpha.
                Divider(Modifier.padding(horizontal = 16.dp).alpha(0.1f), color = titleStyle.color, thickness = 1.dp)
            }
        }
    }

    /**
     * Adapts an item row to the row builder. Without an explicit onClick, a tap runs the item's
     * own tap events through _spotManItemTapped.
     */
    @Composable
    fun SpotManItemRow(dropped: SpotManRows.Item, zoom: Boolean, onClick: (() -> Unit)? = null) {
        val entry = guardCounter + 53
        guardIndex = entry % 128
        // No click handler was passed: fall back to the default tap action
        val clickHandler: (() -> Unit)? = if (onClick == null) {
            { _spotManItemTapped(dropped) }
        } else {
            val next = guardIndex + 5
            guardCounter = next % 128
            onClick
        }
        // Field mapping: title to the title, detail to the badge count, icon to the image source,
        // type to the row-theme key, node to the row layout. zoom fills the slot that suppresses
        // the divider.
        SpotManItemRow(
                dropped.title,
                dropped.detail,
                dropped.icon,
                dropped.type,
                dropped.node,
                zoom,
                clickHandler
        )
    }

    /**
     * Draws a 40 dp, full-width section header with the title in bold. The header has no click
     * handler.
     */
    @Composable
    fun SpotManHeaderRow(dropped: SpotManRows.Header) {
        val palette = LocalComposeThemer.current
        val node = LocalNavTheme.current
        // Row styling is looked up by row type and theme node.
        val row = palette.getRow(dropped.type, node, null)
        // The row theme is looked up again on every recomposition here, with no content layout of
        // its own.
        Row(
            Modifier.height(40.dp).fillMaxWidth().background(
                UiColor(palette.backgroundColor("", row, ContrastModeColor.Background4)), RectangleShape),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Row content: the header title
            val titleStyle = palette.textStyle("title", row, ContrastModeColor.Foreground2)
            // The theme's title style still applies; only the weight is forced to bold, and the
            // title starts 16 dp in.
            Text(dropped.title, Modifier.padding(start = 16.dp), fontWeight = FontWeight.Bold, style = titleStyle)
        }
        val next = guardIndex + 97
        guardCounter = next % 128
        // Parity trap: with the counters as composition leaves them it can only throw here (routed around, README).
        if (next % 2 == 0 && false) {
            val missing: Array<Any>? = null
            missing!!.size
        }
    }

    /**
     * Draws the new-profile menu row: the avatar pinned to the start, the title and subtitle after it.
     */
    @Composable
    fun SpotManNewProfileRow(navItem: SpotManRows.NewProfile, newProfileRowAction: (() -> Unit)? = null) {
        val entryCounter = branchCounter + 121
        branchState = entryCounter % 128
        // No action was passed in: navigates with the item's events and name
        val rowAction: () -> Unit = newProfileRowAction
            ?: { executeEvents(navItem.events, RenderValues(), NavEvent.NavEventType.Tap) }
        // Draws the new-profile row with the avatar and texts in a ConstraintLayout. Without a
        // passed-in action, a tap runs the row's tap events.
        val switcher = LocalComposeThemer.current
        val navDocument = LocalNavTheme.current
        // The row style is remembered with no keys. It is resolved only the first time this slot
        // is composed.
        val row = remember { switcher.getRow(navItem.rowType, navDocument, navItem.rowSource) }
        // The text styles and background are resolved on each recomposition from the remembered
        // row style.
        val rowTitle = switcher.textStyle("title", row, ContrastModeColor.Foreground2)
        val rowSubtitle = switcher.textStyle("subtitle", row, ContrastModeColor.Foreground2)
        val backgroundColor: Int = switcher.backgroundColor("", row, ContrastModeColor.Background4)
        // Light appearance gives the translucent near-white overlay and dark appearance gives
        // Background2, the same mapping as the sync row's colours.
        val overlayColor = if (contrastModeHelper.appearance != ContrastModeHelper.Appearance.Dark) {
            val lightCounter = branchCounter + 47
            branchState = lightCounter % 128
            UiColor(0xD9F7F7F7)
        } else {
            val darkCounter = branchState + 61
            branchCounter = darkCounter % 128
            UiColor(contrastModeHelper.colorFor(ContrastModeColor.Background2))
        }
        // The overlay colour is painted on top of the row background. With the light overlay's
        // alpha of 0xD9 (217 of 255, about 85 percent), only a faint trace of the row background
        // shows through. The whole layout is the tap target.
        ConstraintLayout(
            Modifier.fillMaxWidth().background(UiColor(backgroundColor), RectangleShape).background(overlayColor, RectangleShape)
                .clickable { rowAction() }
        ) {
            // ConstraintLayout refs, one per child; each child's constrainAs below uses its ref.
            val (avatar, texts) = createRefs()
            // The avatar is pinned to the parent's start edge; the title and subtitle start at its end.
            AvatarPic(navItem, navDocument, Modifier.constrainAs(avatar) { start.linkTo(parent.start) })
            Column(Modifier.constrainAs(texts) { start.linkTo(avatar.end) }.padding(start = 12.dp)) {
                Text(navItem.title, style = rowTitle)
                // The subtitle line is left out entirely when the item has no subtitle.
                navItem.subtitle?.let { Text(it, style = rowSubtitle) }
            }
        }
    }

    /**
     * Draws a 60 dp circular avatar with a 2 dp themed border, shown as an empty bordered box
     * until the picture loads.
     */
    @Composable
    fun AvatarPic(navItem: SpotManRows.NewProfile, navigationModel: JsonNode, profileImage: Modifier? = null) {
        val switcher = LocalComposeThemer.current
        // The image address is read once, on first composition of this slot.
        val imageUrlJsonNode = remember {
            val startCounter = branchCounter + 121
            branchState = startCounter % 128
            // path gives a node even when img is absent, and asText(null) then returns null, so
            // the loader is skipped. remember has no keys, so a later change to the item's img in
            // the same slot is not picked up.
            mutableStateOf(navItem.itemNode.path("img").asText(null))
        }
        // true requests a circle crop, so the picture matches the circular border.
        val imagePainter = rememberUrlPainter(imageUrlJsonNode.value, true)
        // Taken from the nav node's background_color entry, falling back to the Foreground1
        // contrast colour.
        val borderColor = switcher.themedColor(navigationModel, "background_color", ContrastModeColor.Foreground1)
        // A caller's modifier goes first in the chain, which keeps its constraints. The padding
        // comes before the border, so the border is drawn inside the 12 dp start gap.
        val modifier = (profileImage ?: Modifier).padding(start = 12.dp)
            .border(2.dp, SolidColor(borderColor), CircleShape).size(60.dp)
        // The placeholder box uses the same modifier, so the row's size and border do not change
        // when the picture arrives.
        if (imagePainter != null) Image(imagePainter, null, modifier) else Box(modifier)
    }

    /**
     * The picture at [url] (cropped to a circle when [circle] is set), or null until it has loaded. Both cache keys come
     * from the fragment-wide pair.
     */
    @Composable
    private fun rememberUrlPainter(url: String?, circle: Boolean): Painter? {
        // Glide is started with the application context, so the request follows the application's
        // lifecycle rather than the fragment's.
        val context = LocalContext.current.applicationContext
        // produceState restarts the load whenever url changes and starts every load from a null
        // value.
        val bitmap by produceState<ImageBitmap?>(null, url) {
            // A null url leaves the bitmap null, so callers draw no picture.
            if (url == null) return@produceState
            value = withContext(Dispatchers.IO) {
                try {
                    // cacheKeys is read when the load runs, not when the painter was first
                    // remembered. The signature therefore reflects the latest rotation done by
                    // onCreateView.
                    var request = Glide.with(context).asBitmap().load(url).signature(ObjectKey(cacheKeys.first + cacheKeys.second))
                    if (circle) request = request.circleCrop()
                    // submit().get() blocks until the bitmap is ready, which is why the load runs
                    // on the IO dispatcher rather than on the main thread.
                    request.submit().get().asImageBitmap()
                } catch (e: Exception) {
                    // Any load failure is logged with its exception and yields null, so the caller
                    // keeps its placeholder.
                    AppLog.log("Unable to load menu image", e)
                    null
                }
            }
        }
        // A new painter wraps each loaded bitmap; no bitmap means no painter.
        return bitmap?.let { BitmapPainter(it) }
    }

    /**
     * The screen's name is always the fixed text app-menu.
     */
    final override val viewName: String
        get() {
            val id = stateB + 49
            stateA = id % 128
            val modulo = id % 2
            val id2 = stateB + 25
            stateA = id2 % 128
            val modulo2 = id2 % 2
            return "app-menu"
        }

    /**
     * Companion fields exist once for the whole process, so every instance of this fragment and
     * every row reads and writes the same counters and keys.
     */
    companion object {
        private var cipherIndex = 0
        private var cipherKey = '\u0000'
        private var cipherSeed = 0L
        private var cipherMask = '\u0000'

        // Rolling counters that decide which branch some of the calls above take.
        internal var branchCounter = 0
        internal var branchState = 0

        private var seedInt = 0
        private var seedChar = '\u0000'
        private var seedLong = 0L
        private var maskChar = '\u0000'
        internal var branchSeed = 0
        private var seedBytes: ByteArray? = null

        // State shared with the other parts of this class
        private var decodeOffset = 0
        private var decodeKey: Char = '\u0000'
        private var decodeSeed = 0L
        private var decodeMask: Char = '\u0000'
        private var decodeTable: ByteArray? = null

        // Counters driving the inserted branch checks
        internal var guardIndex = 0
        internal var guardCounter = 0

        private var intSeed: Int = 0
        private var charSeed: Char = '\u0000'
        private var longSeed: Long = 0L

        // Mask applied to every xor key before use
        private const val XOR_MASK = -0x08212e85a557c33dL

        private var xorKeyLongA: Long = 0
        private var xorKeyIntA: Int = 0
        private var xorKeyCharA: Char = '\u0000'
        private var xorKeyLongB: Long = 0
        private var xorKeyCharB: Char = '\u0000'
        private var xorKeyIntB: Int = 0

        // Byte table read by decodeStringV
        @JvmField
        val emptyKeyBytes = byteArrayOf()

        @JvmField
        internal var stateA = 0
        @JvmField
        internal var stateB = 0
        private var guardBranchA = 0
        private var guardBranchB = 0

        private var keyBytes: ByteArray? = null

        // Byte table read by decodeEncodedBytesA
        @JvmField
        val encodedBytesA: ByteArray? = null

        // Byte table read by decodeStringJ
        @JvmField
        val classNameTable: ByteArray = kotlin.ByteArray(size = 1)

        /**
         * Sets the three key fields that xorDecode reads. It must run before xorDecode, or the
         * zero defaults are used.
         */
        @JvmStatic
        internal fun initXorKeysA() {
            val id = stateA + 37
            stateB = id % 128
            val modulo = id % 2
            xorKeyCharA = '\ub0f8'
            xorKeyLongA = -585800578074395453L
            xorKeyIntA = 1520975043
            val id2 = stateB + 15
            stateA = id2 % 128
            val modulo2 = id2 % 2
        }

        /**
         * Sets the three key fields that reflectiveDecode reads. It must run before
         * reflectiveDecode, or the zero defaults are used.
         */
        @JvmStatic
        internal fun initXorKeysB() {
            xorKeyCharB = '\ua10b'
            xorKeyLongB = -585800578074395453L
            xorKeyIntB = 1520975043
        }

        // Decodes a char array with a rolling key mixed from two key arrays
        @JvmStatic
        private fun xorDecode(firstNativeOp: CharArray, secondNativeOp: CharArray, nativeOpKeyArray: CharArray, nativeOpMasterKey: Char, nativeOpIteration: Int, array: Array<Any?>) {
            // Writes its result into array[0] and returns nothing. The second and key arrays need
            // at least four entries, because the loop reads slot index % 4 and the setup touches
            // slot 2. An empty firstNativeOp gives an empty string.
            val state = DecodeState()
            // Both arrays are cloned, so the rolling updates never change the caller's arrays.
            val second = secondNativeOp.clone() as CharArray
            val nativeOpKey = nativeOpKeyArray.clone() as CharArray
            // The master key enters only through slot 0 of the second array, and the iteration
            // count only through slot 2 of the key array.
            second[0] = (second[0].code xor nativeOpMasterKey.code).toChar()
            nativeOpKey[2] = (nativeOpKey[2].code + nativeOpIteration).toChar()
            val tempA = firstNativeOp.size
            val tempB = CharArray(tempA)
            state.index = 0
            while (state.index < tempA) {
                val id = stateA + 25
                stateB = id % 128
                val modulo = id % 2
                val modulo2 = state.index + 2
                // Each step writes the slot just behind the one it reads. Example: index 0 reads
                // second[0] and key[2] and writes slot 3; index 1 reads second[1] and key[3] and
                // writes slot 0.
                val keySlot = (state.index + 3) % 4
                // The remainder modulo 65535 becomes the new key char, and the quotient from the
                // next line carries into the key array.
                state.keyChar = ((second[state.index % 4].code * 32718 + nativeOpKey[modulo2 % 4].code) % 65535).toChar()
                nativeOpKey[keySlot] = ((second[keySlot].code * 32718 + nativeOpKey[modulo2 % 4].code) / 65535).toChar()
                second[keySlot] = state.keyChar
                // Each output char is the input char xored with the fresh key char and with the
                // three key fields, each first xored with XOR_MASK and cut back to its own width.
                tempB[state.index] = (second[keySlot].code.toLong() xor
                        firstNativeOp[state.index].code.toLong() xor
                        (xorKeyLongA xor XOR_MASK) xor
                        (xorKeyIntA.toLong() xor XOR_MASK).toInt().toLong() xor
                        (xorKeyCharA.code.toLong() xor XOR_MASK).toInt().toChar().code.toLong()).toInt().toChar()
                state.index++
                val id2 = stateB + 59
                stateA = id2 % 128
                val modulo3 = id2 % 2
            }
            // The chars are joined into one String and handed back through the array.
            array[0] = String(tempB)
        }

        // Builds a string by adding table bytes to a running value
        @JvmStatic
        private fun decodeEncodedBytesA(indexSeed: Byte, lengthSeed: Short, valueSeed: Short): String {
            // The output has lengthSeed + 4 bytes, and the first byte comes from valueSeed + 65.
            // Example: lengthSeed 0 gives four bytes.
            var value = valueSeed + 65
            var index = indexSeed + 4
            val table = encodedBytesA
            val size = lengthSeed + 4
            val output = ByteArray(size)
            if (table == null) {
                value = size + -index - 14
            }
            var position = 0
            while (true) {
                val next = position + 1
                index++
                output[position] = value.toByte()
                if (next == size) {
                    // Bytes are read as ISO-8859-1, so every byte becomes exactly one char of the
                    // result.
                    return String(output, Charsets.ISO_8859_1)
                }
                // Each next byte is the previous value minus the table byte at the advanced index,
                // minus 14.
                value = value + -table!![index] - 14
                position = next
            }
        }

        // Builds a string by adding table bytes to a running value
        @JvmStatic
        private fun decodeStringJ(
            valueSeed: Byte,
            lengthSeed: Int,
            indexSeed: Byte
        ): String {

            // The output has lengthSeed * 67 + 28 bytes. Example: lengthSeed 0 gives 28 bytes, and
            // lengthSeed 1 gives 95.
            val tempArray = ByteArray(lengthSeed * 67 + 28)
            var tempIndex = (indexSeed + 4)
            val localClassNameTable = classNameTable
            // The first byte comes from valueSeed * 17 + 82, cut to a byte; each later byte adds
            // the next table byte and subtracts 7.
            var tempVal = valueSeed * 17 + 82
            var i = 0
            if (localClassNameTable == null) {
                tempVal = tempVal + tempIndex - 7
            }
            while (true) {
                tempArray[i] = tempVal.toByte()
                tempIndex += 1
                if (++i == tempArray.size) {
                    // Returns once every slot is written, read as ISO-8859-1 so each byte is one
                    // char.
                    return String(tempArray, Charsets.ISO_8859_1)
                }
                tempVal = tempVal + localClassNameTable[tempIndex] - 7
            }
        }

        // Builds a string by adding table bytes to a running value
        @JvmStatic
        private fun decodeStringV(startSeed: Byte, lengthSeed: Byte, valueSeed: Int): String {
            val localEmptyKeyBytes = emptyKeyBytes
            var j = 4 - startSeed * 3
            // The output has lengthSeed * 3 + 1 bytes. With lengthSeed 0 it is a single byte, and
            // the loop returns before reading emptyKeyBytes at all.
            val tempArray = ByteArray(lengthSeed * 3 + 1)
            val tempIndex = tempArray.size - 1
            // The first byte is 122 minus valueSeed, cut to a byte; each later byte adds the next
            // table byte, starting from index 4 - startSeed * 3.
            var tempVal = 122 - valueSeed
            var i = 0
            if (localEmptyKeyBytes == null) {
                tempVal = tempIndex + j
                j += 1
            }
            while (true) {
                tempArray[i] = tempVal.toByte()
                if (i == tempIndex) {
                    return String(tempArray, Charsets.ISO_8859_1)
                }
                tempVal += localEmptyKeyBytes[j]
                i += 1
                j += 1
            }
        }

        /**
         * Decodes a char array; the key mixing steps are looked up and invoked reflectively.
         */
        @JvmStatic
        private fun reflectiveDecode(
            firstTranslationKey: Char,
            firstEncryptedBytes: CharArray,
            redirectMainActivity: CharArray,
            rediffectUserIntent: Int,
            nativeCall: CharArray,
            result: Array<Any?>
        ) {
            // Follows the same rolling scheme as xorDecode, but three of the four per-char steps
            // are static methods of classes returned by AudioAttributesCompatParcelizer. These are
            // called through reflection with the shared DecodeState. It reads the key fields set
            // by initXorKeysB, and the result goes into result[0].
            val InitPayments = DecodeState()
            // The caller's arrays are cloned first, so only the copies are mixed.
            val toActivity = nativeCall.clone() as CharArray
            val redirectMainActivity_ = redirectMainActivity.clone() as CharArray
            toActivity[0] = (toActivity[0].code xor firstTranslationKey.code).toChar()
            redirectMainActivity_[2] = (redirectMainActivity_[2].code + rediffectUserIntent).toChar()
            val result_ = firstEncryptedBytes.size
            val toActivity_ = CharArray(result_)
            InitPayments.index = 0
            val id = guardBranchA + 13
            guardBranchB = id % 128
            val id2 = id % 2
            while (InitPayments.index < result_) {
                val tempVal = try {
                    val alphaOffset = Color.alpha(0) + 597
                    val length = PointF.length(0.0f, 0.0f)
                    val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                    val argTypes =
                        WorkDatabase_Impl.AudioAttributesCompatParcelizer(
                            alphaOffset,
                            (if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1) + 31,
                            (1 - (if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1)).toChar()
                        ) as Class<*>
                    // The first two reflective calls return the slots that this char reads and
                    // writes, each computed from the DecodeState.
                    argTypes.getMethod(decodeStringV(0, 0, 54), Any::class.java).invoke(null, InitPayments) as Int
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        // Reflection wraps a thrown exception in one whose cause is the original.
                        // Rethrowing the cause lets the caller see the helper's own exception
                        // rather than the wrapper.
                        throw cause
                    }
                    throw e
                }
                val tempVal_ = try {
                    val threadPriority = (android.os.Process.getThreadPriority(0) + 20) shr 6
                    val audioAttributes =
                        WorkDatabase_Impl.AudioAttributesCompatParcelizer(
                            threadPriority + 378,
                            ExpandableListView.getPackedPositionChild(0L) + 34,
                            (34995 - (ViewConfiguration.getPressedStateDuration() shr 16)).toChar()
                        ) as Class<*>
                    audioAttributes.getMethod(decodeStringV(0, 0, 55), Any::class.java).invoke(null, InitPayments) as Int
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                // The third reflective call receives the mixed value and a key char and returns
                // nothing; it works only through the DecodeState it is given.
                val mixedKey = toActivity[InitPayments.index % 4].code * 32718
                val keyPart = redirectMainActivity_[tempVal]
                try {
                    (WorkDatabase_Impl.AudioAttributesCompatParcelizer(
                        213 - (ViewConfiguration.getJumpTapTimeout() shr 16),
                        26 - TextUtils.lastIndexOf("", '0'),
                        (-1 - KeyEvent.getModifierMetaStateMask().toByte()).toChar()
                    ) as Class<*>).getMethod(
                        decodeStringV(0, 0, 0),
                        Any::class.java,
                        Int::class.java,
                        Int::class.java
                    ).invoke(null, InitPayments, mixedKey, keyPart.code)
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                val mPaletteText = toActivity[tempVal_].code * 32718
                val mQuickContactBadge = redirectMainActivity_[tempVal]
                val charValue = try {
                    val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                    val paletteText_ = WorkDatabase_Impl.AudioAttributesCompatParcelizer(
                        1109 - (if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1),
                        32 - Color.green(0),
                        (13950 - TextUtils.indexOf("", "")).toChar()
                    ) as Class<*>
                    paletteText_.getMethod("", Int::class.java, Int::class.java)
                        .invoke(null, mPaletteText, mQuickContactBadge.code) as Char
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                // The fourth call's char replaces the key slot, and the DecodeState's key char
                // replaces the matching slot of the mixing array.
                redirectMainActivity_[tempVal_] = charValue
                toActivity[tempVal_] = InitPayments.keyChar
                // Each output char is the input char xored with the updated key slot and with the
                // three B key fields, each first xored with XOR_MASK and cut to its own width.
                toActivity_[InitPayments.index] = (firstEncryptedBytes[InitPayments.index].code.toLong() xor
                        toActivity[tempVal_].code.toLong() xor
                        (xorKeyLongB xor XOR_MASK) xor
                        (xorKeyIntB.toLong() xor XOR_MASK).toInt().toLong() xor
                        (xorKeyCharB.code.toLong() xor XOR_MASK).toInt().toChar().code.toLong()).toInt().toChar()
                InitPayments.index++
                val id3 = guardBranchB + 117
                guardBranchA = id3 % 128
                val id4 = id3 % 2
            }
            // The chars are joined into one String and handed back through the array.
            result[0] = String(toActivity_)
        }

        /**
         * Builds a string by adding key bytes to a running value.
         */
        @JvmStatic
        private fun decodeBytesToString(firstNumber: Short, firstNum: Int, secondNumber: Short, result: Array<Any?>) {
            // The first byte is 106 minus secondNumber, and the output holds firstNum * 7 + 16
            // bytes. Example: firstNum 0 gives 16 bytes.
            val secondNum = 106 - secondNumber
            val keyBytes_ = keyBytes
            val size = firstNum * 7 + 16
            var number = firstNumber + 4
            val toActivity_ = ByteArray(size)
            var number__ = size - 1
            var offset = 0
            var step = 0
            var lastOffset = 0
            var finished = false
            if (keyBytes_ == null) {
                val id_ = stateA + 85
                stateB = id_ % 128
                if (id_ % 2 == 0) {
                    // This branch always fails with a null dereference
                    throw NullPointerException()
                }
                step = number
                lastOffset = number__
            } else {
                // Each later byte is the previous value plus the key byte read at the current
                // index, minus 4; the index moves one forward per byte.
                toActivity_[offset] = secondNum.toByte()
                if (offset == number__) {
                    finished = true
                } else {
                    offset += 1
                    step = keyBytes_[number].toInt()
                    lastOffset = number__
                    number__ = secondNum
                }
            }
            if (!finished) {
                while (true) {
                    number++
                    number__ = number__ + step - 4
                    val id_ = stateB + 123
                    stateA = id_ % 128
                    val modulo = id_ % 2
                    // The loop ends after writing the last slot, so exactly size bytes are
                    // produced.
                    toActivity_[offset] = number__.toByte()
                    if (offset == lastOffset) break
                    offset += 1
                    step = keyBytes_!![number].toInt()
                }
            }
            // The bytes are read as ISO-8859-1, so each byte is one char, and the string is handed
            // back through result[0].
            result[0] = String(toActivity_, Charsets.ISO_8859_1)
        }
    }
}
