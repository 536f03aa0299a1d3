/*
 * Bottom sheet dialog that shows a scan result as a header block and, when the result has a nav
 * map, a nav section revealed by expanding the sheet. onCreateView reads the ScanResult from the
 * arguments, inflates the layout and wires the listeners. The behavior is set up on the dialog's
 * show event. That handler obtains the BottomSheetBehavior and builds the header block. Once the
 * header has a height, it sets the peek height, initial state and hideability from the arguments.
 * With a nav it also cross-fades header and nav while sliding and loads the nav fragment. Back
 * presses and outside taps do not close the sheet. Closing goes through the close button, and
 * reaching the hidden state dismisses the sheet only when a nav callback is registered.
 */
package com.prirero.android.lock.event.view

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageButton

import androidx.fragment.app.Fragment

import com.bayer.ph.bayerspotme.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.prirero.android.concurrent.AsyncTask
import com.prirero.android.fragments.NavFragment
import com.prirero.android.models.block.BlockCreator
import com.prirero.android.models.block.BlockInfo
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.modules.qrscanner.ScanResult
import com.prirero.android.utils.ObjectMapperFactory

import app.NavHelper
import common.AppServices
import common.ErrorLogger
import o.PrireRoKoinHelper

import org.apache.commons.lang3.NotImplementedException

open class LockBottomSheet : BottomSheetDialogFragment() {
    /**
     * Must come from EXTRA_SCAN_RESULT; resultHasNav and the show handler read it.
     */
    private lateinit var scanResult: ScanResult
    private lateinit var headerLayout: FrameLayout
    private lateinit var navLayout: FrameLayout
    private lateinit var closeSheetButton: ImageButton
    private var listener: DismissListener? = null
    /**
     * Assigned only when the dialog is shown, not when the view is created.
     */
    private lateinit var bottomSheetBehavior: BottomSheetBehavior<*>

    companion object {
        // EXTRA_DISMISSABLE (Boolean, default true) becomes isHideable and EXTRA_STATE (Int,
        // default STATE_COLLAPSED) the initial state, both applied once the header height is
        // known.
        const val EXTRA_DISMISSABLE = "ScannerBottomSheet#Dismissable"
        const val EXTRA_STATE = "ScannerBottomSheet#State"
        const val EXTRA_SCAN_RESULT = "ScannerBottomSheet#ScanResult"
    }

    interface DismissListener

    fun setListener(listener: DismissListener?) {
        this.listener = listener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // An anonymous subclass with an empty onBackPressed.
        val dialog = object : BottomSheetDialog(requireActivity(), theme) {
            override fun onBackPressed() {
                // Back presses are consumed without closing the sheet
            }
        }
        if (dialog.window != null) {
            // Clearing FLAG_DIM_BEHIND leaves the screen behind the sheet undimmed.
            dialog.window!!.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        if (arguments != null && arguments!!.getSerializable(EXTRA_SCAN_RESULT) != null) {
            scanResult = arguments!!.getSerializable(EXTRA_SCAN_RESULT) as ScanResult
        }

        val view = inflater.inflate(R.layout.fragment_scanner_bottomsheet, container, true) as ViewGroup

        headerLayout = view.findViewById(R.id.header)
        navLayout = view.findViewById(R.id.nav)
        closeSheetButton = view.findViewById(R.id.closeSheetButton)

        // A DialogFragment creates its dialog before onCreateView, so initDialogListener can reach
        // dialog here.
        initListeners()

        return view
    }

    private fun initListeners() {
        initHeaderListener()
        initButtonListener()
        initDialogListener()
    }

    private fun initHeaderListener() {
        headerLayout.setOnClickListener {
            // A header tap expands only when there is a nav section to reveal and the behavior has
            // been obtained.
            if (::bottomSheetBehavior.isInitialized && resultHasNav()) {
                bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }

    private fun initButtonListener() {
        closeSheetButton.setOnClickListener {
            // The close button steps down one level: expanded to collapsed, then collapsed to
            // hidden only if hideable; dragging or settling states are ignored.
            when (bottomSheetBehavior.state) {
                BottomSheetBehavior.STATE_EXPANDED -> {
                    bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
                }
                BottomSheetBehavior.STATE_COLLAPSED -> {
                    if (bottomSheetBehavior.isHideable) {
                        bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
                    }
                }
            }
        }
    }

    private fun initDialogListener() {
        dialog!!.setOnShowListener { dialogInterface ->
            bottomSheetBehavior = BottomSheetBehavior.from((dialogInterface as BottomSheetDialog).findViewById<FrameLayout>(R.id.design_bottom_sheet)!!)
            // The header map is converted to BlockInfo, whose creator builds the block view inside
            // headerLayout; the view is set up and themed only after its lazy data loads.
            val blockCreator: BlockCreator<*, *, *> = ObjectMapperFactory.getObjectMapper().convertValue(scanResult.header, BlockInfo::class.java).newBlockCreator
                    .createNewBlockView(headerLayout, 1)
                    .registerReloadTriggers()

            blockCreator.loadLazyBlockData(object : BlockCreator.BlockDataLoadedListener {
                override fun onBlockDataLoaded() { blockCreator.setupBlockView().themeBlockView() }
            })

            val blockView = blockCreator.viewHolder.blockView

            blockView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                    // Waits for a non-zero height that differs from the previous one, e.g. the
                    // first layout gives 180 against an old height of 0, so peekHeight becomes
                    // 180. The listener then removes itself so later relayouts don't reset state.
                    if (v.height != 0 && v.height != oldBottom - oldTop) {
                        blockView.removeOnLayoutChangeListener(this)
                        bottomSheetBehavior.peekHeight = v.height
                        bottomSheetBehavior.state = arguments!!.getInt(EXTRA_STATE, BottomSheetBehavior.STATE_COLLAPSED)
                        bottomSheetBehavior.isHideable = arguments!!.getBoolean(EXTRA_DISMISSABLE, true)
                    }
                }
            })

            // The layout listener is attached before the view is added, so the first layout after
            // adding is observed.
            headerLayout.addView(blockView)

            if (resultHasNav()) {
                // Without a nav no callback is set, so the header keeps full alpha and hiding does
                // not dismiss here.
                bottomSheetBehavior.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                    override fun onStateChanged(bottomSheet: View, newState: Int) {
                        when (newState) {
                            BottomSheetBehavior.STATE_HIDDEN -> dismiss()
                            BottomSheetBehavior.STATE_EXPANDED -> {
                                // bringToFront puts the visible layer on top so it is drawn above
                                // and gets touches.
                                navLayout.bringToFront()
                                headerLayout.alpha = 0f
                                navLayout.alpha = 1f
                            }
                            BottomSheetBehavior.STATE_COLLAPSED -> {
                                headerLayout.alpha = 1f
                                navLayout.alpha = 0f
                                headerLayout.bringToFront()
                            }
                        }
                    }

                    override fun onSlide(bottomSheet: View, slideOffset: Float) {
                        // Example: slideOffset 0.25 gives header alpha 0.75 and nav alpha 0.25; at
                        // 1 only the nav shows.
                        headerLayout.alpha = 1f - slideOffset
                        navLayout.alpha = slideOffset
                    }
                })

                // nav is non-null here because resultHasNav was just checked.
                loadNav(scanResult.nav!!)
            }
        }
    }

    override fun onStart() {
        super.onStart()

        // Done in onStart, once the dialog's decor view holds the touch_outside view, so outside
        // taps no longer close the sheet.
        disableDismissWhenTouchOutside()
    }

    private fun disableDismissWhenTouchOutside() {
        val bottomSheetView = dialog!!.window!!.decorView
        val touchOutsideLayout = bottomSheetView.findViewById<View>(R.id.touch_outside)
        touchOutsideLayout.setOnClickListener(null)
    }

    private fun resultHasNav() = scanResult.nav != null

    private fun loadNav(map: Map<String, Any?>) {
        val navCache = PrireRoKoinHelper.config.navs
        // The map's "_id" keys the config nav cache; a cached entry is copied into a new HashMap
        // before display.
        val id = map["_id"] as String?

        if (navCache.containsKey(id)) {
            val navData = navCache[id]
            val navMap = HashMap<String, Any>()
            navMap.putAll(navData!!)
            displayNav(navMap)
        } else {
            object : AsyncTask<Void, Void, Any>() {
                override fun doInBackground(vararg voids: Void): Any {
                    throw NotImplementedException("Need to execute appScripts with return value")
                }

                override fun onSuccess(result: Any) {
                    displayNav(result as Map<String, Any>)
                }

                override fun onError(e: Throwable) {}
            }.execute()
        }
    }

    private fun displayNav(map: Map<String, Any>) {
        try {
            val objectMapper = ObjectMapperFactory.objectMapper()
            val navDoc = objectMapper.convertValue(map, NavDoc::class.java)

            if (targetFragment != null) {
                // When a target fragment is set, the nav title is replaced by the translated
                // "section_title.scan" text.
                navDoc.title = AppServices.translator().translate("section_title.scan")
            }

            val navFragment: Fragment

            try {
                // The fragment class comes from the nav doc's directions type. An
                // IllegalStateException here quietly abandons display, while other exceptions
                // reach the outer catch and are logged.
                navFragment = navDoc.navDirectionsType.fragmentClass.newInstance() as NavFragment<*, *>
                navFragment.arguments = NavHelper.DocDirections(navDoc, false, true).arguments
            } catch (e: IllegalStateException) {
                return
            }

            // Added through the child fragment manager into the nav container, so the fragment
            // lives inside this sheet.
            val transaction = childFragmentManager.beginTransaction()
            transaction.add(R.id.nav, navFragment)
            transaction.commit()
        } catch (e: Exception) {
            ErrorLogger.log(e, "Exception while adding nav to Scanner Bottom Sheet")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
