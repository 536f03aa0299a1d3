package o

/** Holds the event's bootstrap configuration (its nav docs by id) once the event has loaded. */
object PrireRoKoinHelper {

    class Config {
        @Volatile
        var navs: Map<String, Map<String, Any>> = emptyMap()
    }

    @JvmStatic
    val config: Config = Config()
}
