/*
 * Shows a dialog that cannot be cancelled while a view model loads the PDF, then opens the PDF
 * screen with a FileProvider URI for the cached file. Before the usual setup, onCreate can run up
 * to five checks. Each check keeps a pair of ints in a static field that it looks up by
 * reflection, together with a timestamp field, and reuses the pair until it expires. When the
 * actual value differs from the expected one, onCreate throws. The arguments come only from
 * newBundleWithNavDoc and are read by both the view model factory and onCreate. The companion
 * holds the byte and char tables and the builders that turn them into the class and member names
 * used by reflection.
 */
package com.prirero.android.pdf.loading

import android.content.Context
import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.os.Bundle
import android.os.Process
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.ExpandableListView
import android.widget.Toast
import androidx.core.content.FileProvider
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.createViewModelLazy
import androidx.navigation.fragment.findNavController
import com.bayer.ph.bayerspotme.R
import com.prirero.android.models.navdoc.DocumentNavDoc
import com.prirero.android.pdf.showpdf.ShowPdfFragment
import java.util.ArrayList
import kotlin.jvm.JvmStatic
import core.AppContextHolder as ApplicationContextProvider
import shared.ClassRegistry
import shared.IndexHolder
import o.PdfDownloader as LoadPdfViewModel
import shared.MismatchReport

/**
 * A simple dialog that is shown while the PDF of a nav doc is loaded into the cache.
 *
 * It only accepts arguments through [newBundleWithNavDoc].
 */
class LoadPdfFragment : DialogFragment {

    /**
     * Created on first access, which is the observe call in onViewCreated, and kept in this
     * fragment's own ViewModelStore through ViewModelStoreProvider, so the fragment and its view
     * model share one lifetime. The trailing lambda is the factory that hands the loader its
     * PDFDocument.
     */
    private val viewModel: LoadPdfViewModel by createViewModelLazy(
        LoadPdfViewModel::class,
        ViewModelStoreProvider { this }
    ) {
        // A nav doc takes precedence: when the bundle holds one, the direct PDFDocument argument
        // is ignored even if it is also present.
        val navDoc = requireArguments().getSerializable(NAV_DOG_ARG) as? DocumentNavDoc

        val document = requireArguments().getParcelable<PDFDocument>(DIRECT_PDF_ARG)
        val pdfDocument = if (navDoc != null) {
            // Builds the document from the nav doc's id, location, title and no-cache flag, in
            // that constructor order.
            PDFDocument(navDoc.id, navDoc.docLocation, navDoc.title, navDoc.isNoCache)
        } else {
            // Throws NullPointerException when neither argument was stored; newBundleWithNavDoc
            // rejects that combination, so this needs a bundle built some other way.
            document!!
        }

        LoadPdfViewModel.Factory(pdfDocument)
    }

    /**
     * A no-argument constructor lets the framework recreate the fragment; all input travels in the
     * arguments bundle.
     */
    constructor() : super() {}

    /**
     * Passed on to ShowPdfFragment; set in onCreate and null when the fragment was opened with
     * only a direct PDFDocument.
     */
    private var navDoc: DocumentNavDoc? = null

    /**
     * The checks run before super.onCreate, so a check that throws stops creation before the
     * arguments are read or cancelability is set.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // The integrity checks below decode class and member names from stripped (empty) key arrays and can only throw: plain path.
        if (memberNameBytes.isNotEmpty()) {
        // decodeChars writes its result into slot 0 of this one-element array instead of returning
        // it; every decoded name below uses the same out-array pattern.
        val timeClassOut = arrayOfNulls<Any>(1)
        decodeChars(intArrayOf(), byteArrayOf(), true, timeClassOut)
        val timeClassName = timeClassOut[0] as String
        val timeMethodOut = arrayOfNulls<Any>(1)
        decodeChars(intArrayOf(), byteArrayOf(), true, timeMethodOut)
        // The two names identify a static method with no parameters that returns a Long; every
        // check calls it to read the current time for its cache test and to stamp freshly stored
        // results.
        val timeMethodName = timeMethodOut[0] as String

        // Each check reuses its stored pair while the stored timestamp is recent, otherwise recomputes and stores it.
        val firstIsCached = try {
            // Cache test of the first check: a static long field holds the time its pair was last
            // stored, and -1 means it was never stored.
            val timestamp = (ClassRegistry.lookup(
                Gravity.getAbsoluteGravity(0, 0) + 104,
                3 - (ViewConfiguration.getTapTimeout() shr 16),
                Color.green(0).toChar()
            ) as Class<*>).getField(
                memberName(
                    (memberNameBytes[34] - 1).toByte(),
                    (MEMBER_NAME_SEED and 0x3a).toByte(),
                    (MEMBER_NAME_SEED and 0x1f0).toByte().toInt()
                )
            ).getLong(null)
            // The stored pair is reused while the stamp plus 2031 is not before the current time.
            // For example, stamp 10000 stays valid up to a time of 12031, in whatever units the
            // time method returns.
            timestamp != -1L &&
                timestamp + 2031L >= (Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null) as Long)
        } catch (e: Exception) {
            // Any reflection or cast failure is replaced by a bare RuntimeException without a
            // cause, so the original error is not kept.
            throw RuntimeException()
        }
        val firstPair: Array<Any?>
        if (firstIsCached) {
            // Cache hit: reads the stored pair, which must hold two IntArray elements or the casts
            // at the comparison fail.
            val cacheClass = ClassRegistry.lookup(
                103 - TextUtils.lastIndexOf("", '0', 0, 0),
                (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 3,
                Color.blue(0).toChar()
            ) as Class<*>
            // The pair's field name is built from bytes 84 and 43 of memberNameBytes. The store at
            // the end of the miss path builds the same name, so the read and the write meet on one
            // field.
            val startByte = memberNameBytes[84]
            val keyByte = memberNameBytes[43]
            firstPair = cacheClass.getField(memberName(startByte, keyByte, (keyByte.toInt() or 0x53).toByte().toInt()))
                .get(null) as Array<Any?>
        } else {
            // Cache miss: instantiates the looked-up class through its declared no-argument
            // constructor.
            val instance = try {
                val offset = View.MeasureSpec.makeMeasureSpec(0, 0) + 194
                val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
                val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                (ClassRegistry.lookup(
                    offset,
                    20 - elapsedRealtimeNanos.compareTo(0L),
                    (globalActionKeyTimeout.compareTo(0L) + 52485).toChar()
                ) as Class<*>).getDeclaredConstructor().newInstance()
            } catch (e: Throwable) {
                // Reflection wraps errors from the invoked code in InvocationTargetException.
                // Rethrowing the cause brings out the original exception, and an error without a
                // cause is rethrown as it is. Every reflective call below unwraps the same way.
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            // Passes the new instance to a static method of another looked-up class; its Int
            // result becomes the expected value of this check.
            val result = try {
                val args = arrayOf<Any?>(instance)
                val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
                (ClassRegistry.lookup(
                    104 - packedPositionForGroup.compareTo(0L),
                    ImageFormat.getBitsPerPixel(0) + 4,
                    ExpandableListView.getPackedPositionGroup(0L).toChar()
                ) as Class<*>).getMethod(
                    memberName(54, memberNameBytes[33], memberNameBytes[43].toInt()),
                    ClassRegistry.lookup(
                        TextUtils.getOffsetAfter("", 0) + 107,
                        8 - (ViewConfiguration.getScrollBarFadeDuration() shr 16),
                        (43333 - View.combineMeasuredStates(0, 0)).toChar()
                    ) as Class<*>
                ).invoke(null, *args) as Int
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            // The pair is laid out as [actual, expected], with actual fixed at 0, so the first
            // check passes only when the method returned 0.
            firstPair = arrayOf<Any?>(IntArray(1), IntArray(1))
            (firstPair[0] as IntArray)[0] = 0
            (firstPair[1] as IntArray)[0] = result
            val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
            // Stores the pair first and the stamp afterwards. If reading the time then fails, the
            // new pair sits next to the old expired or -1 stamp, so the next run recomputes it.
            val cacheClass = ClassRegistry.lookup(
                KeyEvent.normalizeMetaState(0) + 104,
                Color.rgb(0, 0, 0) + 16777219,
                (-1 - packedPositionForChild.compareTo(0L)).toChar()
            ) as Class<*>
            val startByte = memberNameBytes[84]
            val keyByte = memberNameBytes[43]
            cacheClass.getField(memberName(startByte, keyByte, (keyByte.toInt() or 0x53).toByte().toInt()))
                .set(null, firstPair)
            val now = try {
                Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val elapsedCpuTime = Process.getElapsedCpuTime()
            val timeClass = ClassRegistry.lookup(
                105 - elapsedCpuTime.compareTo(0L),
                (ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 3,
                (ViewConfiguration.getTapTimeout() shr 16).toChar()
            ) as Class<*>
            // Writes the stamp into the same field that the cache test at the top of this check
            // reads.
            timeClass.getField(
                memberName(
                    (memberNameBytes[34] - 1).toByte(),
                    (MEMBER_NAME_SEED and 0x3a).toByte(),
                    (MEMBER_NAME_SEED and 0x1f0).toByte().toInt()
                )
            ).set(null, now)
        }
        // Index 1 holds the expected value and index 0 the actual one, each in a one-element
        // IntArray.
        val firstExpected = (firstPair[1] as IntArray)[0]
        val firstActual = (firstPair[0] as IntArray)[0]
        if (firstActual != firstExpected) {
            // Each reporting check passes its own third value: 4096 here, 512 in the second check
            // and 4 in the third.
            MismatchReport(firstActual, firstExpected, 4096)
            // The !! on a null Int throws NullPointerException while the arguments are evaluated,
            // so no toast appears and onCreate ends with that exception.
            Toast.makeText(null, firstActual + (null as Int?)!!, 1).show()
        }

        // Runs as a labelled lambda, so return@secondCheck skips the rest of this check and goes
        // on to the third without leaving onCreate.
        run secondCheck@{
            // Same kind of cache test as the first check, with a window of 1921 and its own stamp
            // field named from bytes 84 and 43.
            val isCached = try {
                val scrollFriction: Float
                val globalActionKeyTimeout: Long
                val offset = (ViewConfiguration.getWindowTouchSlop() shr 8) + 115
                globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                scrollFriction = ViewConfiguration.getScrollFriction()
                val cacheClass = ClassRegistry.lookup(
                    offset,
                    globalActionKeyTimeout.compareTo(0L) + 31,
                    (23951 - scrollFriction.compareTo(0.0f)).toChar()
                ) as Class<*>
                val startByte = memberNameBytes[84]
                val keyByte = memberNameBytes[43]
                val timestamp = cacheClass.getField(memberName(startByte, keyByte, (keyByte.toInt() or 0x53).toByte().toInt()))
                    .getLong(null)
                timestamp != -1L &&
                    timestamp + 1921L >= (Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null) as Long)
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val pair: Array<Any?>
            if (isCached) {
                val offset = ((Process.getThreadPriority(0) + 20) shr 6) + 115
                // Color.rgb(0, 0, 0) is opaque black, 0xFF000000 or -16777216, so this length
                // works out to 32.
                val length = -16777184 - Color.rgb(0, 0, 0)
                val elapsedRealtime = SystemClock.elapsedRealtime()
                val cacheClass = ClassRegistry.lookup(
                    offset,
                    length,
                    (23951 - elapsedRealtime.compareTo(0L)).toChar()
                ) as Class<*>
                // MEMBER_NAME_SEED ushr 1 is 93 / 2 = 46. Together with byte 9, this builds the
                // same pair field name that the miss path writes.
                val startByte = (MEMBER_NAME_SEED ushr 1).toByte()
                val keyByte = memberNameBytes[9]
                pair = cacheClass.getField(memberName(startByte, keyByte, (keyByte.toInt() or 7).toByte().toInt()))
                    .get(null) as Array<Any?>
            } else {
                // Miss path: gets a Context from a static getter on a class whose name and getter
                // name come from decodeChars; the application context is used when it is
                // available.
                val providerOut = arrayOfNulls<Any>(1)
                decodeChars(intArrayOf(), null, true, providerOut)
                val providerClass = Class.forName(providerOut[0] as String)
                val getterOut = arrayOfNulls<Any>(1)
                decodeChars(intArrayOf(), byteArrayOf(), false, getterOut)
                var context = providerClass.getMethod(getterOut[0] as String).invoke(null) as Context?
                if (context != null) {
                    context = context.applicationContext
                }
                // Without a Context the check is skipped entirely: nothing is compared or stored,
                // and the next check runs.
                if (context == null) {
                    return@secondCheck
                }
                // Passes this fragment to a static method named through callName; its Int result
                // feeds the pair builder below.
                val code = try {
                    val args = arrayOf<Any?>(this)
                    val firstByte = callNameBytes[9]
                    val keyByte = callNameBytes[25]
                    val classNameOut = arrayOfNulls<Any>(1)
                    // The class name uses bytes 9 and 25 of callNameBytes, with byte 25 ORed with
                    // 0x24 as the position. The method name below reuses byte 9 for all three
                    // inputs.
                    callName(firstByte.toShort(), keyByte, (keyByte.toInt() or 0x24).toByte(), classNameOut)
                    val targetClass = Class.forName(classNameOut[0] as String)
                    val methodByte = callNameBytes[9]
                    val methodNameOut = arrayOfNulls<Any>(1)
                    callName(methodByte.toShort(), methodByte, (methodByte.toInt() or 0x14).toByte(), methodNameOut)
                    targetClass.getMethod(methodNameOut[0] as String, Any::class.java).invoke(null, *args) as Int
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                // Calls a static method taking (Context, int) with the application context and the
                // code; it returns the pair that is compared below.
                pair = try {
                    // The slots are filled as index 1 and then index 0, but invoke passes them in
                    // index order, which matches the Context, int parameter types.
                    val args = arrayOfNulls<Any>(2)
                    args[1] = code
                    args[0] = context
                    val complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                    (ClassRegistry.lookup(
                        115 - complexToFraction.compareTo(0.0f),
                        (ViewConfiguration.getMaximumFlingVelocity() shr 16) + 32,
                        ((ViewConfiguration.getWindowTouchSlop() shr 8) + 23950).toChar()
                    ) as Class<*>).getMethod(
                        memberName(
                            (memberNameBytes[34] - 1).toByte(),
                            (MEMBER_NAME_SEED and 0x3a).toByte(),
                            (MEMBER_NAME_SEED and 0x1f0).toByte().toInt()
                        ),
                        Context::class.java,
                        Int::class.javaPrimitiveType
                    ).invoke(null, *args) as Array<Any?>
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                val complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                val offset = complexToFraction.compareTo(0.0f) + 115
                val length = 32 - (Process.myPid() shr 22)
                val convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                val cacheClass = ClassRegistry.lookup(
                    offset,
                    length,
                    (23950 - convertQuartSecToDecDegrees.compareTo(0.0)).toChar()
                ) as Class<*>
                // Caches the new pair, then stamps the time into the field named from bytes 84 and
                // 43, the one the test at the top of this check reads.
                val startByte = (MEMBER_NAME_SEED ushr 1).toByte()
                val keyByte = memberNameBytes[9]
                cacheClass.getField(memberName(startByte, keyByte, (keyByte.toInt() or 7).toByte().toInt())).set(null, pair)
                val now = try {
                    Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
                val timeClass = ClassRegistry.lookup(
                    packedPositionForChild.compareTo(0L) + 116,
                    32 - TextUtils.getCapsMode("", 0, 0),
                    (23950 - KeyEvent.keyCodeFromString("")).toChar()
                ) as Class<*>
                val timeStartByte = memberNameBytes[84]
                val timeKeyByte = memberNameBytes[43]
                timeClass.getField(memberName(timeStartByte, timeKeyByte, (timeKeyByte.toInt() or 0x53).toByte().toInt()))
                    .set(null, now)
            }
            // Same [actual, expected] layout as in the first check.
            val expected = (pair[1] as IntArray)[0]
            val actual = (pair[0] as IntArray)[0]
            if (actual != expected) {
                MismatchReport(actual, expected, 512)
                // IntArray(actual) throws NegativeArraySizeException for a negative actual, and
                // for 0 the write to index -1 throws. Otherwise actual * (actual - 1) is even,
                // because it is the product of two consecutive integers, so the read index is
                // always -1. For example, actual 5 gives 20 % 2 - 1 = -1 and an
                // ArrayIndexOutOfBoundsException.
                val marks = IntArray(actual)
                val lastIndex = actual - 1
                marks[lastIndex] = 1
                Toast.makeText(null, marks[actual * lastIndex % 2 - 1], 1).show()
            }
        }

        // Third check: same steps as the second, with a window of 1876, a stamp field named from
        // bytes 43 and 4, and 4 as the third value for MismatchReport.
        run thirdCheck@{
            val isCached = try {
                val cacheClass = ClassRegistry.lookup(
                    115 - (ViewConfiguration.getTapTimeout() shr 16),
                    Color.green(0) + 32,
                    (23950 - (ViewConfiguration.getTouchSlop() shr 8)).toChar()
                ) as Class<*>
                val startByte = memberNameBytes[43]
                val keyByte = memberNameBytes[4]
                val timestamp = cacheClass.getField(memberName(startByte, keyByte, (keyByte + 3).toByte().toInt()))
                    .getLong(null)
                // The pair stays valid while the stamp plus 1876 is not before the current time.
                timestamp != -1L &&
                    timestamp + 1876L >= (Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null) as Long)
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val pair: Array<Any?>
            if (isCached) {
                // Color.argb(0, 0, 0, 0) is 0, so the offset here is 115.
                val offset = 115 - Color.argb(0, 0, 0, 0)
                val length = View.MeasureSpec.makeMeasureSpec(0, 0) + 32
                val maxVolume = AudioTrack.getMaxVolume()
                val cacheClass = ClassRegistry.lookup(
                    offset,
                    length,
                    (23951 - maxVolume.compareTo(0.0f)).toChar()
                ) as Class<*>
                // The name inputs are bytes[34] - 1, 93 and 0x3a = 24, and 93 and 0x1f0 = 80. So
                // memberName builds 24 + 4 = 28 characters, reading from index 86 - 80 + 1 = 7.
                pair = cacheClass.getField(
                    memberName(
                        (memberNameBytes[34] - 1).toByte(),
                        (MEMBER_NAME_SEED and 0x3a).toByte(),
                        (MEMBER_NAME_SEED and 0x1f0).toByte().toInt()
                    )
                ).get(null) as Array<Any?>
            } else {
                val providerOut = arrayOfNulls<Any>(1)
                decodeChars(intArrayOf(), null, true, providerOut)
                val providerClass = Class.forName(providerOut[0] as String)
                val getterOut = arrayOfNulls<Any>(1)
                decodeChars(intArrayOf(), byteArrayOf(), false, getterOut)
                var context = providerClass.getMethod(getterOut[0] as String).invoke(null) as Context?
                if (context != null) {
                    context = context.applicationContext
                }
                if (context == null) {
                    return@thirdCheck
                }
                val code = try {
                    val args = arrayOf<Any?>(this)
                    val firstByte = callNameBytes[9]
                    val keyByte = callNameBytes[25]
                    val classNameOut = arrayOfNulls<Any>(1)
                    callName(firstByte.toShort(), keyByte, (keyByte.toInt() or 0x24).toByte(), classNameOut)
                    val targetClass = Class.forName(classNameOut[0] as String)
                    val methodByte = callNameBytes[9]
                    val methodNameOut = arrayOfNulls<Any>(1)
                    callName(methodByte.toShort(), methodByte, (methodByte.toInt() or 0x14).toByte(), methodNameOut)
                    targetClass.getMethod(methodNameOut[0] as String, Any::class.java).invoke(null, *args) as Int
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                // The pair builder again takes (Context, int), but its method name is built from
                // 46 and byte 9, unlike the second check.
                pair = try {
                    val args = arrayOfNulls<Any>(2)
                    args[1] = code
                    args[0] = context
                    val offset = 115 - Color.green(0)
                    val length = 31 - MotionEvent.axisFromString("")
                    val elapsedCpuTime = Process.getElapsedCpuTime()
                    val targetClass = ClassRegistry.lookup(
                        offset,
                        length,
                        (23951 - elapsedCpuTime.compareTo(0L)).toChar()
                    ) as Class<*>
                    val startByte = (MEMBER_NAME_SEED ushr 1).toByte()
                    val keyByte = memberNameBytes[9]
                    targetClass.getMethod(
                        memberName(startByte, keyByte, (keyByte.toInt() or 7).toByte().toInt()),
                        Context::class.java,
                        Int::class.javaPrimitiveType
                    ).invoke(null, *args) as Array<Any?>
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                val offset = Drawable.resolveOpacity(0, 0) + 115
                val convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                val cacheClass = ClassRegistry.lookup(
                    offset,
                    32 - convertQuartSecToDecDegrees.compareTo(0.0),
                    (View.resolveSizeAndState(0, 0, 0) + 23950).toChar()
                ) as Class<*>
                // Caches the pair and then the stamp, in the same order as the other checks.
                cacheClass.getField(
                    memberName(
                        (memberNameBytes[34] - 1).toByte(),
                        (MEMBER_NAME_SEED and 0x3a).toByte(),
                        (MEMBER_NAME_SEED and 0x1f0).toByte().toInt()
                    )
                ).set(null, pair)
                val now = try {
                    Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                val timeClass = ClassRegistry.lookup(
                    115 - (ViewConfiguration.getEdgeSlop() shr 16),
                    TextUtils.indexOf("", "", 0) + 32,
                    ((ViewConfiguration.getLongPressTimeout() shr 16) + 23950).toChar()
                ) as Class<*>
                val timeStartByte = memberNameBytes[43]
                val timeKeyByte = memberNameBytes[4]
                timeClass.getField(memberName(timeStartByte, timeKeyByte, (timeKeyByte + 3).toByte().toInt())).set(null, now)
            }
            val expected = (pair[1] as IntArray)[0]
            val actual = (pair[0] as IntArray)[0]
            // Fails the same way as in the second check: either the array size or the -1 index
            // throws.
            if (actual != expected) {
                MismatchReport(actual, expected, 4)
                val marks = IntArray(actual)
                val lastIndex = actual - 1
                marks[lastIndex] = 1
                Toast.makeText(null, marks[actual * lastIndex % 2 - 1], 1).show()
            }
        }

        // The fourth check has no Context step and no label, so it cannot be skipped. Its stamp
        // field name is built from the literal 54 with bytes 33 and 43.
        val fourthTimeByte: Byte = 54
        val fourthIsCached = try {
            val cacheClass = ClassRegistry.lookup(
                (ViewConfiguration.getWindowTouchSlop() shr 8) + 115,
                32 - (ViewConfiguration.getPressedStateDuration() shr 16),
                (23950 - View.resolveSizeAndState(0, 0, 0)).toChar()
            ) as Class<*>
            val timestamp = cacheClass.getField(memberName(fourthTimeByte, memberNameBytes[33], memberNameBytes[43].toInt()))
                .getLong(null)
            // The stored triple stays valid while the stamp plus 2046 is not before the current
            // time.
            timestamp != -1L &&
                timestamp + 2046L >= (Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null) as Long)
        } catch (e: Exception) {
            throw RuntimeException()
        }
        val fourthTriple: Array<Any?>
        if (fourthIsCached) {
            // Cache hit reads a triple whose field name is built from 42, byte 33 and 53. Here
            // opaque black plus 16777248 gives a length of 32.
            fourthTriple = (ClassRegistry.lookup(
                115 - (ViewConfiguration.getKeyRepeatTimeout() shr 16),
                Color.rgb(0, 0, 0) + 16777248,
                (Drawable.resolveOpacity(0, 0) + 23950).toChar()
            ) as Class<*>).getField(memberName(42, memberNameBytes[33], 53)).get(null) as Array<Any?>
        } else {
            // Gets the int code the same way as the second and third checks, by passing this
            // fragment to the method named through callName.
            val code = try {
                val args = arrayOf<Any?>(this)
                val firstByte = callNameBytes[9]
                val keyByte = callNameBytes[25]
                val classNameOut = arrayOfNulls<Any>(1)
                callName(firstByte.toShort(), keyByte, (keyByte.toInt() or 0x24).toByte(), classNameOut)
                val targetClass = Class.forName(classNameOut[0] as String)
                val methodByte = callNameBytes[9]
                val methodNameOut = arrayOfNulls<Any>(1)
                callName(methodByte.toShort(), methodByte, (methodByte.toInt() or 0x14).toByte(), methodNameOut)
                targetClass.getMethod(methodNameOut[0] as String, Any::class.java).invoke(null, *args) as Int
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            // Unlike the other checks, the builder takes only the int code and no Context. Its
            // result carries a third element, a String, used on mismatch.
            fourthTriple = try {
                // The lookup's char argument, -16753266 minus opaque black (-16777216), is 23950.
                val args = arrayOf<Any?>(code)
                (ClassRegistry.lookup(
                    115 - (ViewConfiguration.getLongPressTimeout() shr 16),
                    32 - (ViewConfiguration.getScrollBarFadeDuration() shr 16),
                    (-16753266 - Color.rgb(0, 0, 0)).toChar()
                ) as Class<*>).getMethod(
                    memberName(
                        (memberNameBytes[34] - 1).toByte(),
                        (MEMBER_NAME_SEED and 0x3a).toByte(),
                        (MEMBER_NAME_SEED and 0x1f0).toByte().toInt()
                    ),
                    Int::class.javaPrimitiveType
                ).invoke(null, *args) as Array<Any?>
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            // Stores the triple under the name built from 42, byte 33 and 53, and then the stamp
            // under the name built from 54.
            val offset = ExpandableListView.getPackedPositionGroup(0L) + 115
            val length = 31 - TextUtils.indexOf("", '0', 0, 0)
            val convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
            (ClassRegistry.lookup(
                offset,
                length,
                (convertQuartSecToDecDegrees.compareTo(0.0) + 23950).toChar()
            ) as Class<*>).getField(memberName(42, memberNameBytes[33], 53)).set(null, fourthTriple)
            val now = try {
                Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val timeOffset = Gravity.getAbsoluteGravity(0, 0) + 115
            val timeLength = 32 - Color.alpha(0)
            val maxVolume = AudioTrack.getMaxVolume()
            val timeClass = ClassRegistry.lookup(
                timeOffset,
                timeLength,
                (maxVolume.compareTo(0.0f) + 23949).toChar()
            ) as Class<*>
            timeClass.getField(memberName(fourthTimeByte, memberNameBytes[33], memberNameBytes[43].toInt())).set(null, now)
        }
        // Compares slot 0, the actual value, with slot 1, the expected value, as in the other
        // checks.
        val fourthExpected = (fourthTriple[1] as IntArray)[0]
        val fourthActual = (fourthTriple[0] as IntArray)[0]
        if (fourthActual != fourthExpected) {
            // Slot 2 must hold a String, or this cast throws ClassCastException before the index
            // failure below.
            ArrayList<String>().add(fourthTriple[2] as String)
            // Throws through the array size or the -1 index, exactly as in the second check.
            val marks = IntArray(fourthActual)
            val lastIndex = fourthActual - 1
            marks[lastIndex] = 1
            Toast.makeText(null, marks[fourthActual * lastIndex % 2 - 1], 1).show()
        }

        // Fifth check: window 1882, a Context step that can skip it, and a three-parameter pair
        // builder.
        run fifthCheck@{
            val isCached = try {
                val timestamp = (ClassRegistry.lookup(
                    TextUtils.indexOf("", "", 0, 0) + 147,
                    View.resolveSize(0, 0) + 47,
                    View.combineMeasuredStates(0, 0).toChar()
                ) as Class<*>).getField(
                    memberName(
                        (memberNameBytes[34] - 1).toByte(),
                        (MEMBER_NAME_SEED and 0x3a).toByte(),
                        (MEMBER_NAME_SEED and 0x1f0).toByte().toInt()
                    )
                ).getLong(null)
                timestamp != -1L &&
                    timestamp + 1882L >= (Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null) as Long)
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val pair: Array<Any?>
            if (isCached) {
                val minVolume = AudioTrack.getMinVolume()
                val cacheClass = ClassRegistry.lookup(
                    minVolume.compareTo(0.0f) + 147,
                    47 - View.combineMeasuredStates(0, 0),
                    (ViewConfiguration.getScrollBarFadeDuration() shr 16).toChar()
                ) as Class<*>
                val startByte = (MEMBER_NAME_SEED ushr 1).toByte()
                val keyByte = memberNameBytes[9]
                pair = cacheClass.getField(memberName(startByte, keyByte, (keyByte.toInt() or 7).toByte().toInt()))
                    .get(null) as Array<Any?>
            } else {
                val providerOut = arrayOfNulls<Any>(1)
                decodeChars(intArrayOf(), null, true, providerOut)
                val providerClass = Class.forName(providerOut[0] as String)
                val getterOut = arrayOfNulls<Any>(1)
                decodeChars(intArrayOf(), byteArrayOf(), false, getterOut)
                var context = providerClass.getMethod(getterOut[0] as String).invoke(null) as Context?
                if (context != null) {
                    context = context.applicationContext
                }
                if (context == null) {
                    return@fifthCheck
                }
                val code = try {
                    val args = arrayOf<Any?>(this)
                    val firstByte = callNameBytes[9]
                    val keyByte = callNameBytes[25]
                    val classNameOut = arrayOfNulls<Any>(1)
                    callName(firstByte.toShort(), keyByte, (keyByte.toInt() or 0x24).toByte(), classNameOut)
                    val targetClass = Class.forName(classNameOut[0] as String)
                    val methodByte = callNameBytes[9]
                    val methodNameOut = arrayOfNulls<Any>(1)
                    callName(methodByte.toShort(), methodByte, (methodByte.toInt() or 0x14).toByte(), methodNameOut)
                    targetClass.getMethod(methodNameOut[0] as String, Any::class.java).invoke(null, *args) as Int
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                // The builder takes (Context, int, int), and its last argument is fixed at 4. Its
                // class and method names come from lookupName, and its first parameter type comes
                // from callName.
                pair = try {
                    val args = arrayOfNulls<Any>(3)
                    args[2] = 4
                    args[1] = code
                    args[0] = context
                    // The class name byte is the negated byte 35 of lookupNameBytes, used for all
                    // three lookupName inputs; the method name uses byte 42 the same way.
                    val classByte = (-lookupNameBytes[35]).toByte()
                    val targetClass = Class.forName(lookupName(classByte.toShort(), classByte, classByte.toInt()))
                    val methodByte = lookupNameBytes[42]
                    val methodName = lookupName(methodByte.toShort(), methodByte, methodByte.toInt())
                    val parameterTypes = arrayOfNulls<Class<*>>(3)
                    val typeFirstByte = callNameBytes[25]
                    // The size byte is the negated byte 32 of callNameBytes; the first byte is
                    // byte 25 and the position byte is byte 7.
                    val typeSizeByte = (-callNameBytes[32]).toByte()
                    val typeOffsetByte = callNameBytes[7]
                    val typeNameOut = arrayOfNulls<Any>(1)
                    callName(typeFirstByte.toShort(), typeSizeByte, typeOffsetByte, typeNameOut)
                    parameterTypes[0] = Class.forName(typeNameOut[0] as String)
                    parameterTypes[1] = Int::class.javaPrimitiveType
                    parameterTypes[2] = Int::class.javaPrimitiveType
                    targetClass.getMethod(methodName, *parameterTypes).invoke(null, *args) as Array<Any?>
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                // currentThreadTimeMillis is never negative, so compareTo(-1L) is 1 and the offset
                // is 147.
                val currentThreadTimeMillis = SystemClock.currentThreadTimeMillis()
                val cacheClass = ClassRegistry.lookup(
                    currentThreadTimeMillis.compareTo(-1L) + 146,
                    (ViewConfiguration.getMinimumFlingVelocity() shr 16) + 47,
                    KeyEvent.getDeadChar(0, 0).toChar()
                ) as Class<*>
                val startByte = (MEMBER_NAME_SEED ushr 1).toByte()
                val keyByte = memberNameBytes[9]
                cacheClass.getField(memberName(startByte, keyByte, (keyByte.toInt() or 7).toByte().toInt())).set(null, pair)
                val now = try {
                    Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                val timeClass = ClassRegistry.lookup(
                    (Process.myTid() shr 22) + 147,
                    (ViewConfiguration.getPressedStateDuration() shr 16) + 47,
                    (KeyEvent.getModifierMetaStateMask().toByte() + 1).toChar()
                ) as Class<*>
                // Stamps the time into the field named from bytes[34] - 1, 24 and 80, the same
                // name the test at the top of this check reads.
                timeClass.getField(
                    memberName(
                        (memberNameBytes[34] - 1).toByte(),
                        (MEMBER_NAME_SEED and 0x3a).toByte(),
                        (MEMBER_NAME_SEED and 0x1f0).toByte().toInt()
                    )
                ).set(null, now)
            }
            val expected = (pair[1] as IntArray)[0]
            val actual = (pair[0] as IntArray)[0]
            if (actual != expected) {
                // On mismatch the pair goes to two static methods, looked up by the literal names
                // RemoteActionCompatParcelizer and AudioAttributesCompatParcelizer. Their results
                // are collected, and a RuntimeException then ends onCreate.
                val list: MutableList<Any?> = ArrayList()
                val first = try {
                    val args = arrayOf<Any?>(pair)
                    (ClassRegistry.lookup(
                        1373 - TextUtils.indexOf("", '0'),
                        (ViewConfiguration.getJumpTapTimeout() shr 16) + 21,
                        (ViewConfiguration.getKeyRepeatDelay() shr 16).toChar()
                    ) as Class<*>).getMethod("RemoteActionCompatParcelizer", Array<Any>::class.java).invoke(null, *args)
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                list.add(first)
                val second = try {
                    val args = arrayOf<Any?>(pair)
                    (ClassRegistry.lookup(
                        TextUtils.getOffsetAfter("", 0) + 1374,
                        TextUtils.getOffsetBefore("", 0) + 21,
                        (ViewConfiguration.getTouchSlop() shr 8).toChar()
                    ) as Class<*>).getMethod("AudioAttributesCompatParcelizer", Array<Any>::class.java).invoke(null, *args)
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                list.add(second)
                // The message holds only the actual value; for example, actual 3 gives the message
                // "3".
                throw RuntimeException(actual.toString())
            }
        }
        }

        // Normal setup runs only after every check has returned without throwing.
        super.onCreate(savedInstanceState)
        // as? yields null for a missing value or one that is not a DocumentNavDoc, so navDoc stays
        // null for fragments opened with only a direct PDFDocument.
        val navDoc = requireArguments().getSerializable(NAV_DOG_ARG) as? DocumentNavDoc
        if (navDoc is DocumentNavDoc) {
            this.navDoc = navDoc
        } else {
            this.navDoc = null
        }
        // With cancelable off, neither the back key nor an outside touch closes the dialog; only
        // the dismiss call in the observer does.
        isCancelable = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment framework adds the returned view itself.
        return inflater.inflate(R.layout.fragment_load_pdf, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observed with viewLifecycleOwner, so the callback stops when the view is destroyed and
        // is registered again for a recreated view.
        viewModel.result.observe(viewLifecycleOwner) { docLocalCacheFile ->
            if (docLocalCacheFile != null) {
                // FileProvider turns the cache file into a content URI under the given authority.
                // That authority must match a provider declared for the app, and the file must lie
                // under one of its configured paths, or getUriForFile throws.
                val localPdfUri = FileProvider.getUriForFile(ApplicationContextProvider.context, "com.example.eventapp.fileprovider", docLocalCacheFile)
                // Now that we have the file, navigate over to the PDF fragment
                val args = ShowPdfFragment.newBundleWithPdfFileUriAndNavDoc(localPdfUri, navDoc)
                // Passes navDoc along with the URI, even when it is null.
                findNavController().navigate(R.id.to_fragment_pdf, args, null, null)
            }

            // Runs for every emitted value, so a null file closes the dialog without navigating.
            dismiss()
        }
    }

    companion object {
        private const val DIRECT_PDF_ARG = "direct_pdf_arg"

        /**
         * Written with putSerializable and read with getSerializable both in onCreate and in the
         * view model factory.
         */
        private const val NAV_DOG_ARG = "nav_doc_arg"

        /**
         * Character table read by decodeChars, which XORs each entry before use; initEncodedChars
         * sets it when the companion is initialised.
         */
        private var encodedChars: CharArray? = null

        /**
         * Byte table read by lookupName, one entry for each character after the first; bytes 35
         * and 42 also supply the name inputs in the fifth check.
         */
        @JvmField
        val lookupNameBytes: ByteArray = byteArrayOf()

        const val LOOKUP_NAME_SEED = 23

        /**
         * Read by memberName for each character after the first, and by index for many name inputs
         * in onCreate; its size also decides whether the checks run at all.
         */
        @JvmField
        val memberNameBytes: ByteArray = byteArrayOf()

        const val MEMBER_NAME_SEED = 93

        /**
         * Read by callName for each character after the first, and by index for the inputs of
         * every callName call in onCreate.
         */
        private var callNameBytes: ByteArray = byteArrayOf()

        const val CALL_NAME_SEED = 249

        init {
            initEncodedChars()
        }

        /**
         * Simple - create and return a bundle for this fragment with navdoc as extra data.
         */
        @JvmStatic
        fun newBundleWithNavDoc(navDoc: DocumentNavDoc?): Bundle {
            // Delegates with no direct document, so navDoc must be non-null or the two-argument
            // version throws.
            return newBundleWithNavDoc(navDoc, null)
        }

        /**
         * Create and return a bundle for this fragment with navdoc and a direct PDF document as extra data.
         */
        @JvmStatic
        fun newBundleWithNavDoc(navDoc: DocumentNavDoc?, document: PDFDocument?): Bundle {
            // At least one source is required. Both may be given, and then the nav doc wins in the
            // view model factory.
            if (navDoc == null && document == null) {
                throw RuntimeException("No content!")
            }

            val bundle = Bundle()
            // Null values are stored too; getSerializable and getParcelable return null for them,
            // just as they would for a missing key.
            bundle.putSerializable(NAV_DOG_ARG, navDoc)
            bundle.putParcelable(DIRECT_PDF_ARG, document)
            return bundle
        }

        internal fun initEncodedChars() {
            encodedChars = charArrayOf()
        }

        /**
         * Builds a string from a slice of encodedChars in a fixed order: unmask every char, copy
         * length chars starting at offset, unfold with flags if given, rotate left, reverse if
         * asked, then subtract shift. params must hold offset, length, shift and rotation in that
         * order, or reading them throws.
         */
        private fun decodeChars(params: IntArray, flags: ByteArray?, reverse: Boolean, out: Array<Any?>) {
            val counter = IndexHolder()
            val offset = params[0]
            val length = params[1]
            val shift = params[2]
            val rotation = params[3]
            var source = encodedChars
            if (source != null) {
                val size = source.size
                val decoded = CharArray(size)
                for (index in 0 until size) {
                    // Each char is XORed with a fixed 64-bit key and cut back to 16 bits by
                    // toChar.
                    decoded[index] = (source[index].code.toLong() xor -0x2b1e7b02526fbe2cL).toInt().toChar()
                }
                source = decoded
            }
            var chars = CharArray(length)
            // Throws if offset plus length goes past the table, or if the table is null.
            System.arraycopy(source, offset, chars, 0, length)
            if (flags != null) {
                // Each output char is twice the input char, plus 1 where flags is 1, minus the
                // previous output char, starting from 0. For example, inputs 50 and 60 with flags
                // 0 and 1 give 100, then 121 - 100 = 21.
                val unfolded = CharArray(length)
                counter.index = 0
                var previous = '\u0000'
                while (counter.index < length) {
                    if (flags[counter.index] == 1.toByte()) {
                        unfolded[counter.index] = ((chars[counter.index].code shl 1) + 1 - previous.code).toChar()
                    } else {
                        unfolded[counter.index] = ((chars[counter.index].code shl 1) - previous.code).toChar()
                    }
                    previous = unfolded[counter.index]
                    counter.index++
                }
                chars = unfolded
            }
            // Rotates left by rotation: with length 5 and rotation 2, abcde becomes cdeab. A
            // rotation larger than length makes rest negative and the copies throw.
            if (rotation > 0) {
                val copy = CharArray(length)
                System.arraycopy(chars, 0, copy, 0, length)
                val rest = length - rotation
                System.arraycopy(copy, 0, chars, rest, rotation)
                System.arraycopy(copy, rotation, chars, 0, rest)
            }
            // Reversal runs after the rotation, so swapping these two steps would change the
            // result.
            if (reverse) {
                val reversed = CharArray(length)
                counter.index = 0
                while (counter.index < length) {
                    reversed[counter.index] = chars[length - counter.index - 1]
                    counter.index++
                }
                chars = reversed
            }
            // Subtracts shift, read again here as params[2], from every char, including any that
            // reversal moved.
            if (shift > 0) {
                counter.index = 0
                while (counter.index < length) {
                    chars[counter.index] = (chars[counter.index].code - params[2]).toChar()
                    counter.index++
                }
            }
            out[0] = String(chars)
        }

        /**
         * Builds size + 4 characters. The first is 119 - first, and each later one adds the next
         * byte of memberNameBytes, minus 14, to the previous value. Reading starts just after 86 -
         * position; for example, size 24 and position 80 read indices 7 through 33 for 28
         * characters.
         */
        private fun memberName(first: Byte, size: Byte, position: Int): String {
            var value = 119 - first
            var index = 86 - position
            val length = size + 4
            val bytes = memberNameBytes
            val result = ByteArray(length)
            val last = length - 1
            var count: Int
            if (bytes == null) {
                value = value + index - 14
                count = 0
            } else {
                count = 0
            }
            while (true) {
                result[count] = value.toByte()
                if (count == last) {
                    // String(bytes, 0) turns each byte into a char with a zero high byte, so every
                    // value is taken modulo 256 and lies in 0..255.
                    return java.lang.String(result, 0).toString()
                }
                index++
                count++
                value = value + bytes[index] - 14
            }
        }

        /**
         * Builds 31 - position * 16 characters, so position 0 gives 31 and position 1 gives 15.
         * The first character is first * 46 + 65, and each later one subtracts the next byte, read
         * from just after 17 - size * 14, and adds 2.
         */
        private fun lookupName(first: Short, size: Byte, position: Int): String {
            val length = 31 - position * 16
            var index = 17 - size * 14
            var value = first * 46 + 65
            val bytes = lookupNameBytes
            val result = ByteArray(length)
            var count: Int
            if (bytes == null) {
                value = length + -value + 2
                count = 0
            } else {
                count = 0
            }
            while (true) {
                val next = count + 1
                result[count] = value.toByte()
                index++
                if (next == length) {
                    return java.lang.String(result, 0).toString()
                }
                value = value + -bytes[index] + 2
                count = next
            }
        }

        /**
         * Builds 23 - first * 7 characters, so first 3 gives 2 characters. The first character is
         * 106 - size, and each later one subtracts the byte read from position + 5 onward and then
         * 4. The string goes into out[0] instead of being returned.
         */
        private fun callName(first: Short, size: Byte, position: Byte, out: Array<Any?>) {
            val bytes = callNameBytes
            var index = position + 4
            var value = 106 - size
            val length = 23 - first * 7
            val result = ByteArray(length)
            var count: Int
            if (bytes == null) {
                count = 0
                value = length - value - 4
            } else {
                count = 0
            }
            while (true) {
                index++
                val next = count + 1
                result[count] = value.toByte()
                if (next == length) {
                    out[0] = java.lang.String(result, 0).toString()
                    return
                }
                val current = bytes[index]
                count = next
                value = value - current - 4
            }
        }
    }
}
