/*
 * A Runnable holding a nullable callback and label as public fields that Java reads without
 * getters; the private no-argument constructor sets both to null.
 */
package app

// A library runnable merged into PdfPresenter.kt: it holds a callback of a CallbackRegistry (the registry of
// app/RegisterCallbackTask.java, pending, a CameraX internal) and its run() only makes an empty list. Nothing calls it and
// the registry exists nowhere here, so it stays out; the presenter is src/main/java/app/PdfPresenter.kt.

    class CallbackRunnable(
        @JvmField var callback: CallbackRegistry.Callback?,
        @JvmField var label: String?
    ) : Runnable {

        private constructor() : this(null, null)

        override fun run() {
            ArrayList<Any>(0)
        }
    }
