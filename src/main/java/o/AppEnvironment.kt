/*
 * Exposes branding, scheme and device id through one shared instance, current, whose config()
 * always returns the same Config.
 */
package o

/** The app's branding, scheme and device id, as the template tasks (o.LoadTplInvitationTask, o.LoadTplLocaleTask) read them. */
class AppEnvironment private constructor() {

    class Config {
        fun branding(): String = appBrand()
        fun scheme(): String = appScheme()
        /**
         * The device id comes from core.AppEnvironment, a different class with the same simple
         * name.
         */
        fun deviceId(): String = core.AppEnvironment.instance.getDeviceId()
    }

    private val config = Config()

    fun config(): Config = config

    companion object {
        @JvmStatic
        val current: AppEnvironment = AppEnvironment()
    }
}
