package o

/** The app's brand as shown to the user. */
object AppBranding {
    /** The application's label. */
    @JvmStatic
    fun displayName(): String = ServiceLocator.context.let { it.applicationInfo.loadLabel(it.packageManager).toString() }
}
