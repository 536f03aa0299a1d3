/*
 * A singleton exposing rum.attributes, a concurrent map filled through setAttribute; a later value
 * for the same key replaces the earlier one.
 */
package app

import java.util.concurrent.ConcurrentHashMap

/** The monitoring's RUM attributes (key/values reported with the app's views; Datadog isn't in the build). */
class Monitoring private constructor() {
    val rum = Rum()

    class Rum {
        val attributes = Attributes()
    }

    class Attributes {
        /**
         * ConcurrentHashMap rejects null keys and values, and the non-null parameter types already
         * keep them out.
         */
        private val values = ConcurrentHashMap<String, Any>()

        fun setAttribute(key: String, value: Any) {
            values[key] = value
        }
    }

    companion object {
        private val instance = Monitoring()

        @JvmStatic
        fun instance(): Monitoring = instance
    }
}
