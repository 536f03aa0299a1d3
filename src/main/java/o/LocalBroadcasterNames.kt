package o

// LocalBroadcaster is AndroidX's LocalBroadcastManager (the reload broadcasts travel through it).
typealias LocalBroadcaster = androidx.localbroadcastmanager.content.LocalBroadcastManager
