/*
 * Wraps the legacy android.hardware.Camera in a SurfaceView that shows its live preview. The view
 * registers itself as its own SurfaceHolder callback. A caller opens a camera with openCamera, and
 * surfaceCreated binds that camera to the drawing surface. surfaceChanged then stops the preview,
 * pushes the focus, flash and size settings held in the view's fields, rotates the image to match
 * the display and restarts the preview. pickPreviewSize must run before that point for a size to
 * be applied. checkEnvironment runs a reflective state check and then releases the camera; it is
 * also hooked to the camera's error callback.
 */
package app

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.hardware.Camera
import android.os.SystemClock
import android.text.AndroidCharacter
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.Surface
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.Placeable
import java.io.IOException
import kotlin.math.sign

class CameraPreviewView(context: Context, attrs: AttributeSet?) : SurfaceView(context, attrs), SurfaceHolder.Callback {
    /**
     * The cast fails at construction unless the view is inflated with an Activity context; the
     * activity's window manager supplies the display rotation.
     */
    private val activity: Activity = context as Activity
    /**
     * Stored by surfaceCreated or setHolder so that a camera opened later can still be bound to
     * the existing surface.
     */
    private var surfaceHolder: SurfaceHolder? = null
    /**
     * Set by openCamera and cleared by checkEnvironment; null means no camera is open.
     */
    private var cameraDevice: Camera? = null
    private var errorListener: CrashListener? = null
    @JvmField
    var cameraIndex = 0
    /**
     * A flash mode string that surfaceChanged applies only when the device lists it among its
     * supported flash modes.
     */
    private var flashMode = "auto"
    /**
     * When true, surfaceChanged prefers FLASH_MODE_TORCH over flashMode, but only if the device
     * supports torch.
     */
    private var torchEnabled = false
    private var previewCallback: Camera.PreviewCallback? = null
    /**
     * The real camera size chosen by pickPreviewSize; both dimensions stay null until it succeeds,
     * and surfaceChanged skips the size step while either is null.
     */
    private var previewWidth: Int? = null
    private var previewHeight: Int? = null
    /**
     * Set once the camera has been released, so later calls skip a camera object the system has
     * already taken back.
     */
    private var released = false

    init {
        // Without this registration, none of the surface lifecycle methods below would be called.
        holder.addCallback(this)
    }

    override fun surfaceChanged(
        holder: SurfaceHolder,
        format: Int,
        width: Int,
        height: Int
    ) {
        // A change event without a surface has nothing to draw into, so no settings are applied.
        if (holder.surface == null) {
            return
        }
        val camera = cameraDevice
        if (camera != null) {
            if (camera != null && !released) {
                // The preview is stopped before the parameters are rewritten, because preview size
                // cannot change while the preview is running.
                camera.stopPreview()
            }
            cameraDevice?.let { safeCamera ->
                try {
                    // Parameters are edited on a local copy and only take effect when assigned
                    // back to the camera below.
                    val cameraParameters = safeCamera.parameters

                    try {
                        // Focus mode follows a fixed order of preference: continuous picture, then
                        // macro, then auto. If none is supported, the focus mode is left
                        // unchanged.
                        val allFocusModes = cameraParameters.supportedFocusModes
                        if (allFocusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                            cameraParameters.focusMode =
                                Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE
                        } else if (allFocusModes.contains(Camera.Parameters.FOCUS_MODE_MACRO)) {
                            cameraParameters.focusMode = Camera.Parameters.FOCUS_MODE_MACRO
                        } else if (allFocusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
                            cameraParameters.focusMode = Camera.Parameters.FOCUS_MODE_AUTO
                        }
                    } catch (e: Exception) {
                        AppLog.warn(
                            "Unable to set Auto Focus",
                            e
                        )
                    }

                    // Each setting block catches its own failure, so an unsupported flash list
                    // cannot stop the size or focus settings from being applied.
                    try {
                        val supportedFlashModes = cameraParameters.supportedFlashModes
                        if (torchEnabled && supportedFlashModes.contains(Camera.Parameters.FLASH_MODE_TORCH)) {
                            cameraParameters.flashMode = Camera.Parameters.FLASH_MODE_TORCH
                        } else if (supportedFlashModes.contains(flashMode)) {
                            cameraParameters.flashMode = flashMode
                        }
                    } catch (e: Exception) {
                        AppLog.warnMessage(
                            "Unable to set flash mode: ${e.message}"
                        )
                    }

                    // Local copies let the nullable fields be smart-cast. The same size is used
                    // for both preview and picture, and pickPreviewSize only chooses sizes that
                    // appear in both supported lists.
                    val previewWidth = previewWidth
                    val previewHeight = previewHeight
                    if (previewWidth != null && previewHeight != null) {
                        try {
                            cameraParameters.setPreviewSize(previewWidth, previewHeight)
                            cameraParameters.setPictureSize(previewWidth, previewHeight)
                        } catch (e: Exception) {
                            AppLog.warn(
                                "Unable to apply camera photo size",
                                e
                            )
                        }
                    }

                    // If the camera rejects the combined parameters, the outer catch logs it and
                    // the preview still restarts below with the camera's previous settings.
                    safeCamera.parameters = cameraParameters
                } catch (e: Exception) {
                    AppLog.error(
                        "Unable to setCameraParameters.",
                        e
                    )
                }
            }
            // Rotates the preview to match the current display rotation; see displayOrientation
            // for the arithmetic.
            try {
                camera.setDisplayOrientation(displayOrientation)
            } catch (e: Exception) {
                AppLog.warnMessage("Unable to set display orientation: $e")
            }
            // Rebinds the surface and reinstalls the one-shot callback before the preview starts,
            // so the first frame after the restart reaches previewCallback.
            setHolder(holder)
            setOneShotPreviewCallback(previewCallback)
            try {
                // Only reached with a non-null camera from the outer check, so the branch that
                // reopens the camera runs only if cameraDevice was cleared in between.
                if (cameraDevice == null) {
                    openCamera(cameraIndex)
                }
                cameraDevice!!.startPreview()
            } catch (e: Exception) {
                AppLog.warn("Unable to start camera preview!", e)
            }
        }
    }

    /**
     * The holder is always recorded, even with no camera open, so that openCamera can attach the
     * display later.
     */
    override fun surfaceCreated(holder: SurfaceHolder) {
        surfaceHolder = holder
        cameraDevice?.let { camerDevice: Camera ->
            if (!released) {
                try {
                    camerDevice.setPreviewDisplay(holder)
                    setOneShotPreviewCallback(previewCallback)
                } catch (e: IOException) {
                    AppLog.error("Unable to start display", e)
                }
            }
        }
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
    }

    /**
     * The superclass measurement is replaced: each side resolves the view's suggested minimum
     * against the parent's spec. For example, with an EXACTLY spec of 1080 the width becomes 1080,
     * whatever the camera's size is.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        val width = View.resolveSize(suggestedMinimumWidth, widthMeasureSpec)
        val height = View.resolveSize(suggestedMinimumHeight, heightMeasureSpec)
        setMeasuredDimension(width, height)
    }

    /**
     * Get display orientation which can be used for Camera.setDisplayOrientation()
     *
     * @return the display orientation.
     */
    private val displayOrientation: Int
        get() {
            // Combines the camera sensor's mounting angle with the display rotation in degrees.
            val camInfo = Camera.CameraInfo()
            Camera.getCameraInfo(cameraIndex, camInfo)
            val rotation = activity.windowManager
                .defaultDisplay.rotation
            var degrees = 0
            when (rotation) {
                Surface.ROTATION_0 -> degrees = 0
                Surface.ROTATION_90 -> degrees = 90
                Surface.ROTATION_180 -> degrees = 180
                Surface.ROTATION_270 -> degrees = 270
            }
            // For example, a back camera mounted at 90 on a display rotated 90 gives (90 - 90 +
            // 360) % 360 = 0. A front camera mounted at 270 on an unrotated display gives (360 -
            // 270) % 360 = 90, which also undoes the front camera's mirroring.
            val result: Int = if (camInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                (360 - (camInfo.orientation + degrees) % 360) % 360 // compensate the mirror
            } else { // back-facing
                (camInfo.orientation - degrees + 360) % 360
            }
            return result
        }

    /**
     * Opens the camera with the given index and attaches the preview callback, an error callback
     * and the current surface holder.
     *
     * @param cameraIndex the ID of the camera to open
     * @return the opened camera device
     */
    @Throws(Exception::class)
    fun openCamera(cameraIndex: Int): Camera {
        // Camera.open can return null or throw. Both cases leave the camera unset, and the caller
        // sees an exception.
        val cameraDevice = Camera.open(cameraIndex)
            ?: throw Exception("Camera not open")
        this.cameraDevice = cameraDevice
        cameraDevice.setPreviewCallback(previewCallback)
        val cameraManger = this@CameraPreviewView
        // On any camera error callback, checkEnvironment runs, which ends by releasing this
        // camera.
        cameraDevice.setErrorCallback { _, _ ->
            cameraManger.checkEnvironment()
            if (cameraManger.errorListener != null) {
                val errorListener = cameraManger.errorListener
            }
        }

        // If a surface already exists, the display is bound now, because surfaceCreated will not
        // fire again for it.
        if (surfaceHolder != null) {
            cameraDevice.setPreviewDisplay(surfaceHolder)
        }
        // Clearing the flag lets autoFocus, setOneShotPreviewCallback and surfaceCreated use the
        // newly opened camera again.
        released = false
        return cameraDevice
    }

    /**
     * Runs the reflective state check, then clears the preview callback and releases the camera
     * to the system.
     */
    fun checkEnvironment() {
        // The check block runs only when stringTableA has content. Any exception thrown inside it
        // also skips the camera release at the end of the method.
        if (stringTableA.isNotEmpty()) run verify@{
            // A stored state is reused while its stored timestamp is recent enough
            val reuseState: Boolean = try {
                // Reads a stored long from a static field found by reflection. A value of -1 means
                // there is no stored state to reuse. Otherwise, the state is reused while
                // timestamp + 2022 is at least the value returned by a reflectively called clock
                // method.
                val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
                val timestampClass = ClassResolver.resolve(
                    elapsedRealtimeNanos.sign + 146,
                    View.combineMeasuredStates(0, 0) + 47,
                    Drawable.resolveOpacity(0, 0).toChar()
                ) as Class<*>
                val negatedOffset = (-stringTableA[14]).toByte()
                val offset = stringTableA[14]
                val timestamp = timestampClass.getField(
                    decodeStringC(negatedOffset.toShort(), offset.toInt(), (offset - 1).toByte().toShort())
                ).getLong(null)
                if (timestamp == -1L) {
                    false
                } else {
                    val start = View.combineMeasuredStates(0, 0)
                    val packedPosition = ExpandableListView.getPackedPositionForChild(0, 0)
                    val key = (-1 - packedPosition.sign).toChar()
                    val length = 22 - (ViewConfiguration.getKeyRepeatTimeout() shr 16)
                    val clockClassName = arrayOfNulls<Any>(1)
                    decodeInto(start, key, length, clockClassName)
                    val clockClass = Class.forName(clockClassName[0] as String)
                    val methodStart = 22 - View.MeasureSpec.getMode(0)
                    val methodKey = (-1 - TextUtils.lastIndexOf("", '0')).toChar()
                    val methodLength = 15 - Color.green(0)
                    val clockMethodName = arrayOfNulls<Any>(1)
                    decodeInto(methodStart, methodKey, methodLength, clockMethodName)
                    timestamp + 2022L >= clockClass.getDeclaredMethod(clockMethodName[0] as String).invoke(null) as Long
                }
            } catch (e: Exception) {
                // Any failure while reading the timestamp becomes a RuntimeException without a
                // cause, which propagates out of checkEnvironment.
                throw RuntimeException()
            }

            val state: Array<Any?>
            // Reused state comes from a static array field on a class found by ClassResolver, and
            // the field name is built by decodeStringC.
            if (reuseState) {
                val stateClass = ClassResolver.resolve(
                    (ViewConfiguration.getEdgeSlop() shr 16) + 147,
                    47 - View.MeasureSpec.getSize(0),
                    (TextUtils.indexOf("", '0', 0, 0) + 1).toChar()
                ) as Class<*>
                val table = stringTableA
                @Suppress("UNCHECKED_CAST")
                state = stateClass.getField(
                    decodeStringC((-table[31]).toByte().toShort(), (table[14] - 1).toByte().toInt(), table[14].toShort())
                ).get(null) as Array<Any?>
            } else {
                // With no reusable state, a Context is fetched from a static getter found by name,
                // and its application context is used.
                val holderStart = 37 - (ViewConfiguration.getPressedStateDuration() shr 16)
                val holderKey = (TextUtils.lastIndexOf("", '0', 0) + 13039).toChar()
                val holderLength = 26 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24)
                val holderClassName = arrayOfNulls<Any>(1)
                decodeInto(holderStart, holderKey, holderLength, holderClassName)
                val holderClass = Class.forName(holderClassName[0] as String)
                val getterStart = 111 - AndroidCharacter.getMirror('0').code
                val complexToFloat = TypedValue.complexToFloat(0)
                val getterKey = (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1).toChar()
                val length = PointF.length(0.0f, 0.0f)
                val getterLength = 18 - (if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1)
                val getterName = arrayOfNulls<Any>(1)
                decodeInto(getterStart, getterKey, getterLength, getterName)
                var context = holderClass.getMethod(getterName[0] as String).invoke(null) as Context?
                if (context != null) {
                    context = context.applicationContext
                }
                // Without a Context, the check ends early through return@verify, and the camera is
                // still released below.
                if (context == null) {
                    return@verify
                }

                // An int token is computed by passing this view to a static method found by name.
                val token: Int = try {
                    val args = arrayOf<Any?>(this)
                    val b = stringTableB[25]
                    val tokenClassName = arrayOfNulls<Any>(1)
                    decodeIntoB(37.toShort(), b.toShort(), b.toInt(), tokenClassName)
                    val tokenClass = Class.forName(tokenClassName[0] as String)
                    val b1 = (-stringTableB[35]).toByte()
                    val b2 = stringTableB[9]
                    val b3 = stringTableB[25]
                    val tokenMethodName = arrayOfNulls<Any>(1)
                    decodeIntoB(b1.toShort(), b2.toShort(), b3.toInt(), tokenMethodName)
                    tokenClass.getMethod(tokenMethodName[0] as String, Any::class.java).invoke(null, *args) as Int
                } catch (e: Throwable) {
                    // Rethrowing the cause unwraps the InvocationTargetException from reflective
                    // invocation, so callers see the invoked method's own exception.
                    throw e.cause ?: e
                }

                // The state array comes from a static method called with (context, token, 4). Its
                // parameter types are a class found by name, then two ints.
                state = try {
                    val args = arrayOf<Any?>(context, token, 4)
                    val b = stringTableD[35]
                    val b1 = stringTableD[42]
                    val stateSourceClass = Class.forName(decodeStringF(b.toInt(), b1.toInt(), b1.toShort()))
                    val b2 = (-stringTableD[7]).toByte()
                    val b3 = (-stringTableD[35]).toByte()
                    val methodName = decodeStringF(b2.toInt(), b3.toInt(), b3.toShort())
                    val b4 = stringTableB[25]
                    val b5 = (-stringTableB[32]).toByte()
                    val b6 = stringTableB[9]
                    val parameterClassName = arrayOfNulls<Any>(1)
                    decodeIntoB(b4.toShort(), b5.toShort(), b6.toInt(), parameterClassName)
                    val parameterTypes = arrayOf<Class<*>>(
                        Class.forName(parameterClassName[0] as String),
                        Int::class.java,
                        Int::class.java
                    )
                    @Suppress("UNCHECKED_CAST")
                    stateSourceClass.getMethod(methodName, *parameterTypes).invoke(null, *args) as Array<Any?>
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }

                // The new state is written into the same static field that the reuse branch reads,
                // so a later call within the time window can reuse it.
                val stateStart = 147 - (ViewConfiguration.getFadingEdgeLength() shr 16)
                val elapsedRealtime = SystemClock.elapsedRealtime()
                val uptimeMillis = SystemClock.uptimeMillis()
                val stateClass = ClassResolver.resolve(
                    stateStart,
                    elapsedRealtime.sign + 46,
                    (1 - uptimeMillis.sign).toChar()
                ) as Class<*>
                val table = stringTableA
                stateClass.getField(
                    decodeStringC((-table[31]).toByte().toShort(), (table[14] - 1).toByte().toInt(), table[14].toShort())
                ).set(null, state)

                // The current clock value is read through reflection. It is then stored as the
                // timestamp that the reuse test compares against.
                val now: Long = try {
                    val capsMode = TextUtils.getCapsMode("", 0, 0)
                    val clockKey = (ViewConfiguration.getMaximumFlingVelocity() shr 16).toChar()
                    val clockLength = (ViewConfiguration.getJumpTapTimeout() shr 16) + 22
                    val clockClassName = arrayOfNulls<Any>(1)
                    decodeInto(capsMode, clockKey, clockLength, clockClassName)
                    val clockClass = Class.forName(clockClassName[0] as String)
                    val methodStart = 21 - MotionEvent.axisFromString("")
                    val methodKey = Drawable.resolveOpacity(0, 0).toChar()
                    val methodLength = Color.red(0) + 15
                    val clockMethodName = arrayOfNulls<Any>(1)
                    decodeInto(methodStart, methodKey, methodLength, clockMethodName)
                    clockClass.getDeclaredMethod(clockMethodName[0] as String).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }

                val elapsedCpuTime = android.os.Process.getElapsedCpuTime()
                val timestampStart = 148 - elapsedCpuTime.sign
                val timestampLength = (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 47
                val complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                val timestampClass = ClassResolver.resolve(
                    timestampStart,
                    timestampLength,
                    (if (complexToFraction > 0.0f) 1 else if (complexToFraction == 0.0f) 0 else -1).toChar()
                ) as Class<*>
                val negatedOffset = (-stringTableA[14]).toByte()
                val offset = stringTableA[14]
                timestampClass.getField(
                    decodeStringC(negatedOffset.toShort(), offset.toInt(), (offset - 1).toByte().toShort())
                ).set(null, now)
            }

            // The state holds two int arrays whose first values must match
            val expected = (state[1] as IntArray)[0]
            // Fails fast if the state is shorter than two entries or if either entry is not a
            // non-empty IntArray, because both casts and indexes throw.
            val actual = (state[0] as IntArray)[0]
            // On a mismatch, two static methods receive the state array, and then a
            // RuntimeException carrying the actual value is thrown.
            if (actual != expected) {
                val results = ArrayList<Any?>()
                val first = try {
                    val args = arrayOf<Any?>(state)
                    val start = TextUtils.getOffsetAfter("", 0) + 1374
                    val length = 20 - TextUtils.lastIndexOf("", '0')
                    val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                    (ClassResolver.resolve(start, length, (1 - zoomControlsTimeout.sign).toChar()) as Class<*>)
                        .getMethod("RemoteActionCompatParcelizer", Array<Any>::class.java).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                results.add(first)
                val second = try {
                    val args = arrayOf<Any?>(state)
                    val start = TextUtils.lastIndexOf("", '0', 0) + 1375
                    val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                    (ClassResolver.resolve(start, zoomControlsTimeout.sign + 20, TextUtils.indexOf("", "").toChar()) as Class<*>)
                        .getMethod("AudioAttributesCompatParcelizer", Array<Any>::class.java).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                results.add(second)
                throw RuntimeException(actual.toString())
            }
        }
        // Release only happens when a camera is open. The preview callback is cleared first, so no
        // frame is delivered to it during or after release.
        val localCamera = cameraDevice ?: return
        localCamera.setPreviewCallback(null)
        localCamera.release()
        cameraDevice = null
        // Marks the camera as gone. Methods that check the flag then skip their camera calls until
        // openCamera runs again.
        released = true
    }

    /**
     * Set the camera's flash mode.
     *
     *
     * See [android.hardware.Camera.Parameters.getFlashMode] for flash modes
     *
     * @param flashMode the required flash mode, null if no flash mode specified
     */
    fun setFlashMode(flashMode: String?) {
        // Only three exact values change flashMode, and any other value, null included, leaves it
        // as it was. The new mode takes effect at the next surfaceChanged.
        if (flashMode == null) {
            return
        }
        if (flashMode == "auto") {
            this.flashMode = Camera.Parameters.FLASH_MODE_AUTO
        } else if (flashMode == "") {
            this.flashMode = ""
        } else if (flashMode == "off") {
            this.flashMode = Camera.Parameters.FLASH_MODE_OFF
        }
    }

    /** Starts an autofocus run of the open camera; [callback] (the tap-to-focus marker) hears its result. */
    fun autoFocus(callback: Camera.AutoFocusCallback) {
        cameraDevice?.takeIf { !released }?.autoFocus(callback)
    }

    fun setPreviewCallback(previewCallback: Camera.PreviewCallback?) {
        this.previewCallback = previewCallback
    }

    /**
     * Does nothing, not even storing the callback, while no camera is open or after release. The
     * plain setter stores the callback unconditionally.
     */
    fun setOneShotPreviewCallback(previewCallback: Camera.PreviewCallback?) {
        val camera = cameraDevice
        if (camera != null && !released) {
            this.previewCallback = previewCallback
            camera.setOneShotPreviewCallback(previewCallback)
        }
    }

    /**
     * Set the camera's torch mode.
     *
     *
     * See [android.hardware.Camera.Parameters.getFlashMode] for flash modes
     *
     * @param torchMode the torch mode for the camera, null if no torch mode is specified
     */
    fun setTorchMode(torchMode: String?) {
        // Only the empty string and "off" change torchEnabled, and other values leave it as it
        // was. As with flash, the change is applied at the next surfaceChanged.
        if (torchMode == null) {
            return
        }
        if (torchMode == "") {
            this.torchEnabled = true
        } else if (torchMode == "off") {
            this.torchEnabled = false
        }
    }

    fun setCameraIndex(camera: Int) {
        cameraIndex = camera
    }

    /**
     * Returns null when no camera is open, when either minimum is zero, or when reading parameters
     * throws, which is logged.
     */
    fun pickPreviewSize(minWidth: Int, minHeight: Int): Camera.Size? {
        val m_Camera = cameraDevice ?: return null

        // Matches if (width >= minWidth && height >= minHeight)
        if (minWidth != 0 && minHeight != 0) {
            try {
                var pickedSize: Camera.Size? = null
                var mSize: Camera.Size
                val params = m_Camera.parameters
                val sizes = params.supportedPreviewSizes
                if (sizes != null) {
                    for (size in sizes) {
                        mSize = size
                        // Among preview sizes at least minWidth by minHeight, only those that are
                        // also picture sizes qualify, and the one with the smallest area wins. For
                        // a 1000x700 minimum, 1280x720 beats 1920x1080.
                        if (mSize.width >= minWidth && mSize.height >= minHeight) {
                            var picFound = false
                            for (s in m_Camera.parameters.supportedPictureSizes) {
                                if (mSize.width == s.width && mSize.height == s.height) {
                                    picFound = true
                                    break
                                }
                            }
                            if (picFound && (pickedSize == null || mSize.width * mSize.height < pickedSize.width * pickedSize.height)) {
                                pickedSize = size
                            }
                        }
                    }
                    // If no size qualifies, the first supported preview size is used, even if it
                    // is smaller than the minimum.
                    if (pickedSize == null) {
                        pickedSize = sizes[0]
                    }
                }
                if (pickedSize == null) {
                    throw IOException("Unable to get supported sizes from camera")
                }
                var width = minWidth
                var height = minHeight
                val displayOrientation = displayOrientation
                // When the display is rotated 90 or 270 degrees, the camera's width runs along the
                // screen's height. For a 1000x1000 minimum with 1280x720 picked at 90 degrees,
                // height becomes 1280 * 1000 / 720 = 1777 and width stays 1000.
                if (displayOrientation == 90 || displayOrientation == 270) {
                    height = (pickedSize.width.toDouble() * minWidth / pickedSize.height).toInt()
                } else {
                    width = (pickedSize.width.toDouble() * minHeight / pickedSize.height).toInt()
                }
                // The real camera size is saved for surfaceChanged before the returned object is
                // overwritten with display dimensions.
                previewWidth = pickedSize.width
                previewHeight = pickedSize.height
                // After this, the returned Size describes an on-screen size that keeps the
                // camera's aspect ratio, not a size the camera supports.
                pickedSize.width = width
                pickedSize.height = height

                return pickedSize
            } catch (e: Exception) {
                AppLog.warn("Unable to apply camera preview size", e)
            }
        }
        return null
    }

    /**
     * The holder is stored even when binding fails, and binding failures are only logged.
     */
    fun setHolder(holder: SurfaceHolder) {
        surfaceHolder = holder
        val mCamera = cameraDevice
        if (mCamera != null) {
            try {
                mCamera.setPreviewDisplay(holder)
            } catch (e: Exception) {
                AppLog.info("Unable to bind camera to holder")
            }
        }
    }

    interface CrashListener {
        fun onEvent(code: Int, o: Any?, objParm3: Array<Placeable>?): MeasureResult
    }

    companion object {
        /**
         * Source characters for decodeInto, read from index start + i for each output character i.
         */
        private var charTable: CharArray = CharArray(0)
        /**
         * XORed with decodeInto's mask to form the per-position multiplier.
         */
        private var seedD: kotlin.Long = -6981732222523640012L

        /**
         * Byte tables read by position: stringTableB by decodeIntoB, stringTableD by
         * decodeStringF, and stringTableA by decodeStringC and checkEnvironment.
         */
        private var stringTableB: kotlin.ByteArray = kotlin.ByteArray(0)
        @JvmField
        val stringTableD: kotlin.ByteArray = kotlin.ByteArray(0)

        @JvmField
        val stringTableA: kotlin.ByteArray = kotlin.ByteArray(0)

        @JvmField
        val seedE: Int = 29

        @JvmField
        val seedB: Int = 138

        @JvmField
        val magicNumber: Int = 254

        /**
         * Builds an ISO-8859-1 string of i * 8 + 20 bytes, so i = 1 gives 28 bytes. The first byte
         * is 82 - seed * 9, and each later byte is the previous value minus the next stringTableA
         * byte. Reading starts at index magicNumberE + 5.
         */
        private fun decodeStringC(magicNumberE: Short, i: Int, seed: Short): String {
            val length = i * 8 + 20
            var magic = 82 - seed * 9
            val table: kotlin.ByteArray? = stringTableA
            var magicCounter = magicNumberE + 4
            val out = kotlin.ByteArray(length)
            val last = length - 1
            var counter: Int
            if (table == null) {
                counter = 0
                magic = -last + magic
            } else {
                counter = 0
            }
            // The counter is incremented before each read, so the table must hold at least
            // magicNumberE + 4 + (length - 1) + 1 entries, or the read throws.
            while (true) {
                magicCounter++
                out[counter] = magic.toByte()
                val next = counter + 1
                if (counter == last) {
                    return String(out, Charsets.ISO_8859_1)
                }
                val magicChar = table!![magicCounter]
                counter = next
                magic = -magicChar + magic
            }
        }

        /**
         * Like decodeStringC, but over stringTableD: the output is magicNumberD * 16 + 15 bytes,
         * and the first byte is 111 - magicNumberC * 46. Each later byte is the previous value
         * minus the next table byte, plus 2.
         */
        private fun decodeStringF(magicNumberE: Int, magicNumberC: Int, magicNumberD: Short): String {
            val length = magicNumberD * 16 + 15
            var value = 111 - magicNumberC * 46
            var cursor = magicNumberE + 4
            val table: kotlin.ByteArray? = stringTableD
            val out = kotlin.ByteArray(length)
            val last = length - 1
            var position: Int
            if (table == null) {
                value = value + -last + 2
                position = 0
            } else {
                position = 0
            }
            while (true) {
                cursor++
                out[position] = value.toByte()
                val next = position + 1
                if (position == last) {
                    return String(out, Charsets.ISO_8859_1)
                }
                value = value + -table!![cursor] + 2
                position = next
            }
        }

        /**
         * Writes into slot 0 of the given array a string of index * 7 + 16 bytes. The first byte
         * is 106 - magicNumberD, and each later byte subtracts the next stringTableB byte and 4.
         * Reading starts at magicNumberE + 4.
         */
        private fun decodeIntoB(magicNumberE: Short, magicNumberD: Short, index: Int, arrayOfObject: Array<Any?>) {
            val start = magicNumberE + 4
            val table: kotlin.ByteArray? = stringTableB
            val length = index * 7 + 16
            var value = 106 - magicNumberD
            val out = kotlin.ByteArray(length)
            var cursor: Int
            var position: Int
            if (table == null) {
                cursor = start
                cursor++
                value = start - length - 4
                position = 0
            } else {
                position = 0
                cursor = start
            }
            // Ends when the last position is filled. A length of 16 therefore reads 15 table
            // bytes.
            while (true) {
                val next = position + 1
                out[position] = value.toByte()
                if (next == length) {
                    arrayOfObject[0] = String(out, Charsets.ISO_8859_1)
                    return
                }
                val b = table!![cursor]
                cursor++
                value = value - b - 4
                position = next
            }
        }

        /**
         * Writes into slot 0 of the given array a string of arrayLength characters. Character i is
         * charTable[magicNumberE + i] XOR mask, cut to a char, then XORed with i * (mask XOR
         * seedD) and with the key character, and cut to a char again.
         */
        private fun decodeInto(magicNumberE: Int, magicNumberC: Char, arrayLength: Int, arrayOfObject: Array<Any?>) {
            val counter = IndexHolder()
            val values = LongArray(arrayLength)
            // 0xdbe75636ea575359 as a signed long
            val mask = -0x2418A9C915A8ACA7L
            counter.index = 0
            while (counter.index < arrayLength) {
                values[counter.index] = (charTable[counter.index + magicNumberE].code.toLong() xor mask).toInt().toChar().code.toLong() xor
                        (counter.index.toLong() * (mask xor seedD)) xor
                        magicNumberC.code.toLong()
                counter.index++
            }
            // A second pass narrows each 64-bit value to a char, keeping only the low 16 bits.
            val chars = CharArray(arrayLength)
            counter.index = 0
            while (counter.index < arrayLength) {
                chars[counter.index] = values[counter.index].toInt().toChar()
                counter.index++
            }
            arrayOfObject[0] = String(chars)
        }
    }
}
