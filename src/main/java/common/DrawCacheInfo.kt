/*
 * Carries one result receiver; Handler is a fun interface, so a lambda can take the receiver and a
 * value.
 */
package common

/**
 * Written from its caller (spotmanmenu/AudioAttributesAction): what the side-menu action is invoked with, a result
 * receiver, and the handler that takes it with a value.
 */
class DrawCacheInfo(@JvmField val resultReceiver: Any?) {
    fun interface Handler {
        fun handle(resultReceiver: Any?, value: Any?)
    }
}
