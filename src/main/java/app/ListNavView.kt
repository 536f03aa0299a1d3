/*
 * Runs a list screen: a RecyclerView of nav items plus a placeholder panel for when there is no
 * content or no match. The init block picks the layout manager from the first doc. setDoc then
 * builds the adapter that fits the doc's decoration type, attaches sticky headers and the fast
 * scroller, and routes item clicks to the fragment's nav events. Filtering, delayed search and
 * header filtering all go through that adapter and then clear the sticky header cache so headers
 * are rebuilt. Call setDoc before filtering or searching, because those paths read the adapter.
 */
package app

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.Button
import android.widget.ExpandableListView
import android.widget.ImageView
import android.widget.TextView
import com.fasterxml.jackson.databind.node.NullNode
import com.prirero.android.adapters.recyclerviews.FilterableListRecyclerAdapter
import com.prirero.android.adapters.recyclerviews.GroupedListRecyclerAdapter
import com.prirero.android.fragments.ListNavFragment
import com.prirero.android.fragments.NavFragment
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.helpers.Themer
import com.prirero.android.models.FiltersDocument
import com.prirero.android.models.navdoc.DecoratedNavDoc
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import com.prirero.android.utils.RenderValues
import java.util.LinkedList
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import common.ServiceLocator
import o.FilterableView
import o.NavScreenView
import o.StickyHeaderAdapter
import o.StickyHeaderDecoration

/**
 * ListNavFragment's main view with a recycler view, a swipe to refresh layout and a
 * no_data layout.
 */
class ListNavView(fragment: ListNavFragment, doc: DecoratedNavDoc, view: View) :
    FilterableView<DecoratedNavDoc, ListNavFragment>(fragment, doc, view) {
    /**
     * Stays null until setDoc runs. onBindData does nothing while it is null, but SearchHandler,
     * filterByHeader and the header filter code dereference or cast it directly.
     */
    private var adapter: FilterableListRecyclerAdapter<*>? = null
    /**
     * Read only when setupNoResultsPlaceholder runs. Setting a new listener afterwards does not
     * reach the no-results button until onNothingFound is called again.
     */
    private var onClickListener: View.OnClickListener? = null
    /**
     * Handler() binds to the Looper of the thread that constructs this view, so delayed searches
     * run on that thread.
     */
    private val searchHandler: SearchHandler = SearchHandler()
    /**
     * Looks up every placeholder and list view once, so later methods reuse these references
     * instead of searching the view tree again.
     */
    private var holder: NoDataHolder = NoDataHolder(view)
    /**
     * Set only for indexed or grouped docs in setDoc. Its headerCache is cleared after each filter
     * or search so the sticky headers match the new rows.
     */
    private var decoration: StickyHeaderDecoration? = null
    /**
     * Shadows the constructor parameter and is replaced by setDoc. The layout manager chosen in
     * init is not rebuilt when a doc with a different useGridLayout value arrives.
     */
    private var doc: DecoratedNavDoc = doc

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so holder already
     * exists when the layout manager is installed here.
     */
    init {
        setupLayoutManager()
    }

    private fun setupLayoutManager() {
        val context = getFragment().requireContext()
        // Grid mode uses three columns on tablets and two elsewhere. It also forces the doc to
        // PlainDecoration, so passing this same doc to setDoc takes the flat adapter branch with
        // no sticky headers.
        if (doc.useGridLayout()) {
            val spanCount = if (MainApplication.getInstance().isTablet()) 3 else 2
            val layoutManager =
                androidx.recyclerview.widget.GridLayoutManager(
                    context,
                    spanCount,
                    androidx.recyclerview.widget.RecyclerView.VERTICAL,
                    false
                )
            holder.recyclerView.layoutManager = layoutManager

            doc.setDecorationType(NavFragment.DecorationType.PlainDecoration)
        } else {
            val layoutManager =
                androidx.recyclerview.widget.LinearLayoutManager(context)
            holder.recyclerView.layoutManager = layoutManager
            // Only the linear layout gets row dividers. Because init runs once per view, the
            // divider is added once.
            val dividerDecoration = DividerItemDecoration(context, layoutManager.orientation)
            holder.recyclerView.addItemDecoration(dividerDecoration)
        }
    }

    override fun getNothingView(): NavScreenView.Holder {
        return holder
    }

    /**
     * Only reapplies theming and colors. It does not rebuild the adapter or the data.
     */
    fun refreshViews() {
        initViews()
    }

    fun setOnClickListener(listener: View.OnClickListener?) {
        onClickListener = listener
    }

    /**
     * With the default appearance the container takes a color parsed by the theme helper, falling
     * back to white. Any other appearance paints both the recycler background and the container
     * with Background4.
     */
    override fun initViews() {
        super.initViews()

        applyTheme()

        val logAttrs = ServiceLocator.contrastModeHelper()
        if (logAttrs.appearance == ContrastModeHelper.Appearance.Default) {
            val backgroundColor = ThemeHelper.getInstance().parseColor("", Color.WHITE)
            holder.container.setBackgroundColor(backgroundColor)
        } else {
            val node = NullNode.instance

            Themer.applyViewBackground(
                "background",
                holder.recyclerView,
                node,
                ContrastModeColor.Background4
            )

            holder.container.setBackgroundColor(
                logAttrs.colorFor(
                    ContrastModeColor.Background4,
                    Color.WHITE
                )
            )
        }

        applyTheme()

        // Title and description text colors change only for non-default appearances. The button is
        // tinted on every call from the event theme's navigation_bar background_color (white if
        // parsing fails), and its text uses the title font color.
        if (holder.title != null) {
            if (ContrastModeHelper.Appearance.Default != logAttrs.appearance) {
                holder.title.setTextColor(
                    logAttrs.colorFor(
                        ContrastModeColor.Foreground1, Color.WHITE
                    )
                )
                holder.description.setTextColor(
                    logAttrs.colorFor(
                        ContrastModeColor.Foreground2, Color.WHITE
                    )
                )
            }

            val backgroundColor =
                themeHelper.eventTheme.default.path("navigation_bar").path(
                    "background_color"
                ).asText()
            holder.button.setBackgroundTintList(ColorStateList.valueOf(themeHelper.parseColor(backgroundColor, Color.WHITE)))
            holder.button.setTextColor(themeHelper.titleFontColor)
        }
    }

    /**
     * Reapplies colors on each resume, so an appearance change made while the screen was paused
     * shows up when it returns.
     */
    override fun onResume() {
        super.onResume()
        initViews()
    }

    fun getAdapter(): FilterableListRecyclerAdapter<*>? {
        return adapter
    }

    /**
     * Indexed and grouped docs both get a GroupedListRecyclerAdapter with sticky headers. Only
     * indexed docs show the fast scroller, tinted with the current theme color or gray when there
     * is none. Every other decoration type gets a flat FilterableListRecyclerAdapter with the
     * scroller hidden.
     */
    fun setDoc(doc: DecoratedNavDoc) {
        this.doc = doc
        when (doc.decorationType) {
            NavFragment.DecorationType.IndexedDecoration -> {
                adapter = GroupedListRecyclerAdapter(doc)
                val headerDecoration = StickyHeaderDecoration(adapter as StickyHeaderAdapter<*>)
                decoration = headerDecoration
                holder.recyclerView.adapter = adapter
                holder.recyclerView.addItemDecoration(headerDecoration)
                holder.fastScroller.setRecyclerView(holder.recyclerView)
                holder.fastScroller.setHandleColor(Themer.currentColor() ?: Color.GRAY)
                holder.fastScroller.visibility = View.VISIBLE
            }
            NavFragment.DecorationType.GroupedDecoration -> {
                adapter = GroupedListRecyclerAdapter(doc)
                val headerDecoration = StickyHeaderDecoration(adapter as StickyHeaderAdapter<*>)
                decoration = headerDecoration
                holder.recyclerView.adapter = adapter
                holder.recyclerView.addItemDecoration(headerDecoration)
                holder.fastScroller.setRecyclerView(holder.recyclerView)
                holder.fastScroller.visibility = View.GONE
            }
            else -> {
                adapter = FilterableListRecyclerAdapter<BaseRowInfo>(doc)
                holder.recyclerView.adapter = adapter
                holder.fastScroller.setRecyclerView(holder.recyclerView)
                holder.fastScroller.visibility = View.GONE
            }
        }
        // The lambda captures the doc parameter, not the field. A click runs that doc's
        // navEventSpecs with the row's render values, or an empty RenderValues when the row has
        // none.
        adapter?.setOnItemClickListener { info ->
            getFragment().executeEvents(doc.navEventSpecs, info.renderValues ?: RenderValues())
        }
    }

    override fun getHolder(): NoDataHolder {
        return holder
    }

    fun showList() {
        showView(getHolder().recyclerView)
    }

    fun hideList() {
        hideView(getHolder().recyclerView)
    }

    /**
     * Filtering changes which rows sit under each section. Clearing the header cache afterwards
     * stops the sticky headers from showing entries computed for the old rows.
     */
    override fun onBindData(document: FiltersDocument?) {

        val adapter = this.getAdapter() ?: return
        adapter.filter(document)

        decoration?.let { it.headerCache.clear() }
    }

    /**
     * The translated "filters.all" label, compared without regard to case, clears the header
     * filter; any other text filters by that header. Both branches cast the adapter to
     * GroupedListRecyclerAdapter, so this is only valid after setDoc ran with an indexed or
     * grouped doc.
     */
    fun filterByHeader(text: String) {
        if (text.equals(
                ServiceLocator.translator().translate("filters.all"),
                ignoreCase = true
            )
        ) {
            (this.getAdapter() as GroupedListRecyclerAdapter).resetFilterByHeader()
        } else {
            (this.getAdapter() as GroupedListRecyclerAdapter).filterByHeader(text)
        }
    }

    /**
     * Hides the progress bar and fills the placeholder texts before checking the context. If the
     * fragment has no context, it returns with the texts set but the container's visibility
     * unchanged.
     */
    fun showEmpty() {
        if (getNothingView().progressBar != null) {
            getNothingView().progressBar.visibility = View.GONE
        }
        setupNoContentPlaceholder()
        val context: Context = getFragment().context ?: return
        holder.container.visibility = View.VISIBLE

        val id = doc.id
        // The doc id is matched first by its hash code and then by equality with a string built by
        // decodeString, which gives icon type 0, 1 or 2. An empty encodedStrings, an unknown hash,
        // or a failed equality check gives -1.
        val iconType = if (encodedStrings.isEmpty()) -1 else when (id.hashCode()) {
            444959427 -> {
                val minVolume = AudioTrack.getMinVolume()
                val volumeSign = if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1
                val name = decodeString(
                    402577091 - (ViewConfiguration.getWindowTouchSlop() shr 8),
                    (ViewConfiguration.getScrollDefaultDelay() shr 16) - 96,
                    (MotionEvent.axisFromString("") + 23).toByte(),
                    volumeSign.toShort(),
                    -1810859873 - KeyEvent.normalizeMetaState(0)
                )
                if (id == name.intern()) 0 else -1
            }
            463027711 -> {
                val name = decodeString(
                    402577083 - (ViewConfiguration.getKeyRepeatTimeout() shr 16),
                    (ViewConfiguration.getWindowTouchSlop() shr 8) - 100,
                    (Drawable.resolveOpacity(0, 0) + 67).toByte(),
                    (TextUtils.lastIndexOf("", '0') + 1).toShort(),
                    (KeyEvent.getMaxKeyCode() shr 16) - 1810859873
                )
                if (id == name.intern()) 1 else -1
            }
            682939873 -> {
                val name = decodeString(
                    402577071 - (ViewConfiguration.getScrollBarSize() shr 8),
                    -97 - ExpandableListView.getPackedPositionForChild(0, 0).compareTo(0L),
                    (-109 - View.getDefaultSize(0, 0)).toByte(),
                    (ViewConfiguration.getWindowTouchSlop() shr 8).toShort(),
                    (ViewConfiguration.getEdgeSlop() shr 16) - 1810859873
                )
                if (id == name.intern()) 2 else -1
            }
            else -> -1
        }

        // Each matched icon type loads its empty-state drawable and shows the image. Type -1
        // removes the image from the layout with GONE.
        when (iconType) {
            0 -> {
                holder.noDataImage.setImageDrawable(context.getDrawable(com.bayer.ph.bayerspotme.R.drawable.ic_empty_notes))
                showView(holder.noDataImage)
            }
            1 -> {
                holder.noDataImage.setImageDrawable(context.getDrawable(com.bayer.ph.bayerspotme.R.drawable.ic_empty_chats))
                showView(holder.noDataImage)
            }
            2 -> {
                holder.noDataImage.setImageDrawable(context.getDrawable(com.bayer.ph.bayerspotme.R.drawable.ic_empty_bookmarks))
                showView(holder.noDataImage)
            }
            else -> holder.noDataImage.visibility = View.GONE
        }

        showView(holder.title)
        showView(holder.description)

        // The button appears only when the placeholder has nav events to run. INVISIBLE keeps the
        // button's space in the layout, so the title and description do not shift.
        val placeholder = doc.nothingFoundPlaceholder
        if (placeholder != null && placeholder.navEventSpecs.isNotEmpty()) {
            showView(holder.button)
        } else {
            holder.button.visibility = View.INVISIBLE
        }
    }

    /**
     * Hides only the placeholder pieces. The recycler view's visibility is left as it is.
     */
    fun hideAll() {
        holder.noDataImage.visibility = View.GONE
        holder.container.visibility = View.GONE
        holder.title.visibility = View.GONE
        holder.description.visibility = View.GONE
        holder.button.visibility = View.GONE
    }

    /**
     * Each field is resolved on its own: a non-null placeholder title, description or caption
     * wins, and any null field falls back to its translated no-content default. The button's click
     * handler is attached only when the placeholder has nav events.
     */
    private fun setupNoContentPlaceholder() {
        val titleTxt = ServiceLocator.translator().translate("list_nav.nocontents.title")
        val descriptionTxt = ServiceLocator.translator().translate("list_nav.nocontents.subtitle")
        val buttonCaptionTxt = ServiceLocator.translator().translate("list_nav.nocontents.button")

        val placeholder = doc.nothingFoundPlaceholder

        holder.title.text =
            if (placeholder != null && placeholder.title != null) placeholder.title else titleTxt
        holder.description.text =
            if (placeholder != null && placeholder.description != null) placeholder.description else descriptionTxt
        holder.button.text =
            if (placeholder != null && placeholder.buttonCaption != null) placeholder.buttonCaption else buttonCaptionTxt
        if (placeholder != null && placeholder.navEventSpecs.isNotEmpty()) {
            holder.button.setOnClickListener {
                executeNavEvents(placeholder.navEventSpecs, RenderValues())
            }
        }
    }

    /**
     * Same fallback rules as the no-content case, but it reads nothingMatchPlaceholder and the
     * "noresults" translation keys. The button always gets onClickListener, which may be null.
     */
    private fun setupNoResultsPlaceholder() {
        val titleTxt = ServiceLocator.translator().translate("list_nav.noresults.title")
        val descriptionTxt = ServiceLocator.translator().translate("list_nav.noresults.subtitle")
        val buttonCaptionTxt = ServiceLocator.translator().translate("list_nav.noresults.button")

        val placeholder = doc.nothingMatchPlaceholder

        holder.title.text =
            if (placeholder != null && placeholder.title != null) placeholder.title else titleTxt
        holder.description.text =
            if (placeholder != null && placeholder.description != null) placeholder.description else descriptionTxt
        holder.button.text =
            if (placeholder != null && placeholder.buttonCaption != null) placeholder.buttonCaption else buttonCaptionTxt
        holder.button.setOnClickListener(onClickListener)
    }

    /**
     * Unlike showEmpty, this always shows the button and leaves the image's visibility unchanged.
     */
    fun onNothingFound() {
        setupNoResultsPlaceholder()
        holder.container.visibility = View.VISIBLE
        showView(holder.title)
        showView(holder.description)
        showView(holder.button)
    }

    /**
     * Sets the filter bar's visibility first, then passes the section names with the translated
     * "All" entry in front. When sectionsForHeaders is empty, addHeaderFilters is not called.
     */
    fun showHeaderFilters() {
        updateHeaderFiltersVisibility()
        val headers = sectionsForHeaders
        if (headers.isNotEmpty()) {
            headers.addFirst(ServiceLocator.translator().translate("filters.all"))
            getFragment().addHeaderFilters(headers)
        }
    }

    /**
     * Removing pending what=0 messages before posting a new one means only the last query within
     * 500 ms runs. For example, "a", "ab" and "abc" typed 100 ms apart lead to a single search for
     * "abc", 500 ms after the last keystroke.
     */
    fun searchQuery(text: String?) {
        searchHandler.removeMessages(0)
        searchHandler.sendMessageDelayed(searchHandler.obtainMessage(0, text), 500)
    }

    // Section names to offer as header filters; empty unless the list is indexed or grouped.
    private val sectionsForHeaders: LinkedList<String>
        get() {
            val sections = LinkedList<String>()
            if (doc.decorationType == NavFragment.DecorationType.IndexedDecoration ||
                doc.decorationType == NavFragment.DecorationType.GroupedDecoration
            ) {
                // Only indexed and grouped docs reach this cast, and setDoc gives both of those a
                // GroupedListRecyclerAdapter.
                val sourceList = (adapter as GroupedListRecyclerAdapter).sections
                if (sourceList.size > 1) {
                    // These conditions match updateHeaderFiltersVisibility, so the names are
                    // gathered exactly when the filter bar is made visible.
                    if (getFragment().shouldShowHeaderFilters() &&
                        doc.useGridLayout().not()
                    ) {
                        sections.addAll(sourceList)
                    }
                }
            }

            return sections
        }

    // Header filters are shown only for indexed or grouped lists with more than one section.
    private fun updateHeaderFiltersVisibility() {
        if (doc.decorationType != NavFragment.DecorationType.IndexedDecoration &&
            doc.decorationType != NavFragment.DecorationType.GroupedDecoration
        ) {
            getFragment().hideHeaderFilters()
            return
        }
        // Same cast precondition as in sectionsForHeaders: the decoration type check above limits
        // this line to docs for which setDoc built a GroupedListRecyclerAdapter.
        val size = (adapter as GroupedListRecyclerAdapter).sections.size
        if (size > 1 && getFragment().shouldShowHeaderFilters() && !doc.useGridLayout()) {
            getFragment().showHeaderFilters()
            return
        }
        getFragment().hideHeaderFilters()
    }

    /**
     * A holder class contains all the necessary views for the fragment. Because of this,
     * generally we don't need find view by id again while we have the reference.
     */
    class NoDataHolder(view: View) : NavScreenView.Holder(view) {
        /**
         * Each reference is resolved once with findViewById when the holder is built, and the
         * ListNavView methods above reuse these references.
         */
        val swipeRefreshLayout =
            view.findViewById<SwipeRefreshLayout>(com.bayer.ph.bayerspotme.R.id.swipeRefreshLayout)
        val recyclerView =
            view.findViewById<androidx.recyclerview.widget.RecyclerView>(com.bayer.ph.bayerspotme.R.id.list)
        internal val fastScroller =
            view.findViewById<FastScrollerView>(com.bayer.ph.bayerspotme.R.id.fast_scroller)
        internal val noDataImage = view.findViewById<ImageView>(com.bayer.ph.bayerspotme.R.id.noDataImg)
        internal val title = view.findViewById<TextView>(com.bayer.ph.bayerspotme.R.id.no_data_title)
        internal val description = view.findViewById<TextView>(com.bayer.ph.bayerspotme.R.id.no_data_description)
        internal val button = view.findViewById<Button>(com.bayer.ph.bayerspotme.R.id.no_data_button)
        internal val container = view.findViewById<ViewGroup>(com.bayer.ph.bayerspotme.R.id.noDataCL)
    }

    /**
     * Runs on the Looper thread that created the handler. A null message object passes a null
     * query straight to the adapter's search.
     */
    internal inner class SearchHandler : Handler() {
        override fun handleMessage(message: Message) {
            getAdapter()!!.search(message.obj as String?)
            decoration?.let { it.headerCache.clear() }
        }
    }

    companion object {

        /**
         * Every seed and table value is XORed with this constant before use; only the low bits
         * survive the narrowing to Int, Byte or Short.
         */
        private const val XOR_KEY = 0x722ceadc300cc0e7L

        /**
         * Mutable seeds read by decodeString: seedA and seedB go into the reflective index calls
         * and the offset arithmetic, and seedC is passed to the character-building call.
         */
        private var seedA: Int = 806142090
        private var seedB: Int = -670176842
        private var seedC: Int = 1541621544
        /**
         * A non-null value makes decodeString read key bytes. Only when it is null does it read
         * shortTable instead.
         */
        private var xorKey: ByteArray? = byteArrayOf()
        private var shortTable: ShortArray? = null

        /**
         * The source read by decodeName. It is also checked in showEmpty, where an empty array
         * skips every id comparison.
         */
        @JvmField
        val encodedStrings: ByteArray =
            byteArrayOf()

        @JvmField
        val seedConstant: Int = 234

        // Decodes an obfuscated string literal.
        private fun decodeString(index: Int, lengthSeed: Int, xorByte: Byte, shift: Short, tableSeed: Int): String {
            // DecoderState carries the read index, the loop position, and the previous and current
            // characters between the reflective calls and the loop below.
            val state = DecoderState()
            val builder = StringBuilder()
            var length: Int = try {
                (ClassResolver.resolve(
                    (ViewConfiguration.getKeyRepeatDelay() shr 16) + 984,
                    3 - KeyEvent.normalizeMetaState(0),
                    (Color.argb(0, 0, 0, 0) + 46897).toChar()
                ) as Class<*>)
                    .getMethod(decodeName(0, 1, 0), Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                    .invoke(null, lengthSeed, seedA) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // A returned length of -1 means the length must be read from the key bytes, or from
            // shortTable when there are none. That path also adds one to the starting index later.
            val isMinusOne = length == -1
            if (isMinusOne) {
                var bytes = xorKey
                if (bytes != null) {
                    val mapped = ByteArray(bytes.size)
                    for (position in bytes.indices) {
                        val value: Byte = try {
                            val scrollFriction = ViewConfiguration.getScrollFriction()
                            val frictionSign = if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1
                            (ClassResolver.resolve(
                                frictionSign + 630,
                                TextUtils.lastIndexOf("", '0') + 42,
                                (54283 - TextUtils.lastIndexOf("", '0', 0)).toChar()
                            ) as Class<*>)
                                .getMethod(decodeName(0, 0, 0), Int::class.javaPrimitiveType)
                                .invoke(null, bytes[position].toInt()) as Byte
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        mapped[position] = value
                    }
                    bytes = mapped
                }
                if (bytes != null) {
                    val keyBytes = xorKey
                    val keyIndex: Int = try {
                        (ClassResolver.resolve(
                            985 - android.os.Process.getElapsedCpuTime().compareTo(0L),
                            3 - (ViewConfiguration.getScrollDefaultDelay() shr 16),
                            ((ViewConfiguration.getLongPressTimeout() shr 16) + 46897).toChar()
                        ) as Class<*>)
                            .getMethod(decodeName(0, 1, 0), Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                            .invoke(null, index, seedB) as Int
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    // Byte addition wraps around, so the length can come out negative. For
                    // example, 100 + 50 = 150 becomes -106 after toByte, and any length of 0 or
                    // less yields an empty string.
                    length = ((keyBytes!![keyIndex].toLong() xor XOR_KEY).toInt().toByte() +
                            (seedA.toLong() xor XOR_KEY).toInt()).toByte().toInt()
                } else {
                    length = ((shortTable!![index + (seedB.toLong() xor XOR_KEY).toInt()].toLong() xor XOR_KEY)
                        .toInt().toShort() + (seedA.toLong() xor XOR_KEY).toInt()).toShort().toInt()
                }
            }
            // The first character comes from the reflective call, and each later one is derived
            // from the character before it. The table index moves backward one step per character,
            // starting from the state.index computed here.
            if (length > 0) {
                state.index = index + length - 2 + (seedB.toLong() xor XOR_KEY).toInt() + (if (isMinusOne) 1 else 0)
                val result: Any? = try {
                    (ClassResolver.resolve(
                        android.os.Process.getElapsedCpuTime().compareTo(0L) + 77,
                        TextUtils.getOffsetAfter("", 0) + 26,
                        (ImageFormat.getBitsPerPixel(0) + 29644).toChar()
                    ) as Class<*>)
                        .getMethod(
                            "",
                            Any::class.java,
                            Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType,
                            Any::class.java
                        )
                        .invoke(null, state, tableSeed, seedC, builder)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                (result as StringBuilder).append(state.current)
                state.previous = state.current
                var keyBytes = xorKey
                if (keyBytes != null) {
                    val source = keyBytes
                    // Builds a XORed copy only so that useBytes records which table exists. The
                    // loop itself still reads xorKey directly and applies the XOR per element.
                    keyBytes = ByteArray(source.size) { position ->
                        (source[position].toLong() xor XOR_KEY).toInt().toByte()
                    }
                }
                val useBytes = keyBytes != null
                state.position = 1
                while (state.position < length) {
                    if (useBytes) {
                        val value = (xorKey!![state.index--].toLong() xor XOR_KEY).toInt().toByte()
                        // Each character is the previous code plus (value + shift), narrowed and
                        // then XORed with xorByte. For example, previous 65 with value 3, shift 0
                        // and xorByte 0 gives 68.
                        state.current = (state.previous.code + ((value + shift).toByte().toInt() xor xorByte.toInt())).toChar()
                    } else {
                        val value = (shortTable!![state.index--].toLong() xor XOR_KEY).toInt().toShort()
                        state.current = (state.previous.code + ((value + shift).toShort().toInt() xor xorByte.toInt())).toChar()
                    }
                    builder.append(state.current)
                    state.previous = state.current
                    state.position = state.position + 1
                }
            }
            return builder.toString()
        }

        /**
         * Produces size*2+1 bytes. The first byte is 106 - base*2, and each later byte adds the
         * next encodedStrings entry, starting at index 4 - offset*2, to the byte before it.
         */
        private fun decodeName(offset: Int, base: Byte, size: Int): String {
            var position = 4 - offset * 2
            val source = encodedStrings
            var value = 106 - base * 2
            val length = size * 2 + 1
            val result = ByteArray(length)
            var index = 0
            while (true) {
                val next = index + 1
                result[index] = value.toByte()
                if (next == length) {
                    break
                } else {
                    value = source[position] + value
                }
                position++
                index = next
            }
            // Each byte maps to the char with the same low eight bits.
            return String(result, Charsets.ISO_8859_1)
        }
    }
}
