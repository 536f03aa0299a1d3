package shared

import common.AppLogger

/** Written from its caller (com.prirero.android.PrireRoActivityLoadListener): logs a caught exception. */
object ExceptionLogger {
    @JvmStatic
    fun log(throwable: Throwable) = AppLogger.logException(throwable)
}
