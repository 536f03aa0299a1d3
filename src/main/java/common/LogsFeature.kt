/*
 * A mutable holder, nested as Write, of one value of any type.
 */
package common

/** Written from its caller (spotmanmenu/AudioAttributesAction): the value the side-menu action hands over, read at call time. */
object LogsFeature {
    class Write(@JvmField var value: Any?)
}
