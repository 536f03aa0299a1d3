package common

import android.content.Intent
import android.net.Uri
import app.MainApplication

/** Opens app deep links (e.g. "spotme://runscript?{...}") the way a tap on such a link does: a VIEW intent to the app. */
object DeepLinkHandler {

    @JvmStatic
    fun open(uris: List<String>) {
        val context = MainApplication.getInstance()
        for (uri in uris) {
            context.startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse(uri)).setPackage(context.packageName).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        }
    }
}
