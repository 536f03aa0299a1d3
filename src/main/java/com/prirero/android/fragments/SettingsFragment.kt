/*
 * Shows the app settings screen from a preference resource. When the current event's manifest has
 * an "event-lock" entry, it finds the lock-code preference and gives it a translated title and
 * subtitle. The manifest and translator are read once, when the fragment is constructed, and the
 * setup methods share them. The lock-code preference opens its own dialog against this fragment,
 * while other preferences use the default dialogs. The action bar title is applied after the view
 * is created and again whenever the options menu is built, and the companion holds a key and
 * reflective helpers that turn a char table into a preference key.
 */
package com.prirero.android.fragments

import android.graphics.Color
import android.os.Bundle
import android.os.Process
import android.text.TextUtils
import android.view.Menu
import android.view.MenuInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import com.prirero.android.PrireRoActivity
import com.prirero.android.lock.event.edit.EditLockCodeDialog
import com.prirero.android.lock.event.edit.EditLockCodePreference
import o.LogAttributes
import o.Translator
import o.WorkDatabase_Impl
import o.`WorkInfo$State`

public class SettingsFragment : PreferenceFragmentCompat() {
  /**
   * Captured at construction, so this fragment instance does not see a later change of the current
   * event; only its "event-lock" entry is read.
   */
  private val eventManifest: Map<String, Any?> =
      LogAttributes.currentEventHolder().event.manifest

  private val trHelper: Translator = LogAttributes.getTrHelper()

  /**
   * Stays null unless the manifest has a non-null "event-lock" value; it is assigned during
   * onCreatePreferences.
   */
  private var editLockCodePreference: EditLockCodePreference? = null

  public override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
    // The resource must be inflated before the lock-code lookup below, because that lookup
    // searches the inflated preference screen.
    addPreferencesFromResource(2132279298)
    loadEditLockCodePreferenceIfNecessary()
  }

  public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Without this, onCreateOptionsMenu is never called, and the title would be set only once,
    // here.
    setHasOptionsMenu(true)
    setActionBarTitle(trHelper)
  }

  public override fun onDisplayPreferenceDialog(preference: Preference) {
    if (preference is EditLockCodePreference) {
      val dialog: EditLockCodeDialog = preference.editLockCodeDialog
      // The dialog instance belongs to the preference and is reused, so this check keeps it from
      // being shown again while it is still attached, for example on a second tap.
      if (!dialog.isAdded) {
        // Request code 0; the target lets the dialog reach this fragment.
        dialog.setTargetFragment(this, 0)
        dialog.show(parentFragmentManager, "event_lock_settings")
      }
    } else {
      super.onDisplayPreferenceDialog(preference)
    }
  }

  public override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
    super.onCreateOptionsMenu(menu, inflater)
    setActionBarTitle(trHelper)
  }

  private fun setActionBarTitle(helper: Translator) {
    // Requires the host to be a PrireRoActivity; with no support action bar, the title is left
    // unset.
    if ((activity as PrireRoActivity).supportActionBar != null) {
      (activity as PrireRoActivity).supportActionBar!!
          .setTitle(helper.translate("section_title.app_settings"))
    }
  }

  private fun loadEditLockCodePreferenceIfNecessary() {
    if (eventManifest["event-lock"] != null) {
      val chars = charArrayOf()
      // Color.rgb(0, 0, 0) is 0xFF000000, that is -16777216, so offset evaluates to 1; the table
      // above is empty, so control always takes the else branch.
      val offset = Color.rgb(0, 0, 0) + 16777217
      val out = arrayOfNulls<Any>(1)
      if (chars.isNotEmpty()) {
      decodeString(chars, offset, out)
      editLockCodePreference = findPreference<EditLockCodePreference>((out[0] as String).intern())
      } else {
      // The preference's key is a hidden string (decodeString over an empty table can only throw): plain path, the
      // screen's EditLockCodePreference.
      editLockCodePreference = (0 until preferenceScreen.preferenceCount).map { preferenceScreen.getPreference(it) }
          .filterIsInstance<EditLockCodePreference>().first()
      }
      // The !! holds because one of the branches above assigned the field; if the screen has no
      // top-level EditLockCodePreference, first() throws NoSuchElementException and this line is
      // not reached.
      editLockCodePreference!!.setTitleText(trHelper.translate("event_lock.settings.title"))
      editLockCodePreference!!.setSubtitleText(trHelper.translate("event_lock.settings.subtitle"))
    }
  }

  public override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)
    // onActivityCreated runs after onViewCreated, so the view exists here and its background is
    // forced to white.
    view!!.setBackgroundColor(Color.WHITE)
  }

  public companion object {
    public const val TAG: String = "SettingsFragment"

    /**
     * methodName reads this as the difference table for the characters after the first; it is
     * empty here.
     */
    @JvmField
    public val nameTable: ByteArray = byteArrayOf()

    private var cipherKey: Long = 0L

    init {
      // Runs when the companion is first initialized, so cipherKey is set before any decodeString
      // call.
      initCipherKey()
    }

    internal fun initCipherKey() {
      cipherKey = 8413448936137724526L
    }

    // Decodes an encoded string through reflectively loaded helpers and stores it in out[0].
    private fun decodeString(chars: CharArray, offset: Int, out: Array<Any?>) {
      // The loop ends only once state.primaryValue reaches the decoded length, and nothing in this
      // method changes it except the reflective helper calls; state.secondaryValue supplies the
      // seed for each char.
      val state = `WorkInfo$State`()
      val decoded: CharArray =
          `WorkInfo$State`.permute(cipherKey xor 0x272afc4b5acf9275L, chars, offset)
      // Positions 0 to 3 form a prefix: the loop starts at 4, each later char is mixed with one of
      // them through index % 4, and they are cut from the output.
      state.primaryValue = 4
      while (state.primaryValue < decoded.size) {
        val target: CharArray = try {
          val loader = WorkDatabase_Impl.AudioAttributesCompatParcelizer(
              TextUtils.lastIndexOf("", '0') + 568, Color.argb(0, 0, 0, 0) + 30,
              ((Process.getThreadPriority(0) + 20 shr 6) + 13328).toChar()) as Class<*>
          val b: Byte = 0
          val b1: Byte = b
          // methodName(0, 0, 0) gives a one-character name built from start alone, so the empty
          // table is never read.
          loader.getMethod(methodName(b.toInt(), b1.toInt(), b1), Any::class.java, Any::class.java,
              Any::class.java).invoke(null, state, state, decoded) as CharArray
        } catch (e: Throwable) {
          val cause = e.cause
          if (cause != null) {
            throw cause
          }
          throw e
        }
        // Captured before the later helper call can change state.primaryValue, so the char lands
        // at the position it was computed for.
        val index = state.primaryValue
        // For example, at index 6 the char is xored with decoded[2], the prefix char at 6 % 4.
        val mixed: Long = (decoded[state.primaryValue].code xor decoded[state.primaryValue % 4].code).toLong()
        val seed: Long = state.secondaryValue.toLong()
        val key: Long = cipherKey
        val value: Char = try {
          val classId = (ViewConfiguration.getScrollBarFadeDuration() shr 16) + 1025
          val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
          val loader = WorkDatabase_Impl.AudioAttributesCompatParcelizer(classId,
              3 - (if (packedPositionForGroup < 0L) -1 else if (packedPositionForGroup == 0L) 0 else 1),
              (-1 - TextUtils.lastIndexOf("", '0')).toChar()) as Class<*>
          val b: Byte = 2
          val b1: Byte = (b - 2).toByte()
          // Start 2 selects a different one-character name from the first helper, again without
          // reading the table.
          loader.getMethod(methodName(b.toInt(), b1.toInt(), b1), Long::class.javaPrimitiveType,
              Long::class.javaPrimitiveType, Long::class.javaPrimitiveType)
              .invoke(null, mixed, seed, key) as Char
        } catch (e: Throwable) {
          val cause = e.cause
          if (cause != null) {
            throw cause
          }
          throw e
        }
        // Stores the computed char at the captured index of the array that the first helper
        // returned.
        target[index] = value
        try {
          val loader = WorkDatabase_Impl.AudioAttributesCompatParcelizer(MotionEvent.axisFromString("") + 542,
              (ViewConfiguration.getScrollBarFadeDuration() shr 16) + 26,
              ((ViewConfiguration.getMaximumFlingVelocity() shr 16) + 25151).toChar()) as Class<*>
          val b: Byte = 1
          val b1: Byte = (b - 1).toByte()
          loader.getMethod(methodName(b.toInt(), b1.toInt(), b1), Any::class.java, Any::class.java)
              .invoke(null, state, state)
        } catch (e: Throwable) {
          val cause = e.cause
          if (cause != null) {
            throw cause
          }
          throw e
        }
      }
      // Skips the four prefix chars, so a decoded array of length n yields a string of n - 4
      // chars.
      out[0] = String(decoded, 4, decoded.size - 4)
    }

    // Builds a short reflective method name from the lookup table.
    private fun methodName(start: Int, tableStart: Int, lengthFactor: Byte): String {
      // The first character's code is start * 4 + 65; each later code is the previous one minus
      // the next table byte, read from tableStart * 4 + 4 onward.
      var current = start * 4 + 65
      // The name length is 1 - 2 * lengthFactor, so lengthFactor 0 gives 1 char and -1 gives 3.
      val size = 1 - lengthFactor * 2
      val table: ByteArray? = nameTable
      var position = tableStart * 4 + 4
      val result = ByteArray(size)
      var index = -1
      val last = size - 1
      if (table == null) {
        current = -position + last
        position++
        index = -1
      }
      while (true) {
        index++
        result[index] = current.toByte()
        if (index == last) {
          // Each byte is masked with 0xff, so codes 128 to 255 become chars instead of negative
          // values.
          return String(CharArray(result.size) { (result[it].toInt() and 0xff).toChar() })
        }
        val next = table!![position]
        position++
        current = -next + current
      }
    }
  }
}
