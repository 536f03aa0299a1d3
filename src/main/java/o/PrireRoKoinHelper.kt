/*
 * One shared Config holds the map; @Volatile makes a map assigned on one thread visible to readers
 * on other threads.
 */
package o

/**
 * Holds the active event's bootstrap configuration: its nav docs by id, from its manifest, set when the event becomes
 * active (core.EventRepository.setActiveEvent) and emptied when it is removed or logged out of.
 */
object PrireRoKoinHelper {

    class Config {
        @Volatile
        var navs: Map<String, Map<String, Any>> = emptyMap()
    }

    @JvmStatic
    val config: Config = Config()
}
