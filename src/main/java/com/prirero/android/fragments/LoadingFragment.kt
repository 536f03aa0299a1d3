/*
 * Shows a download screen for the nav doc in the "nav_doc" argument. NavDownloadPresenter draws it
 * on the inflated layout with only the loading bar shown, and the cancel button pops this screen
 * off the back stack.
 */
package com.prirero.android.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.NavHostFragment
import com.prirero.android.databinding.FragmentLoadingBinding
import com.prirero.android.models.navdoc.NavDoc
import o.NavDownloadPresenter

/** The "downloading_nav" screen: the nav's themed title, an indeterminate progress bar and a cancel button that closes it. */
class LoadingFragment : CoreFragment() {

    private var presenter: NavDownloadPresenter? = null

    /** No download reports its progress here, so the bar runs indeterminate. */
    fun isIndeterminate(): Boolean = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = FragmentLoadingBinding.inflate(inflater, container, false).root
        // Without the argument an empty NavDoc is used, so the presenter always gets a doc.
        val navDoc = arguments?.getSerializable("nav_doc") as NavDoc? ?: NavDoc()
        presenter = NavDownloadPresenter(this, navDoc, root).apply {
            hideCircleBar()
            showLoadingBar()
            views.cancelButton.setOnClickListener { NavHostFragment.findNavController(this@LoadingFragment).popBackStack() }
        }
        return root
    }

    override fun onDestroyView() {
        // The presenter holds the old view, so it is dropped along with it.
        presenter = null
        super.onDestroyView()
    }

    override fun getViewName(): String = "downloading"
}
