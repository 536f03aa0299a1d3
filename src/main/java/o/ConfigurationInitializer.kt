/*
 * A single-method contract: implementations do their whole setup inside read.
 */
package o

/** Written from its one implementation (DatadogInitializer): a setup step the app runs at start. */
interface ConfigurationInitializer {
    fun read()
}
