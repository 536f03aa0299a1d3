/*
 * Defines the closed set of steps an activation reports, each tagged with a SyncEventType. Because
 * the class is sealed, a when over SyncEvent can cover every case, although SyncFragment handles
 * only completion and error explicitly.
 */
package com.prirero.android.fragments.sync.data

import com.prirero.android.models.navdoc.NavDoc

/** A step of an event's activation, as the sync screen shows it. */
sealed class SyncEvent(val type: SyncEventType)

/**
 * Carries no data; its type alone marks the step.
 */
class StartActivationSync : SyncEvent(SyncEventType.START_ACTIVATION)

class EventLoadingSync : SyncEvent(SyncEventType.EVENT_LOADING)

/** The event is activated; [navDoc] is its home. */
class LoadingCompleteSync(val navDoc: NavDoc) : SyncEvent(SyncEventType.EVENT_LOADING_COMPLETE)

/** The activation failed with [errorCode]; [messageKey] is the translation key of the message. */
class ErrorSync(val errorCode: Int, val messageKey: String, val hasMultipleLicense: Boolean) : SyncEvent(SyncEventType.ERROR)
