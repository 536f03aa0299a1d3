/*
 * Carries the URL of an error event and nests a holder for a service host, a cache-hit listener
 * and an optional diagnostics sink, all set through its public constructor.
 */
package o

class UrlErrorEvent(val url: String) : BaseEvent() {

    class ServiceBundle private constructor() {
        lateinit var host: ServiceHost
        lateinit var listener: CacheHitListener

        @JvmField
        var sink: Diagnostics.Sink? = null

        constructor(host: ServiceHost, listener: CacheHitListener, sink: Diagnostics.Sink?) : this() {
            this.host = host
            this.listener = listener
            this.sink = sink
        }
    }
}
