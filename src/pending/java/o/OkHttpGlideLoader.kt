/*
 * Loader that takes any string URL and pairs a UriDataFetcher with an OkHttpUrlStreamFetcher over
 * the given client. Factory builds loaders that share its client.
 */
package o

import java.io.InputStream
import okhttp3.OkHttpClient

class OkHttpGlideLoader(
    private val client: OkHttpClient
) : ModelDataLoader<String, InputStream> {
    /**
     * Returning true makes this loader claim every string model offered to it.
     */
    override fun handles(url: String): Boolean = true
    override fun buildLoadData(
        url: String,
        width: Int,
        height: Int,
        options: LoadOptions
    ): ModelDataLoader.LoadRequest<InputStream> {
        return ModelDataLoader.LoadRequest(
            UriDataFetcher(url),
            OkHttpUrlStreamFetcher(client, url)
        )
    }

    class Factory(
        private val client: OkHttpClient
    ) : ModelDataLoaderFactory<String, InputStream> {
        override fun build(multiFactory: MultiLoaderFactory): ModelDataLoader<String, InputStream> {
            return OkHttpGlideLoader(
                client
            )
        }
    }
}
