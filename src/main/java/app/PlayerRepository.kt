package app

import android.content.Context
import kotlinx.coroutines.MainScope
import okhttp3.OkHttpClient

/** Holds the app's one shared video player; set up once with setup(context). */
internal class PlayerRepository private constructor(context: Context) {
    val controller by lazy { VideoPlayer(context, MainScope(), OkHttpClient()) }

    companion object {
        private var instance: PlayerRepository? = null

        @JvmStatic
        fun getInstance(): PlayerRepository? = instance

        @JvmStatic
        fun setup(context: Context) {
            if (instance == null) instance = PlayerRepository(context.applicationContext)
        }
    }
}
