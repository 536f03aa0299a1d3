package o

import android.net.Uri
import okhttp3.Call
import okhttp3.HttpUrl

/**
 * A [Fetcher] that fetches [Uri]s with 'http' or 'https' schemes.
 */
internal class UriFetcher(callFactory: Call.Factory) : HttpFetcher<Uri>(callFactory) {

    /**
     * Scheme match is case-sensitive; a relative Uri has a null scheme and is rejected.
     */
    override fun handles(data: Uri) = data.scheme == "http" || data.scheme == "https"

    override fun key(data: Uri) = data.toString()

    /**
     * HttpUrl.get throws on a malformed URL.
     */
    override fun Uri.toHttpUrl(): HttpUrl = HttpUrl.get(toString())
}
