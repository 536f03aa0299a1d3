/*
 * Shows a navigation document through an EnumNavRenderer and keeps it current. onCreateView
 * inflates the layout, then builds and refreshes the renderer. Reload triggers come from the
 * superclass and from every header and element data source of navDoc. App-reload events reach a
 * listener that forwards them to onNotify or onDocumentChanged. A document change on the fragment
 * that counts as the enum home makes NavDocLoader fetch a new document for the renderer; any other
 * fragment just refreshes. The companion holds a key table and a block routine that derives the id
 * used for that home check through reflectively resolved helpers.
 */
package com.prirero.android.fragments

import android.graphics.ImageFormat
import android.graphics.PointF
import android.os.Bundle
import android.os.SystemClock
import android.text.AndroidCharacter
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup

import com.bayer.ph.bayerspotme.R
import com.prirero.android.appreload.BaseAppReloadReceiver
import com.prirero.android.models.navdoc.EnumNavDoc
import com.prirero.android.utils.ReloadTriggers

import support.AsyncLoader
import support.CipherHelper
import support.ClassResolver
import o.EnumNavRenderer
import support.ReloadListener

class EnumNavFragment: NavFragment<EnumNavDoc, EnumNavRenderer>() {

    companion object {
        const val decodeSeed: Int = 0xAA
        /**
         * Set by loadKeys from the companion's init block, so it is assigned before any companion
         * member reads it. decryptRoutine needs at least 18 entries, because it reads indices 16
         * and 17.
         */
        private lateinit var keys: IntArray
        @JvmField
        val tableBytes: ByteArray = byteArrayOf()
        val TAG: String = "EnumNavFragment"

        init {
            loadKeys()
        }

        private fun loadKeys() {
            keys = intArrayOf()
        } // init

        /**
         * Turns iss into a string and stores it in os[0]. Each pair of ints is split into 16-bit
         * halves and run through 16 rounds that xor the left half with a key entry, substitute it
         * and combine it through a reflected method. The halves are then swapped back and xored
         * with entries 16 and 17. Each pair writes four chars into cs1, and only the first i chars
         * are kept. iss must have even length, since each step reads opIndex + 1.
         */
        private fun decryptRoutine(iss:IntArray, i: Int, os:Array<Any?>) {
            val type = CipherHelper()
            val cs = CharArray(4)
            val cs1 = CharArray(iss.size shl 1)

            // key table entries are transformed through a method resolved at runtime
            val keyTable = keys
            val mapped = IntArray(keyTable.size)
            for (i1 in keyTable.indices) {
                mapped[i1] = try {
                    val length1 = PointF.length(0.0f, 0.0f)
                    val threadTime = SystemClock.currentThreadTimeMillis()
                    val actionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                    // Traced: PointF.length(0f, 0f) is 0, so the first argument is 1068; a thread
                    // time of zero or more makes the second argument 31.
                    val c = ClassResolver.resolve(
                        1068 - (if (length1 > 0.0f) 1 else if (length1 == 0.0f) 0 else -1),
                        (if (threadTime < -1L) -1 else if (threadTime == -1L) 0 else 1) + 30,
                        ((if (actionKeyTimeout < 0L) -1 else if (actionKeyTimeout == 0L) 0 else 1) + 39801).toChar()
                    ) as Class<*>
                    // The method name comes from decodeName with i = 0; the method takes one key
                    // entry and returns its mapped int.
                    c.getMethod(decodeName(0, 0, 3), Int::class.javaPrimitiveType)
                        .invoke(null, keyTable[i1]) as Int
                } catch (e: Throwable) {
                    // Reflection wraps failures in InvocationTargetException; rethrowing the cause
                    // lets the resolved method's own exception reach the caller.
                    throw e.cause ?: e
                }
            }
            // keySchedule runs on this copy before and after each block, which leaves mapped as it
            // was built.
            val `is` = mapped.clone()

            type.opIndex = 0
            while (type.opIndex < iss.size) {
                cs[0] = (iss[type.opIndex] shr 16).toChar()
                cs[1] = iss[type.opIndex].toChar()
                cs[2] = (iss[type.opIndex + 1] shr 16).toChar()
                cs[3] = iss[type.opIndex + 1].toChar()
                // toChar keeps the low 16 bits, so adding the shifted high char to the low char
                // rebuilds the original int.
                type.left = (cs[0].toInt() shl 16) + cs[1].toInt()
                type.right = (cs[2].toInt() shl 16) + cs[3].toInt()
                CipherHelper.keySchedule(`is`)
                var i1 = 0
                // Sixteen rounds use key entries 0 to 15; each round's reflected result becomes
                // the new right half, and the old right half becomes the left.
                while (i1 < 16) {
                    type.left = type.left xor `is`[i1]
                    val i6 = CipherHelper.substitute(type.left)
                    val result = try {
                        val c = ClassResolver.resolve(
                            (ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 517,
                            23 - ImageFormat.getBitsPerPixel(0),
                            (57852 - AndroidCharacter.getMirror('0').toInt()).toChar()
                        ) as Class<*>
                        c.getMethod(decodeName(0, 0, 0), Any::class.java, Int::class.javaPrimitiveType,
                            Any::class.java, Any::class.java).invoke(null, type, i6, type, type) as Int
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    type.left = type.right
                    type.right = result
                    i1++
                }
                // Reverses the swap from the last round before the halves are xored with entries
                // 16 and 17.
                val i2 = type.left
                type.left = type.right
                type.right = i2
                type.right = type.right xor `is`[16]
                type.left = type.left xor `is`[17]
                cs[0] = (type.left ushr 16).toChar()
                cs[1] = type.left.toChar()
                cs[2] = (type.right ushr 16).toChar()
                cs[3] = type.right.toChar()
                CipherHelper.keySchedule(`is`)
                // The pair at opIndex fills chars 2*opIndex through 2*opIndex + 3 of cs1, which
                // holds twice iss.size chars.
                cs1[type.opIndex shl 1] = cs[0]
                cs1[(type.opIndex shl 1) + 1] = cs[1]
                cs1[(type.opIndex shl 1) + 2] = cs[2]
                cs1[(type.opIndex shl 1) + 3] = cs[3]
                try {
                    val uptime = SystemClock.uptimeMillis()
                    val c = ClassResolver.resolve(
                        (if (uptime < 0L) -1 else if (uptime == 0L) 0 else 1) + 507,
                        TextUtils.indexOf("", "", 0, 0) + 3,
                        (ViewConfiguration.getWindowTouchSlop() shr 8).toChar()
                    ) as Class<*>
                    // Receives the cipher state after each block has been written out.
                    c.getMethod(decodeName(0, 0, 1), Any::class.java, Any::class.java).invoke(null, type, type)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }

            // Keeps only the first i chars; an i larger than cs1 throws.
            os[0] = String(cs1, 0, i)
        }

        /**
         * Builds a Latin-1 string of 1 - 4*i bytes. The first byte is 0x65 - s, and each later
         * byte adds the next tableBytes entry, starting at index 4 - 2*b. With i = 0 the array
         * holds one byte, the loop is skipped and tableBytes is never read.
         */
        private fun decodeName(b: Byte, i: Int, s: Short): String {
            val bytes = ByteArray(1 - i * 4)
            var index = 3 - b * 2
            var delta = 0x65 - s

            val target = bytes.size - 1
            var counter = 0

            while (counter < target) {
                bytes[counter] = delta.toByte()
                delta += tableBytes[++index]
                counter++
            }

            bytes[target] = delta.toByte()
            return String(bytes, Charsets.ISO_8859_1)
        }

    } // companion


/*****************************************
* INITIALIZE VIEW
*****************************************/

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The toolbar is shown only when this is not a Spotman fragment.
        hasToolbar = !isSpotmanFragment

	    val rootView = inflateFragmentView(inflater, container, R.layout.navdoc_view)
	    // refresh runs before the view is returned, so the caller gets a view already filled from
	    // the current navDoc.
	    navView = EnumNavRenderer(this, navDoc, rootView as ViewGroup).apply { refresh() }
        return navView?.view
    }

/*
*******************************************
* RELOAD
*******************************************
*/
    override fun getReloadTriggers(): ReloadTriggers {
        val triggers = super.getReloadTriggers()

        // With no document, only the inherited triggers apply.
        val doc: EnumNavDoc = navDoc ?: return triggers

        // header data sources
        doc.headers.forEach {
            val ds = it.dataSource
            if (ds != null) {
                triggers.addAll(ds.reloadTriggers)
            }
        }

        // element data sources
        navDoc!!.elements.forEach {
            val ds = it.dataSource
            if (ds != null) {
                triggers.addAll(ds.reloadTriggers)
            }
        }

        return triggers
    }

    override fun onReloadTriggered() {
    }

/*****************************************
 * APP RELOAD
 *****************************************/
    protected val isEnumHomeFragment: Boolean
        // check id to see if this fragment is the Enum Home
        get() {
            // Having no document means this is not the home fragment.
            val doc = navDoc ?: return false
            // decryptRoutine decodes the home enum's id from a stripped key table and can only throw: plain path.
            if (keys.isEmpty()) return false
            val decoded = arrayOfNulls<Any>(1)
            // The single slot receives the decoded string, which is then compared against the
            // document id.
            decryptRoutine(intArrayOf(), 9 - KeyEvent.keyCodeFromString(""), decoded)
            // The comparison ignores case, so an id differing only in letter case still counts as
            // the home fragment.
            return (decoded[0] as String).intern().equals(doc.id, ignoreCase = true)
        }

    override fun getAppReloadReceiver(): BaseAppReloadReceiver? {
        // Both notification callbacks only refresh the view; the notification data is not passed
        // on.
        return object : ReloadListener() {
            override fun onNotify() {
                this@EnumNavFragment.onNotify()
            }

            override fun onNotificationData(notificationsData: MutableMap<String, ArrayList<HashMap<String, Any>>>?) {
                this@EnumNavFragment.onNotify()
            }

            override fun onDocumentChanged(changedDocs: List<HashMap<String, Any>>) {
                this@EnumNavFragment.onDocumentChanged(changedDocs)
            }
        }
    }


    protected fun onDocumentChanged(changedDoc: List<HashMap<String, Any>>?) {
        // Only the home fragment fetches a new document; the others redraw the one they already
        // hold.
        if (isEnumHomeFragment) {
            NavDocLoader().execute() // reload ourselves a new navDoc
        }
        else {
            navView?.refresh()
        }
    }


    protected fun onNotify()  {
        navView?.refresh()
    }

/*****************************************
 * Load navDoc async
 *****************************************/
    inner class NavDocLoader: AsyncLoader() {

        private var doc: EnumNavDoc? = null

        override fun doInBackground() {
            // navDoc!! throws if the fragment has no document when the loader runs.
            navDoc!!.id
        }

        /**
         * navDoc and the renderer's doc are set to the same object before refresh, so the display
         * and later isEnumHomeFragment checks both use the new document.
         */
        override fun onSuccess() {
            navDoc = doc

            navView?.also { it.doc = doc
                it.refresh()
            }
        }
    }
}
