package app

import android.view.View
import core.NewMessageNavView

/** The recipients field of a new message: when it gets the focus with suggestions at hand, they drop down. */
class RecipientFocusListener(private val navView: NewMessageNavView) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        val field = navView.holder.autocompleteContainer.editText
        if (hasFocus && field.adapter != null && !field.adapter.isEmpty && field.windowToken != null) {
            field.showDropDown()
        }
    }
}
