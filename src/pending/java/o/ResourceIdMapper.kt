package o

import android.content.Context
import android.content.res.Resources
import android.net.Uri

internal class ResourceIdMapper(private val context: Context) : Mapper {

    override fun handles(o: Any): Boolean {
        return isResource((o as Number).toInt())
    }

    override fun map(o: Any): Uri {
        val resId = (o as Number).toInt()
        return Uri.parse("android.resource://${this.context.packageName}/${resId}")
    }

    // A resource id is accepted only if the app's resources know an entry for it.
    private fun isResource(resId: Int): Boolean {
        return try {
            context.resources.getResourceEntryName(resId) != null
        } catch (e: Resources.NotFoundException) {
            false
        }
    }
}
