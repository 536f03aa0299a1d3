package app

import com.opentok.android.Session

class VideoCallViewModel(
    val token: String,
    val apiKey: String,
    val sessionId: String,
    val time: VideoCallRepository = AppDependencies.videoCallRepository
) : ScopedViewModel() {

    class Factory(
        private val token: String,
        private val apiKey: String,
        private val sessionId: String
    ) : ViewModelFactory.Creator {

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
    val items = FlowLiveDataConverter.toLiveData(time.participants)

    val events = time.events

    val logs = LiveEvent<Void>()
}
