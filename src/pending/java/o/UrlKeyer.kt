/*
 * Fetches HttpUrl data through the given call factory, passing the URL through unchanged and using
 * its string form as the key.
 */
package o

import okhttp3.Call
import okhttp3.HttpUrl

class UrlKeyer(
    callFactory: Call.Factory
) : HttpDataFetcher<HttpUrl>(callFactory) {

    override fun map(data: HttpUrl): HttpUrl {
        return data
    }

    override fun key(data: HttpUrl): String {
        return data.toString()
    }
}
