/*
 * Funnels every logging name into write, which differs between them only in the Android log
 * priority. The error-like names and read log ERROR, the warn names log WARN, and the info-like
 * names and logJobStart log INFO. The debug names log DEBUG, and v and logVerbose log VERBOSE.
 */
package common

import android.util.Log

/**
 * The app's logger, one object for the names the files use (ErrorReporter, ErrorLogger, AppLogger, Logger, AppLog,
 * DebugLog): each call takes a message and/or a throwable (an optional tag first) and writes it to logcat.
 */
object AppLogger {

    private const val TAG = "PrireRo"

    private fun write(priority: Int, args: Array<out Any?>) {
        // Only the first Throwable among the arguments is logged; later ones are dropped.
        val throwable = args.firstOrNull { it is Throwable } as Throwable?
        val parts = args.filter { it !is Throwable && it != null }.map { it.toString() }
        // With two or more text parts, the first becomes the tag, cut to 23 characters: ("Sync",
        // "failed", 3) logs "failed 3" under "Sync". A single part is logged under the default
        // tag.
        val tag = if (parts.size > 1) parts.first().take(23) else TAG
        val text = (if (parts.size > 1) parts.drop(1) else parts).joinToString(" ")
        // With no text, the throwable's toString is the message; with neither, an empty message is
        // logged.
        val message = text.ifEmpty { throwable?.toString() ?: "" }
        // The stack trace text follows the message on a new line, in the same log entry.
        if (throwable != null) Log.println(priority, tag, message + "\n" + Log.getStackTraceString(throwable))
        else Log.println(priority, tag, message)
    }

    @JvmStatic fun report(vararg args: Any?) = write(Log.ERROR, args)
    @JvmStatic fun reportException(vararg args: Any?) = write(Log.ERROR, args)
    @JvmStatic fun error(vararg args: Any?) = write(Log.ERROR, args)
    @JvmStatic fun errorTagged(vararg args: Any?) = write(Log.ERROR, args)
    @JvmStatic fun logError(vararg args: Any?) = write(Log.ERROR, args)
    @JvmStatic fun logException(vararg args: Any?) = write(Log.ERROR, args)
    @JvmStatic fun logThrowable(vararg args: Any?) = write(Log.ERROR, args)
    @JvmStatic fun read(vararg args: Any?) = write(Log.ERROR, args)
    @JvmStatic fun e(vararg args: Any?) = write(Log.ERROR, args)
    @JvmStatic fun warn(vararg args: Any?) = write(Log.WARN, args)
    @JvmStatic fun warning(vararg args: Any?) = write(Log.WARN, args)
    @JvmStatic fun warnMessage(vararg args: Any?) = write(Log.WARN, args)
    @JvmStatic fun logWarning(vararg args: Any?) = write(Log.WARN, args)
    @JvmStatic fun w(vararg args: Any?) = write(Log.WARN, args)
    @JvmStatic fun log(vararg args: Any?) = write(Log.INFO, args)
    @JvmStatic fun logMessage(vararg args: Any?) = write(Log.INFO, args)
    @JvmStatic fun message(vararg args: Any?) = write(Log.INFO, args)
    @JvmStatic fun info(vararg args: Any?) = write(Log.INFO, args)
    @JvmStatic fun logInfo(vararg args: Any?) = write(Log.INFO, args)
    @JvmStatic fun important(vararg args: Any?) = write(Log.INFO, args)
    @JvmStatic fun logJobStart(vararg args: Any?) = write(Log.INFO, args)
    @JvmStatic fun debug(vararg args: Any?) = write(Log.DEBUG, args)
    @JvmStatic fun logDebug(vararg args: Any?) = write(Log.DEBUG, args)
    @JvmStatic fun d(vararg args: Any?) = write(Log.DEBUG, args)
    @JvmStatic fun v(vararg args: Any?) = write(Log.VERBOSE, args)
    @JvmStatic fun logVerbose(vararg args: Any?) = write(Log.VERBOSE, args)
}
