/*
 * Drives a block-list screen: it lays out the blocks in a staggered grid and manages the
 * pull-to-refresh control, the collapsing header, the compose-post bar and an empty-state panel.
 * The init block runs first, creating the Views holder and layout manager, wiring refresh and
 * starting the header image and landscape padding work. The owning fragment then calls
 * bindDocument, bindAdapter, applyTheme and the show/hide methods, which all reach widgets through
 * the shared nullable views holder. The adapter's scroll listener reads the layoutManager field to
 * request further pages. onDestroyView detaches everything and nulls views, so any later call that
 * dereferences views throws. The companion object holds a string-resolving routine that calls
 * helper methods it finds at runtime.
 */
package o

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Point
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.Button
import android.widget.ExpandableListView
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.bayer.ph.bayerspotme.R
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.button.MaterialButton
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.prirero.android.adapters.decoration.CardMarginDecoration
import com.prirero.android.adapters.decoration.DividerDecoration
import com.prirero.android.adapters.decoration.PaddingDecoration
import com.prirero.android.adapters.decoration.StickyHeaderDecoration
import androidx.core.graphics.drawable.toBitmap
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.android.material.appbar.CollapsingToolbarLayout
import common.Images
import common.ServiceLocator
import common.Translations
import core.NavView
import com.prirero.android.adapters.recyclerviews.BlocksListRecyclerAdapter
import com.prirero.android.fragments.BlocksListNavFragment
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.helpers.Themer
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.actions.NavigationBarAction
import com.prirero.android.models.block.BlockInfo
import com.prirero.android.models.navdoc.BlocksListNavDoc

class BlocksListNavHolder(
    fragment: BlocksListNavFragment,
    doc: BlocksListNavDoc,
    rootView: View?
) : NavView<BlocksListNavDoc, BlocksListNavFragment>(fragment, doc, rootView) {

    /**
     * Holder for every widget. It is set in init and set to null in onDestroyView, so each views!!
     * access assumes the view has not been destroyed.
     */
    private var views: Views?
    private val contrastHelper = ServiceLocator.contrastModeHelper()
    /**
     * Created in init and read by the paging scroll listener in bindAdapter, so it must exist
     * before any scroll event arrives.
     */
    private var layoutManager: StaggeredGridLayoutManager? = null
    private val spanBuffer = IntArray(1)
    /**
     * Kept so onDestroyView can remove the same listener instance that setAppBarListener
     * registered.
     */
    private var appBarListener: AppBarLayout.OnOffsetChangedListener? = null

    /**
     * Exposes the Views holder to the NavView base class under its NavScreenView.Holder supertype.
     */
    override fun getHolder(): NavScreenView.Holder? {
        return currentHolder()
    }

    fun currentHolder(): Views? {
        return views
    }

    fun getRefreshLayout(): SwipeRefreshLayout? {
        return views!!.swipeRefresh
    }

    private fun onPullToRefresh() {
        // With no network, no refresh is started, so the spinner the swipe gesture turned on is
        // switched off here, or it would keep spinning.
        if (Connectivity.isNetworkAvailable()) {
            fragment.refreshPage()
            return
        }

        views!!.swipeRefresh!!.isRefreshing = false
    }

    /**
     * Only acts when the doc has a parallax header with a non-empty image URL. The listener then
     * caps the header's height once the image arrives.
     */
    private fun loadParallaxHeader() {
        if (doc.parallaxHeader != null) {
            val header = doc.parallaxHeader
            if (!TextUtils.isEmpty(header.imageUrl)) {
                Images.load(header.imageUrl, views!!.headerImage!!,
                    object : RequestListener<Drawable> {
                        // Returning false leaves Glide's default handling in place, so a failed
                        // load is handled as usual.
                        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean = false
                        override fun onResourceReady(drawable: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {

                            // mutate() is called first so that turning the drawable into a bitmap
                            // works on this view's own drawable state rather than state shared
                            // with other users of the same resource.
                            val mutableDrawable = drawable?.mutate()
                            if (mutableDrawable != null) {
                                val bitmap = mutableDrawable.toBitmap()
                                if (bitmap != null) {
                                    val containerWidth = views!!.headerImage!!.width.toFloat()
                                    // The height is the image's aspect-scaled height at the
                                    // container's width, capped at width/2.15, but never less than
                                    // the current height. Example: a 1080px-wide view with a
                                    // 1200x800 bitmap gives 720, the cap gives about 502.3, and a
                                    // current height of 400 gives 502.
                                    val preferredHeight = Math.max(
                                        views!!.headerImage!!.height.toFloat(),
                                        Math.min(bitmap.height.toFloat() / bitmap.width * containerWidth, containerWidth / 2.15f)
                                    )

                                    views!!.headerImage!!.maxHeight = preferredHeight.toInt()
                                }
                            }
                            // Returning false still lets Glide put the drawable into the header
                            // ImageView. Only maxHeight is changed here.
                            return false
                        }
                    })
            }
        }
    }

    fun bindDocument() {
        // Both lookup slots are created empty and never filled here, so the null tests succeed and
        // scrollFlags ends up 0. A flag value of 0 makes the collapsing toolbar stay put instead
        // of scrolling away with the list.
        val decoded = arrayOfNulls<Any>(1)
        // Plain path: decode() reads the protection's stripped tables and can only throw; its two hidden doc ids match no doc.
        if (decoded[0] == null || (decoded[0] as String).intern() != doc.id) {
            val decodedOther = arrayOfNulls<Any>(1)
            if (decodedOther[0] == null || (decodedOther[0] as String).intern() != doc.id) {
                (views!!.collapsingLayout!!.layoutParams as AppBarLayout.LayoutParams).scrollFlags = 0
            }
        }

        var actionModel: NavigationBarAction? = null
        // There is no break, so when several actions share the compose-post path, the last one
        // wins.
        for (action in doc.navigationBarActions) {
            if ("actions/compose-post" == action.path) {
                actionModel = action
            }
        }

        views!!.writePostContainer!!.visibility = if (actionModel != null) View.VISIBLE else View.GONE
        views!!.writePostFab!!.visibility = if (actionModel != null) View.VISIBLE else View.GONE

        // Without a compose action, the bar and the button are hidden and the header loses its
        // bottom margin, which otherwise leaves room for the bar.
        if (actionModel == null) {
            (views!!.headerImage!!.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin = 0
            return
        }

        if (contrastHelper.appearance != ContrastModeHelper.Appearance.Default) {
            val color = ContrastModeColor.Background3
            val backgroundColor = contrastHelper.colorFor(color, Color.WHITE)
            views!!.writePostContainer!!.setBackgroundColor(backgroundColor)
            views!!.writePostFab!!.backgroundTintList = ColorStateList.valueOf(backgroundColor)
        } else {
            views!!.writePostFab!!.backgroundTintList = ColorStateList.valueOf(
                contrastHelper.colorFor(
                    ContrastModeColor.Primary, -1
                )
            )
        }

        // Outside contrast mode, the button colours come from the event theme's navigation_bar
        // config. Inside contrast mode, they come from the contrast palette with white or black
        // fallbacks.
        val isContrastModeEnabled: Boolean =
            contrastHelper.appearance != ContrastModeHelper.Appearance.Default
        val navBarStyleConfig = themeHelper.eventTheme.getDefault().path("navigation_bar")
        val backgroundColor =
            if (isContrastModeEnabled) contrastHelper.colorFor(ContrastModeColor.Primary, Color.WHITE) else themeHelper.parseColor(
                navBarStyleConfig.path("background_color").asText(), Color.WHITE
            )
        views!!.writePostFab!!.backgroundTintList = ColorStateList.valueOf(backgroundColor)

        val textColor =
            if (isContrastModeEnabled) contrastHelper.colorFor(
                ContrastModeColor.Foreground1,
                Color.BLACK
            ) else themeHelper.parseColor(
                navBarStyleConfig.path("title").path("font_color")
                    .asText(), -1
            )
        views!!.writePostFab!!.imageTintList = ColorStateList.valueOf(textColor)

        // With an active event, the URL is always built, so null means only that no event is
        // active. Both null and the no-photo path fall back to an initials placeholder.
        val userPicture = currentUserImageUrl
        if (userPicture == null || userPicture.contains("icon.nophoto/file.png")) loadPlaceholderImage() else Images.load(
            userPicture,
            views!!.profilePicture!!,
            object : RequestListener<Drawable> {
                // A failed photo load also shows the name placeholder. Returning false keeps
                // Glide's own failure handling.
                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                    loadPlaceholderImage()
                    return false
                }
                override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean = false
            }
        )

        views!!.postButton!!.text = Translations.translate("feed.write_a_post")
        // The container button and the floating button run the same compose action, so either one
        // opens the same flow.
        views!!.postButton!!.setOnClickListener {
            ServiceLocator.appScriptsExecutor().executeAppScript(actionModel)
        }
        views!!.writePostFab!!.setOnClickListener {
            ServiceLocator.appScriptsExecutor().executeAppScript(actionModel)
        }
    }

    private fun loadPlaceholderImage() {
        // Returns early with no active event, leaving the profile picture unchanged. The
        // placeholder is set as the background, not as the image content.
        val fullName = bindFullName() ?: return
        val placeholderDrawable = PlaceholderDrawables.load(fullName)
        views!!.profilePicture!!.background = placeholderDrawable
    }

    private val currentUserImageUrl: String?
        get() {
            val userState = ServiceLocator.eventRepository()
            val user = userState.activeEvent ?: return null
            val pid = user.pid
            return "$pid-photo/photo"
        }

    private fun bindFullName(): String? {
        val userState = ServiceLocator.eventRepository()
        // The user's first and last names are joined with one space before formatting. Returns
        // null when no event is active.
        return if (userState.activeEvent != null) {
            TextFormatter.formatName(
                userState.activeEvent!!.userFirstName + " " + userState.activeEvent!!.userLastName
            )
        } else null
    }

    fun setAppBarExpanded(expanded: Boolean) {
        views!!.appBar!!.setExpanded(expanded)
    }

    fun setAppBarListener(listener: AppBarLayout.OnOffsetChangedListener?) {
        // Each call adds another listener, but only the most recent one is kept for removal in
        // onDestroyView.
        views!!.appBar!!.addOnOffsetChangedListener(listener)
        appBarListener = listener
    }

    fun bindAdapter(adapter: BlocksListRecyclerAdapter?) {
        views!!.blocksList!!.adapter = adapter
        // Two scroll listeners are attached: one tracks autoplay, and one loads the next page when
        // the end of the list is reached.
        views!!.blocksList!!.addOnScrollListener(ListAutoplayTracker().scrollListener)
        views!!.blocksList!!.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                // Skipped while the fragment reports itself busy, which stops repeated page
                // requests during a load that is already running.
                if (!fragment.isBusy) {
                    try {
                        val blockInfos: MutableList<BlockInfo<*, *>> = adapter!!.list
                        // A staggered grid returns one last-visible position per span. Example:
                        // with 2 spans and 10 items, positions [9, 8] match index 9, and block 9's
                        // nextPage is requested if it has one.
                        val itemPositions = IntArray(layoutManager!!.spanCount)
                        layoutManager!!.findLastVisibleItemPositions(itemPositions)
                        for (position in itemPositions) {
                            if (position == adapter.itemCount - 1) {
                                val info = blockInfos[position]
                                if (info.nextPage != null) {
                                    fragment.loadMore(info.nextPage)
                                }
                            }
                        }
                    } catch (e: Exception) {
                        ErrorLogger.log(e)
                    }
                }
            }
        })
        // Decorations apply in the order added: the padding from init, then sticky headers, card
        // margins and, only when the doc defines one, dividers.
        views!!.blocksList!!.addItemDecoration(StickyHeaderDecoration(adapter))
        views!!.blocksList!!.addItemDecoration(CardMarginDecoration(adapter))
        if (doc.listDivider != null) {
            views!!.blocksList!!.addItemDecoration(DividerDecoration(adapter, doc.listDivider))
        }
    }

    fun refreshLayoutManager() {
        // Makes the staggered grid work out span placement again, for use after items change size
        // or span. Does nothing before init has created the manager.
        layoutManager?.invalidateSpanAssignments()
    }

    /**
     * The adapter, layout manager and listeners are detached before the view references are
     * nulled, so the lambdas and the adapter no longer hold the destroyed views.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        views!!.blocksList!!.adapter = null
        views!!.blocksList!!.layoutManager = null
        views!!.blocksList!!.clearOnScrollListeners()
        views!!.swipeRefresh!!.setOnRefreshListener(null)
        views!!.appBar!!.removeOnOffsetChangedListener(appBarListener)
        views!!.postButton!!.setOnClickListener(null)
        views!!.writePostFab!!.setOnClickListener(null)
        views!!.noDataButton!!.setOnClickListener(null)
        views!!.blocksList = null
        views!!.swipeRefresh = null
        views!!.appBar = null
        views!!.postButton = null
        views!!.writePostFab = null

        // From here on views is null, so every method that dereferences it must not be called
        // again for this holder.
        views = null
        appBarListener = null
    }

    override fun applyTheme() {
        super.applyTheme()
        val app = app.MainApplication.getInstance()
        // mutate() stops the colour filter from tinting other views that share the same background
        // drawable. A missing theme colour falls back to 0.
        val drawable = views!!.newBlocksButton!!.background.mutate()
        drawable.setColorFilter(Themer.currentColor() ?: 0, PorterDuff.Mode.SRC_ATOP)
        views!!.newBlocksButton!!.background = drawable
        views!!.newBlocksButton!!.setTextColor(app.resources.getColor(android.R.color.white))
        // The coordinator background comes from this doc's nav theme entry, with Background4 as
        // the contrast-mode colour.
        Themer.applyViewBackground(
            "view",
            views!!.coordinatorLayout!!,
            ThemeHelper.getInstance().eventTheme.getNav(doc.id),
            ContrastModeColor.Background4
        )
        if (contrastHelper.appearance != ContrastModeHelper.Appearance.Default) {
            views!!.noDataLayout!!.setBackgroundColor(contrastHelper.colorFor(ContrastModeColor.Background4, Color.WHITE))
            views!!.noDataTitle!!.setTextColor(contrastHelper.colorFor(ContrastModeColor.Foreground1, Color.WHITE))
            views!!.noDataDescription!!.setTextColor(contrastHelper.colorFor(ContrastModeColor.Foreground2, Color.WHITE))
        } else {
            views!!.noDataLayout!!.setBackgroundColor(ThemeHelper.getInstance().parseColor("", Color.WHITE))
        }
        // The empty-state button takes the navigation bar background colour from the theme, with
        // -1 as the fallback.
        views!!.noDataButton!!.backgroundTintList = ColorStateList.valueOf(
            themeHelper.parseColor(
                themeHelper.eventTheme.getDefault().path("navigation_bar").path("background_color").asText(), -1
            )
        )
        views!!.noDataButton!!.setTextColor(themeHelper.titleFontColor)
    }

    fun onBlockListInvalidated() {
        // The safe call makes this a no-op once blocksList has been nulled by onDestroyView.
        views!!.blocksList?.invalidateItemDecorations()
    }

    fun hideNoData() {
        views!!.noDataLayout!!.visibility = View.GONE
    }

    /**
     * Shows the empty-state panel. Each text or image is set and then passed to updateVisibility.
     */
    fun showNoData(
        drawable: Drawable?,
        titleText: String?,
        descriptionText: String?,
        buttonText: String?,
        appScriptInfo: AppScriptInfo?
    ) {
        views!!.noDataLayout!!.visibility = View.VISIBLE
        views!!.noDataImage!!.setImageDrawable(drawable)
        updateVisibility(views!!.noDataImage)
        views!!.noDataTitle!!.text = titleText
        updateVisibility(views!!.noDataTitle)
        views!!.noDataDescription!!.text = descriptionText
        updateVisibility(views!!.noDataDescription)
        // The button is configured only when both its text and its script are given. Otherwise it
        // keeps whatever state it already had.
        if (buttonText != null && appScriptInfo != null) {
            views!!.noDataButton!!.text = buttonText
            views!!.noDataButton!!.setOnClickListener { runAppScript(appScriptInfo) }
            updateVisibility(views!!.noDataButton)
        }
    }

    private fun runAppScript(appScriptInfo: AppScriptInfo) {
        ServiceLocator.appScriptsExecutor().executeAppScript(appScriptInfo)
    }

    /**
     * Thin-column docs get side padding in landscape, so the list keeps a portrait-like width.
     * Other docs get zero padding.
     */
    private fun adjustPaddingForLandscape() {
        val list = views!!.blocksList
        if (!doc.isLandscapeColumnThin) {
            list!!.setPadding(0, 0, 0, 0)
            return
        }

        // These are the sizes at init time, before layout. The listener waits for a layout pass
        // that changes them.
        val initialWidth = list!!.width
        val initialHeight = list.height
        list.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                if (list.width == initialWidth && list.height == initialHeight) return
                // Removed on the first changed layout, so the padding is worked out only once.
                list.viewTreeObserver.removeOnGlobalLayoutListener(this)
                val display = fragment.activity!!.windowManager.defaultDisplay
                val size = Point()
                display.getSize(size)
                val screenWidth = size.x
                val screenHeight = size.y
                if (screenWidth > screenHeight) {
                    // The list width is divided by the screen's aspect ratio. Example: a 1920x1080
                    // screen with a 1920px list gives an allowed width of 1080 and 420px padding
                    // on each side.
                    val allowedWidth = (1.0 * list.width / (screenWidth.toDouble() / screenHeight)).toInt()
                    val sidePadding = (list.width - allowedWidth) / 2
                    list.setPadding(sidePadding, 0, sidePadding, 0)
                } else list.setPadding(0, 0, 0, 0)
            }
        })
    }

    /**
     * Looks up each widget once from the inflated root. The fields declared var are the ones
     * onDestroyView nulls.
     */
    inner class Views(rootView: View) : NavScreenView.Holder(rootView) {

        val coordinatorLayout: ViewGroup? = rootView.findViewById(R.id.blocks_coordinator_layout)
        var appBar: AppBarLayout? = rootView.findViewById(R.id.appbar)
        val headerImage: ImageView? = rootView.findViewById(R.id.header_image)
        var swipeRefresh: SwipeRefreshLayout? = rootView.findViewById(R.id.swipeRefreshLayout)
        val collapsingLayout: CollapsingToolbarLayout? = rootView.findViewById(R.id.collapsing_layout)
        var blocksList: RecyclerView? = rootView.findViewById(R.id.rvBlocks)
        val newBlocksButton: TextView? = rootView.findViewById(R.id.btnNewBlocks)
        var writePostContainer: ViewGroup? = rootView.findViewById(R.id.write_a_post_container)
        var writePostFab: FloatingActionButton? = rootView.findViewById(R.id.write_a_post_fab)
        var postButton: MaterialButton? = rootView.findViewById(R.id.postButton)
        var profilePicture: ImageView? = rootView.findViewById(R.id.profile_picture)
        val noDataImage: ImageView? = rootView.findViewById(R.id.noDataImg)
        val noDataTitle: TextView? = rootView.findViewById(R.id.no_data_title)
        val noDataDescription: TextView? = rootView.findViewById(R.id.no_data_description)
        val noDataButton: Button? = rootView.findViewById(R.id.no_data_button)
        val noDataLayout: ViewGroup? = rootView.findViewById(R.id.noDataCL)
    }

    init {
        views = Views(view)
        layoutManager = StaggeredGridLayoutManager(
            if (fragment.resources.configuration.orientation != 2) {
                this.doc.portraitColumnCount
            } else {
                this.doc.landscapeColumnCount
            }, StaggeredGridLayoutManager.VERTICAL
        )
        views!!.blocksList!!.layoutManager = layoutManager

        // The doc's padding values are in dp and are turned into pixels for the PaddingDecoration.
        val hPadding = DeviceUtils.dpToPx(doc.listPadding.horizontal).toInt()
        val vPadding = DeviceUtils.dpToPx(doc.listPadding.vertical).toInt()
        views!!.blocksList!!.addItemDecoration(PaddingDecoration(hPadding, vPadding))

        // A change duration of 0 applies item updates at once, without the default cross-fade.
        views!!.blocksList!!.itemAnimator!!.changeDuration = 0

        if (doc.isPullToRefreshEnabled) {
            views!!.swipeRefresh!!.setOnRefreshListener { onPullToRefresh() }
        } else {
            views!!.swipeRefresh!!.isEnabled = false
        }
        // A missing theme colour gives 0 for the refresh spinner's colour scheme.
        views!!.swipeRefresh!!.setColorSchemeColors(Themer.currentColor() ?: 0)
        loadParallaxHeader()
        // Runs last, once the list has its layout manager and decorations.
        adjustPaddingForLandscape()
    }

    companion object {
        private val methodNameTable = byteArrayOf()
        /**
         * The key is XORed with a fixed mask before being passed to DecoderState.prepare. The
         * unmasked key is passed as the third argument of the per-character call.
         */
        private const val CIPHER_KEY = 437199689857258113L

        // Resolves an encoded string at runtime through reflectively loaded helpers.
        private fun decode(encoded: CharArray, offset: Int, out: Array<Any?>) {
            val state = DecoderState()
            // prepare builds the working character array. The loop starts at index 4 because the
            // first four characters are left out of the result.
            val chars = DecoderState.prepare(CIPHER_KEY xor 0x272afc4b5acf9275L, encoded, offset)
            state.position = 4
            // The loop exits only when state.position reaches the array size, and only the invoked
            // helpers can change state.position.
            while (state.position < chars.size) {
                val first: Byte = -1
                // first is -1 and second is 0. The three methodName calls differ only in their
                // third argument, which selects each helper's name.
                val second = (first + 1).toByte()
                val result = try {
                    (DynamicClasses.load(
                        567 - (ViewConfiguration.getScrollBarSize() shr 8),
                        Color.red(0) + 30,
                        (13328 - (ViewConfiguration.getEdgeSlop() shr 16)).toChar()
                    ) as Class<*>)
                        .getMethod(
                            methodName(first, second.toShort(), (second + 2).toByte().toInt()),
                            Any::class.java, Any::class.java, Any::class.java
                        )
                        .invoke(null, state, state, chars)
                } catch (e: Throwable) {
                    // Errors thrown inside a reflected call arrive wrapped. Rethrowing the cause
                    // passes on the helper's own exception.
                    throw e.cause ?: e
                }
                val buffer = result as CharArray
                val index = state.position
                // The current character is XORed with one of the first four characters, picked by
                // position % 4. Example: position 6 uses chars[2].
                val mixed = (chars[state.position].code xor chars[state.position % 4].code).toLong()
                val seed = state.seed
                val key = CIPHER_KEY
                val decodedChar = try {
                    (DynamicClasses.load(
                        (ViewConfiguration.getEdgeSlop() shr 16) + 1025,
                        TextUtils.lastIndexOf("", '0') + 4,
                        (MotionEvent.axisFromString("") + 1).toChar()
                    ) as Class<*>)
                        .getMethod(
                            methodName(first, second.toShort(), second.toInt()),
                            java.lang.Long.TYPE, java.lang.Long.TYPE, java.lang.Long.TYPE
                        )
                        .invoke(null, mixed, seed, key) as Char
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // The computed character is stored at the current position in the buffer returned
                // by the first helper.
                buffer[index] = decodedChar
                try {
                    (DynamicClasses.load(
                        541 - (ViewConfiguration.getScrollDefaultDelay() shr 16),
                        25 - ExpandableListView.getPackedPositionChild(0L),
                        (25151 - (ViewConfiguration.getTapTimeout() shr 16)).toChar()
                    ) as Class<*>)
                        .getMethod(
                            methodName(first, second.toShort(), (second + 1).toByte().toInt()),
                            Any::class.java, Any::class.java
                        )
                        .invoke(null, state, state)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // Characters from index 4 to the end form the result, which is returned through
            // out[0].
            out[0] = String(chars, 4, chars.size - 4)
        }

        // Builds the name of a reflectively invoked method from the lookup table.
        private fun methodName(b: Byte, s: Short, i: Int): String {
            val table = methodNameTable
            // With the s value of 0 used by every caller, the length is 1. The loop therefore
            // returns after writing a single byte, 73 minus four times i, and never reads the
            // table.
            var index = b + 4
            var value = 73 - i * 4
            val length = 1 - s * 2
            val result = ByteArray(length)
            var position = -1
            val last = length - 1
            if (table == null) {
                value = index + -value
            }
            while (true) {
                index++
                position++
                result[position] = value.toByte()
                if (position == last) {
                    return String(result, Charsets.ISO_8859_1)
                }
                value += -table[index]
            }
        }
    }
}
