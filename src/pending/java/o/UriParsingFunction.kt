/*
 * Accepts every string and turns it into a Uri by parsing.
 */
package o

import android.net.Uri

class UriParsingFunction : DataMapper<String> {
    override fun accept(data: String): Boolean = true
    override fun transform(data: String): Uri = Uri.parse(data)
}
