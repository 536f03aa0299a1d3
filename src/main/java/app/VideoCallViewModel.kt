package app

import androidx.lifecycle.ViewModel as ScopedViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import com.opentok.android.Session
import common.SingleLiveEvent as LiveEvent
import o.LiveDataBase
import o.VideoCallManager as VideoCallRepository
import o.videoCallManager

class VideoCallViewModel(
    val token: String,
    val apiKey: String,
    val sessionId: String,
    val time: VideoCallRepository = AppDependencies.videoCallManager()
) : ScopedViewModel() {

    class Factory(
        private val token: String,
        private val apiKey: String,
        private val sessionId: String
    ) : ViewModelProvider.Factory {

        /**
         * This always builds a VideoCallViewModel, whatever modelClass asks for, so the cast holds
         * only when that class is requested.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ScopedViewModel> create(modelClass: Class<T>): T =
            VideoCallViewModel(token, apiKey, sessionId) as T

    }

    val session = LiveDataBase<Session>()

    /**
     * Exposes the repository's participants flow as LiveData for observers.
     */
    val subscribers = time.participantRows.asLiveData()

    val events = time.events

    val controlsToggle = LiveEvent<Void>()

    /**
     * Connects to the call's session with the token, reusing the manager's session when it has the same id; the
     * manager's session events publish the local stream once connected; its signals become the manager's events.
     */
    fun connect() {
        time.session?.takeIf { it.sessionId == sessionId }?.let {
            session.update(it)
            return
        }
        val newSession = Session.Builder(ServiceLocator.context, apiKey, sessionId).build()
        newSession.setSessionListener(time.sessionEvents)
        newSession.setSignalListener { s, type, _, _ -> VideoCallRepository.handleSignal(newSession, time, s, type) }
        time.session = newSession
        session.update(newSession)
        newSession.connect(token)
    }
}
