/*
 * Scrolls a nav fragment's list back to its first item when a local broadcast with the
 * tapped-again action arrives. The receiver is registered in onResume and unregistered in onPause,
 * so only the resumed fragment reacts. Subclasses supply the RecyclerView, and a null view or
 * layout manager makes the request do nothing.
 */
package com.prirero.android.fragments

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

import androidx.recyclerview.widget.RecyclerView

import com.prirero.android.models.navdoc.NavDoc

import core.NavView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearSmoothScroller
import common.AppLogger

/** A nav fragment that scrolls its list back to the top when the already active bottom navigation item is tapped again */
abstract class ScrollableNavFragment<ND : NavDoc, V : NavView<*, *>> : NavFragment<ND, V>() {

    private class TopSmoothScroller internal constructor(context: Context) :
        LinearSmoothScroller(context) {

        // Aligns the target item with the start of the list
        override fun getVerticalSnapPreference(): Int = -1
    }

    /**
     * May be null, for instance before the view exists; scrollToTop then does nothing.
     */
    protected abstract val recyclerView: RecyclerView?

    val scrollToTopReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Failures such as requireContext on a detached fragment are logged instead of
            // escaping the receiver.
            try {
                scrollToTop()
            } catch (e: Exception) {
                AppLogger.error(e, "Couldn't scroll to top triggered from broadcast")
            }
        }
    }

    override fun onResume() {
        super.onResume()
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(
            scrollToTopReceiver,
            IntentFilter("BottomNavigationNavFragment#TappedOnAlreadyActiveItem")
        )
    }

    override fun onPause() {
        // Unregistered before super.onPause so no broadcast reaches a paused fragment.
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(scrollToTopReceiver)
        super.onPause()
    }

    private fun scrollToTop() {
        // Target 0 with snap preference -1 ends with the first item aligned to the top.
        val smoothScroller = TopSmoothScroller(requireContext()).also {
            it.targetPosition = 0
        }
        recyclerView?.layoutManager?.startSmoothScroll(smoothScroller)
    }
}
