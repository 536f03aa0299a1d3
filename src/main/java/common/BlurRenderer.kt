package common

/** The name the lock screens use for the holder of their RenderScript context: the first commit's class of that role. */
typealias BlurRenderer = o.`stopKeepAliveCallback$dd_sdk_android_release`
