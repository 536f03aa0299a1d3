/*
 * A compound input view that inflates a layout holding an edit field and an image button, and
 * passes button clicks to an optional Listener. A text watcher recolours the button after each
 * edit. An empty field gets the primary icon colour; otherwise it gets the contrast-mode
 * foreground, or a fixed default colour when the appearance is Default. applyContrastMode restyles
 * the background and text only for non-default appearances. setButtonEnabled hides the button and
 * blocks its clicks together.
 */
package o

import android.content.Context
import android.graphics.PorterDuff
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.bayer.ph.bayerspotme.R
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper

class EditTextWithButtonView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : FrameLayout(context, attrs, defStyle) {

  /**
   * Read inside the text watcher to choose the button tint; this is a separate helper from the one
   * passed to applyContrastMode.
   */
  private val contrastHelper = AppServices.contrastModeHelper()

  lateinit var editText: EditText
  private lateinit var button: ImageView

  private var listener: Listener? = null

  interface Listener {
    fun onButtonClick()
  }

  private fun notifyListener() {
    listener?.onButtonClick()
  }

  init {
    inflate(context, R.layout.view_chat_input_with_button, this)
    editText = findViewById(R.id.edit_text)
    button = findViewById(R.id.button)
    // The click goes through notifyListener, which reads the field at click time, so a listener
    // set later still receives clicks and a null listener makes the click do nothing.
    button.setOnClickListener { notifyListener() }
    editText.addTextChangedListener(object : TextWatcher {
      override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

      override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

      override fun afterTextChanged(s: Editable?) {
        // The tint is set only when the text changes, so until the first edit or setText call the
        // button keeps the colour from the layout.
        if (s.isNullOrEmpty()) button.setColorFilter(ContextCompat.getColor(context, R.color.icon_primary), PorterDuff.Mode.SRC_ATOP)
        else button.setColorFilter(if (contrastHelper.appearance != ContrastModeHelper.Appearance.Default) {
          contrastHelper.colorFor(ContrastModeColor.Foreground1)
        } else {
          ContextCompat.getColor(context, R.color.foreground_darkslategray)
        }, PorterDuff.Mode.SRC_ATOP)
      }
    })
  }

  fun setListener(listener: Listener?) {
    this.listener = listener
  }

  /**
   * Applies Contrast Mode for accessible colour schemes
   */
  fun applyContrastMode(contrastHelper: ContrastModeHelper) {
    // With the Default appearance the layout's own background and text colours stay unchanged.
    if (contrastHelper.appearance == ContrastModeHelper.Appearance.Default) return
    val backgroundDrawable = findViewById<View>(R.id.rootCL).background
    backgroundDrawable.setTint(contrastHelper.colorFor(ContrastModeColor.Background2))
    editText.setTextColor(
        contrastHelper.colorFor(
            ContrastModeColor.Foreground1
        )
    )
  }

  fun setButtonEnabled(value: Boolean) {
    // Visibility and clickability are switched together, so a hidden button cannot fire clicks.
    button.visibility = if (value) View.VISIBLE else View.GONE
    button.isClickable = value
  }

  fun setHint(hint: String?) {
    editText.hint = hint
  }

  fun setText(text: String?) {
    editText.setText(text)
  }

  fun setEditTextContentDescription(value: String) {
    editText.contentDescription = value
  }

  fun setButtonContentDescription(value: String) {
    button.contentDescription = value
  }
}
