/*
 * Loads one event row for Room. call runs the prepared query against the DAO's database and maps
 * the first cursor row into the event model, or returns null when the result is empty. readEvent
 * resolves every column index before moving the cursor, reads text columns as nullable strings and
 * integer flags as booleans, and hands the stored text of list and map columns to EventConverters.
 * One column name is not written as a literal but built at run time by decode, a 16-round block
 * routine whose key transform and round steps are static methods found through ClassResolver under
 * names that methodName builds from nameBytes. Every read closes its cursor and releases the
 * query, and the companion's counters and keys are shared by every instance.
 */
package o

import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import android.database.Cursor
import android.graphics.Color
import android.graphics.PointF
import android.os.Process
import android.os.SystemClock
import android.view.View
import android.view.ViewConfiguration

import com.prirero.android.domain.data.model.PrireRoEvent

import java.util.concurrent.Callable

internal class EventLoadTask(private val source: PrireRoDaoImpl, private val callback: RoomSQLiteQuery) :
  Callable<PrireRoEvent?> {
  @Throws(Exception::class)
  override fun call(): PrireRoEvent? {
    val step = counter + 99
    shadowCounter = step % 128
    val prireRoEvent: PrireRoEvent?
    if (step % 2 == 0) {
      prireRoEvent = readEvent()
    } else {
      prireRoEvent = readEvent()
      val n = 41 / 0
    }
    return prireRoEvent
  }

  private fun readEvent(): PrireRoEvent? {
    // The null second argument runs the query with no cancellation signal.
    val cursor: Cursor = source.database.query(callback, null)
    try {
      val primaryColumn = getColumnIndexOrThrow(cursor, "")
      // Each index is looked up by name once, so a missing column fails here with
      // IllegalArgumentException before any row is read.
      val pidColumn = getColumnIndexOrThrow(cursor, "pid")
      val appEidPidColumn = getColumnIndexOrThrow(cursor, "appEIDPID")
      val actCodeColumn = getColumnIndexOrThrow(cursor, "actCode")
      val authKeyColumn = getColumnIndexOrThrow(cursor, "authKey")
      val imgUrlColumn = getColumnIndexOrThrow(cursor, "imgUrl")
      val isActivatingColumn = getColumnIndexOrThrow(cursor, "isActivating")
      val isInvitationColumn = getColumnIndexOrThrow(cursor, "isInvitation")
      val isTestEventColumn = getColumnIndexOrThrow(cursor, "isTestEvent")
      val languagesColumn = getColumnIndexOrThrow(cursor, "languages")
      val mixPanelPidColumn = getColumnIndexOrThrow(cursor, "mixPanelPID")
      val activationUuidColumn = getColumnIndexOrThrow(cursor, "activationUUID")
      val privateKeyColumn = getColumnIndexOrThrow(cursor, "privateKey")
      val manifestColumn = getColumnIndexOrThrow(cursor, "manifest")
      val nodeUrlColumn = getColumnIndexOrThrow(cursor, "nodeUrl")
      val parentEventColumn = getColumnIndexOrThrow(cursor, "parentEvent")
      val categoryIdColumn = getColumnIndexOrThrow(cursor, "categoryId")
      val eventDescriptionColumn = getColumnIndexOrThrow(cursor, "eventDescription")
      val eventSettingsColumn = getColumnIndexOrThrow(cursor, "eventSettings")
      val eventConfigColumn = getColumnIndexOrThrow(cursor, "eventConfig")
      val decodedLength = -16777212 - Color.rgb(0, 0, 0)
      // decode returns nothing and writes its result into slot 0 of this one-element array, and
      // decodedLength sets how many of its chars are kept.
      val decodedName = arrayOfNulls<Any>(1)
      decode(intArrayOf(1228772016, 1437772575), decodedLength, decodedName)
      val protectedColumn = getColumnIndexOrThrow(cursor, (decodedName[0] as String).intern())
      val userColumn = getColumnIndexOrThrow(cursor, "user")
      val timeZoneNameColumn = getColumnIndexOrThrow(cursor, "timeZoneName")
      val stageColumn = getColumnIndexOrThrow(cursor, "stage")
      val activeEventColumn = getColumnIndexOrThrow(cursor, "activeEvent")
      val storyboardCheckedColumn = getColumnIndexOrThrow(cursor, "isActivationStoryboardChecked")
      val extrasColumn = getColumnIndexOrThrow(cursor, "")
      val anonymizedPidColumn = getColumnIndexOrThrow(cursor, "anonymizedPid")
      // An empty result gives null instead of an exception, and the finally block still closes the
      // cursor and releases the query.
      if (!cursor.moveToFirst()) {
        return null
      }

      // Only the first row is read, and any further rows are ignored.
      val primaryValue: String?
      if (cursor.isNull(primaryColumn)) {
        primaryValue = null
      } else {
        primaryValue = cursor.getString(primaryColumn)
        val step = counter + 15
        shadowCounter = step % 128
      }

      // Text columns are tested with isNull before getString, so SQL NULL maps to Kotlin null;
      // whether null is allowed is settled only when the model is built below.
      val pid: String? = if (cursor.isNull(pidColumn)) null else cursor.getString(pidColumn)
      val appEidPid: String? = if (cursor.isNull(appEidPidColumn)) null else cursor.getString(appEidPidColumn)
      val actCode: String? = if (cursor.isNull(actCodeColumn)) null else cursor.getString(actCodeColumn)
      val authKey: String? = if (cursor.isNull(authKeyColumn)) null else cursor.getString(authKeyColumn)
      val imgUrl: String? = if (cursor.isNull(imgUrlColumn)) null else cursor.getString(imgUrlColumn)
      val isActivating: Boolean
      // Flags are stored as integers: 0 reads as false, and any other value, such as 1 or -1,
      // reads as true.
      if (cursor.getInt(isActivatingColumn) == 0) {
        isActivating = false
      } else {
        val step = counter + 85
        shadowCounter = step % 128
        isActivating = true
      }

      val isInvitation = cursor.getInt(isInvitationColumn) != 0
      val isTestEvent = cursor.getInt(isTestEventColumn) != 0
      val languagesValue: String?
      if (!cursor.isNull(languagesColumn)) {
        languagesValue = cursor.getString(languagesColumn)
      } else {
        val step = shadowCounter + 9
        counter = step % 128
        if (step % 2 == 0) {
          val n = 49 / 0
        }
        languagesValue = null
      }

      // The stored text of languages becomes a list through EventConverters; manifest and the
      // other structured columns below go through toMap the same way.
      val languages = EventConverters.toStringList(languagesValue)
      val mixPanelPid: String?
      if (!cursor.isNull(mixPanelPidColumn)) {
        mixPanelPid = cursor.getString(mixPanelPidColumn)
      } else {
        val step = shadowCounter + 79
        counter = step % 128
        if (step % 2 == 0) {
          (null as EventLoadTask?)!!.hashCode()
        }
        mixPanelPid = null
      }

      val activationUuid: String? =
        if (cursor.isNull(activationUuidColumn)) null else cursor.getString(activationUuidColumn)
      val privateKey: String? = if (cursor.isNull(privateKeyColumn)) null else cursor.getString(privateKeyColumn)
      val manifestValue: String?
      if (cursor.isNull(manifestColumn)) {
        manifestValue = null
      } else {
        manifestValue = cursor.getString(manifestColumn)
        val step = counter + 1
        shadowCounter = step % 128
      }

      val manifest = EventConverters.toMap(manifestValue)
      val nodeUrl: String? = if (cursor.isNull(nodeUrlColumn)) null else cursor.getString(nodeUrlColumn)
      val parentEvent: String?
      if (!cursor.isNull(parentEventColumn)) {
        parentEvent = cursor.getString(parentEventColumn)
      } else {
        val step = shadowCounter + 35
        counter = step % 128
        parentEvent = null
      }

      val categoryId: String? = if (cursor.isNull(categoryIdColumn)) null else cursor.getString(categoryIdColumn)
      val eventDescriptionValue: String? =
        if (cursor.isNull(eventDescriptionColumn)) null else cursor.getString(eventDescriptionColumn)
      val eventDescription = EventConverters.toMap(eventDescriptionValue)
      val eventSettingsValue: String?
      if (!cursor.isNull(eventSettingsColumn)) {
        eventSettingsValue = cursor.getString(eventSettingsColumn)
      } else {
        val step = counter + 125
        shadowCounter = step % 128
        if (step % 2 != 0) {
          val size = (null as Array<Any>?)!!.size
        }
        val nextStep = shadowCounter + 61
        counter = nextStep % 128
        eventSettingsValue = null
      }

      val eventSettings = EventConverters.toMap(eventSettingsValue)
      val eventConfigValue: String? = if (cursor.isNull(eventConfigColumn)) null else cursor.getString(eventConfigColumn)
      val eventConfig = EventConverters.toMap(eventConfigValue)
      val protectedValue: String? = if (cursor.isNull(protectedColumn)) null else cursor.getString(protectedColumn)
      val protectedData = EventConverters.toMap(protectedValue)
      val userValue: String?
      if (!cursor.isNull(userColumn)) {
        userValue = cursor.getString(userColumn)
      } else {
        val step = counter + 39
        shadowCounter = step % 128
        userValue = null
      }

      val user = EventConverters.toMap(userValue)
      val timeZoneName: String? = if (cursor.isNull(timeZoneNameColumn)) null else cursor.getString(timeZoneNameColumn)
      val stage: String?
      if (!cursor.isNull(stageColumn)) {
        stage = cursor.getString(stageColumn)
      } else {
        val step = counter + 51
        shadowCounter = step % 128
        stage = null
      }

      val activeEvent = cursor.getInt(activeEventColumn) != 0
      val isActivationStoryboardChecked = cursor.getInt(storyboardCheckedColumn) != 0
      val extrasValue: String? = if (cursor.isNull(extrasColumn)) null else cursor.getString(extrasColumn)
      val extras = EventConverters.toMap(extrasValue)
      val anonymizedPid: String? =
        if (cursor.isNull(anonymizedPidColumn)) null else cursor.getString(anonymizedPidColumn)
      // Each string passed with !! must be non-null, so a NULL in any of those columns throws
      // NullPointerException here, after every column has been read. The finally block still
      // cleans up. languages and the maps go in exactly as the converters returned them.
      return PrireRoEvent(
        primaryValue!!,
        pid!!,
        appEidPid!!,
        actCode!!,
        authKey!!,
        imgUrl!!,
        isActivating,
        isInvitation,
        isTestEvent,
        languages,
        mixPanelPid!!,
        activationUuid!!,
        privateKey!!,
        manifest,
        nodeUrl!!,
        parentEvent!!,
        categoryId!!,
        eventDescription,
        eventSettings,
        eventConfig,
        protectedData,
        user,
        timeZoneName!!,
        stage!!,
        activeEvent,
        isActivationStoryboardChecked,
        extras,
        anonymizedPid!!
      )
    } finally {
      cursor.close()
      // release hands the RoomSQLiteQuery back to Room's shared pool, so each task reads only
      // once, and a second call would run a query that may already carry another caller's
      // arguments.
      callback.release()
    }
  }

  companion object {
    /**
     * Table of byte deltas from which methodName builds the names of the reflective helper
     * methods.
     */
    @JvmField
    val nameBytes: ByteArray = byteArrayOf()

    const val KEY_SEED: Int = 222

    /**
     * Every value written to these counters is reduced with % 128. Because they sit in the
     * companion, every task instance and thread shares them.
     */
    private var decodeCounter: Int = 0
    private var decodeStep: Int = 1
    private var shadowCounter: Int = 0
    private var counter: Int = 1
    /**
     * Base key schedule. decode reads roundKeys[0] through roundKeys[17], so this needs at least
     * 18 entries. Each call transforms a copy, so decode leaves this array as it is.
     */
    private var cipherKeys: IntArray = intArrayOf()

    // Block decoder for obfuscated strings; the round functions are loaded through reflection.
    private fun decode(input: IntArray, length: Int, out: Array<Any?>) {
      // CipherState carries the two 32-bit halves and the block position, and it is the object
      // handed to the reflective round and block helpers.
      val state = CipherState()
      val block = CharArray(4)
      // Each input Int yields two 16-bit chars, so one block of two Ints gives four chars.
      val chars = CharArray(input.size shl 1)
      var keys: IntArray = cipherKeys
      val transformed = IntArray(keys.size)
      // Each key is replaced by the result of a static int-to-int method resolved through
      // ClassResolver, and the class and method lookup is repeated for every key.
      for (index in keys.indices) {
        transformed[index] = try {
          val helper = ClassResolver.resolve(
            (ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 1068,
            (ViewConfiguration.getFadingEdgeLength() shr 16) + 31,
            (java.lang.Long.signum(SystemClock.elapsedRealtime()) + 39801).toChar()
          ) as Class<*>
          val b: Byte = 0
          helper.getMethod(methodName(b.toInt(), b, b.toInt()), Int::class.javaPrimitiveType)
            .invoke(null, keys[index]) as Int
        } catch (e: Throwable) {
          // Method.invoke wraps errors in InvocationTargetException, so rethrowing the cause
          // surfaces the helper's own exception to the caller.
          throw e.cause ?: e
        }
      }
      keys = transformed
      val roundKeys = keys.clone()
      state.position = 0
      // The loop reads input[position + 1], so input must hold an even number of Ints. No line
      // here assigns state.position; it can change only through the reflective helpers that
      // receive state.
      while (state.position < input.size) {
        val step = decodeStep + 49
        decodeCounter = step % 128
        // Each Int is split into its high and low 16 bits; for example, 0x00410042 gives the chars
        // 0x0041 and 0x0042.
        block[0] = (input[state.position] shr 16).toChar()
        block[1] = input[state.position].toChar()
        block[2] = (input[state.position + 1] shr 16).toChar()
        block[3] = input[state.position + 1].toChar()
        // Recombining the chars rebuilds the two Ints unchanged as the left and right halves.
        state.left = (block[0].code shl 16) + block[1].code
        state.right = (block[2].code shl 16) + block[3].code
        // roundKeys is reordered in place before and after each block, so the keys a block uses
        // depend on how many blocks came before it.
        CipherState.shuffleKeys(roundKeys)
        // In each of the 16 rounds, the left half is XORed with its round key and mixed, and the
        // reflective helper combines the mixed value with state. The halves then swap, so the
        // helper's result becomes the new right half.
        for (round in 0 until 16) {
          val roundStep = decodeStep + 17
          decodeCounter = roundStep % 128
          state.left = state.left xor roundKeys[round]
          val mixed = CipherState.mix(state.left)
          val result = try {
            val helper = ClassResolver.resolve(
              View.resolveSize(0, 0) + 517,
              24 - (ViewConfiguration.getScrollDefaultDelay() shr 16),
              (57803 - Process.getGidForName("")).toChar()
            ) as Class<*>
            val b: Byte = 3
            val b1 = (b - 3).toByte()
            helper.getMethod(
              methodName(b.toInt(), b1, b1.toInt()),
              Any::class.java,
              Int::class.javaPrimitiveType,
              Any::class.java,
              Any::class.java
            ).invoke(null, state, mixed, state, state) as Int
          } catch (e: Throwable) {
            throw e.cause ?: e
          }
          state.left = state.right
          state.right = result
        }
        // Undoing the last round's swap, then XORing keys 16 and 17 into right and left, finishes
        // the block. This final step is why roundKeys needs 18 entries.
        val temp = state.left
        state.left = state.right
        state.right = temp
        state.right = state.right xor roundKeys[16]
        state.left = state.left xor roundKeys[17]
        // ushr takes the high 16 bits without sign extension, and toChar keeps only the low 16
        // bits.
        block[0] = (state.left ushr 16).toChar()
        block[1] = state.left.toChar()
        block[2] = (state.right ushr 16).toChar()
        block[3] = state.right.toChar()
        CipherState.shuffleKeys(roundKeys)
        // A block starting at Int index p fills chars 2p to 2p + 3; with p = 0, that is chars 0 to
        // 3.
        chars[state.position shl 1] = block[0]
        chars[(state.position shl 1) + 1] = block[1]
        chars[(state.position shl 1) + 2] = block[2]
        chars[(state.position shl 1) + 3] = block[3]
        try {
          val pointLength = PointF.length(0.0f, 0.0f)
          val helper = ClassResolver.resolve(
            508 - (Process.myPid() shr 22),
            (ViewConfiguration.getMaximumFlingVelocity() shr 16) + 3,
            (if (pointLength > 0.0f) 1 else if (pointLength == 0.0f) 0 else -1).toChar()
          ) as Class<*>
          val b = (-nameBytes[1]).toByte()
          val b1 = (b - 2).toByte()
          // This last per-block helper receives state twice, and its return value is not used.
          helper.getMethod(methodName(b.toInt(), b1, b1.toInt()), Any::class.java, Any::class.java)
            .invoke(null, state, state)
        } catch (e: Throwable) {
          throw e.cause ?: e
        }
      }
      // Only the first length chars form the result, and a length beyond chars.size makes the
      // String constructor throw IndexOutOfBoundsException.
      out[0] = String(chars, 0, length)
    }

    /**
     * Builds a name of size * 4 + 1 bytes. The first byte is offset + 98, and each later byte
     * comes from subtracting the next table byte from the running value, reading from index start
     * * 3 + 4 onward. For size 1, that means five bytes from four table reads.
     */
    private fun methodName(offset: Int, start: Byte, size: Int): String {
      var index = start * 3 + 4
      var value = offset + 98
      val bytes = nameBytes
      val length = size * 4 + 1
      val out = ByteArray(length)
      var pos = 0
      while (true) {
        val next = pos + 1
        out[pos] = value.toByte()
        // The length check comes after each write and before the next table read, so the final
        // byte never consumes a table entry.
        if (next == length) {
          // each byte becomes one char with a zero high byte
          return String(out, Charsets.ISO_8859_1)
        }
        // nameBytes holds signed bytes, so a negative delta raises the running value, and toByte
        // keeps only its low 8 bits when it is written.
        val delta = bytes[index]
        index++
        value += -delta
        pos = next
      }
    }
  }
}
