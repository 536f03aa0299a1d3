/*
 * Adds video-call services to the service locator as extension functions.
 */
package o

/** The video call's shared services on the service locator: one VideoCallManager for the app, the script repository. */
private val videoCallManagerInstance by lazy { VideoCallManager() }

/**
 * The manager is created lazily on first call, and every later call returns that same instance.
 */
fun common.ServiceLocator.videoCallManager(): VideoCallManager = videoCallManagerInstance

/**
 * Unlike the manager, a new ScriptRepository is built on every call.
 */
fun common.ServiceLocator.scriptRepository(): ScriptRepository = ScriptRepository()
