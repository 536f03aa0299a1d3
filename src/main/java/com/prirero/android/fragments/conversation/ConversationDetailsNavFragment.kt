/*
 * Shows a conversation's details with a rename field and a toolbar save action. setNavMenu builds
 * a hidden save item. Clicking it writes the field's text into the nav doc, runs the doc's rename
 * script, then resets the field, hides the keyboard and clears focus. onCreateView builds the
 * ConversationDetailsView and a listener that shows or hides that item, and starts loading
 * participants in a coroutine tied to the view's lifecycle.
 */
package com.prirero.android.fragments.conversation

import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.bayer.ph.bayerspotme.R
import com.prirero.android.fragments.BaseConversationNavFragment
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.models.navdoc.MessageNavDoc
import androidx.lifecycle.coroutineScope
import app.ConversationDetailsView
import common.ServiceLocator as ContrastModeHelperFactory
import core.AppContextHolder as AppContextProvider
import kotlinx.coroutines.launch
import o.DeviceUtils as KeyboardUtils

class ConversationDetailsNavFragment : BaseConversationNavFragment<MessageNavDoc, ConversationDetailsView>() {

    companion object {
        private const val EXTRA_NAV_DOC = "ConversationDetailsNavFragment#NavDoc"
    }

    private val contrastModeHelper = ContrastModeHelperFactory.contrastModeHelper()

    override fun providesOptionsMenu(): Boolean = true

    override fun setTitle() {
        super.setTitle(trHelper.translate("conversation_nav.details.title"))
    }

    /**
     * The rename listener set in onCreateView writes this, so setNavMenu must run before that
     * listener fires or the access throws.
     */
    private lateinit var saveDetailsMenuItem: MenuItem

    override fun setNavMenu() {
        saveDetailsMenuItem = toolbar!!.menu.add(0, 0, 0, "Save")

        val inflater = LayoutInflater.from(context)

        val actionView = inflater.inflate(R.layout.actionbar_rename, null)

        val navIcon = actionView.findViewById<ImageView>(R.id.navIcon)

        val outValue = TypedValue()
        // The borderless ripple is resolved from the app context's theme, not the fragment's, and
        // its resource id becomes the action view's background.
        AppContextProvider.context.getTheme().resolveAttribute(android.R.attr.selectableItemBackgroundBorderless, outValue, true)
        actionView.setBackgroundResource(outValue.resourceId)

        // Any appearance other than Default uses the contrast primary color. Otherwise the theme's
        // navigation_bar.title.font_color is used, with Color.WHITE passed as the default.
        // SRC_ATOP tints only the icon's drawn pixels.
        navIcon.setColorFilter(
            if (contrastModeHelper.appearance != ContrastModeHelper.Appearance.Default) contrastModeHelper.colorFor(ContrastModeColor.Primary) else ThemeHelper.getInstance().parseColor(navThemeDirectives.path("navigation_bar").path("title").path("font_color").asText(), Color.WHITE),
            PorterDuff.Mode.SRC_ATOP)
        navIcon.setImageDrawable(resources.getDrawable(R.drawable.vector_done))

        saveDetailsMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        saveDetailsMenuItem.actionView = actionView

        // The click handler sits on the custom action view because that view receives the taps.
        saveDetailsMenuItem.actionView?.setOnClickListener {
            val newName = navView.holder.renameInput.editText.text.toString()

            // Update existing instance of NavDoc
            (navView.doc!! as MessageNavDoc).chatName = newName

            // Passes the new name under the "chat_name" key; a null doc throws here.
            navView.runAppScript((navView.doc!! as MessageNavDoc).actions.renameChatRoom, "chat_name", newName)

            // Update cursor and hide keyboard
            navView.holder.renameInput.setText(newName)
            KeyboardUtils.hideKeyboard(navView.holder.renameInput.context, navView.holder.renameInput)
            navView.holder.renameInput.clearFocus()
        }

        // Starts hidden until the rename listener shows it.
        saveDetailsMenuItem.isVisible = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val layout = inflateFragmentView(inflater, container, R.layout.fragment_conversation_details_nav) as ViewGroup

        navView = ConversationDetailsView(this, navDoc, layout)
        navView.renameStateListener = object : ConversationDetailsView.RenameStateListener {
            override fun onRenameEnabled(forceVisible: Boolean) {
                // forceVisible shows the item outright; otherwise a blank entry such as "  " keeps
                // it hidden.
                val visible = if (forceVisible) {
                    true
                } else {
                    navView.holder.renameInput.editText.text.toString().isNotBlank()
                }
                saveDetailsMenuItem.isVisible = visible
            }
        }

        // This scope is cancelled when the view is destroyed, so loading stops with it.
        viewLifecycleOwner.lifecycle.coroutineScope.launch {
                navView.refreshParticipants()
            }

        return layout
    }

    override fun onReloadTriggered() {
        navView.refreshParticipants()
    }

    override fun getViewName(): String {
        // Adds "/details" to the base name.
        return super.getViewName() + "/details"
    }
}
