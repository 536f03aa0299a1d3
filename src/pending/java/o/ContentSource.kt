/*
 * Loads items at a requested size, suspending until an ItemsResult is ready.
 */
package o

import coil.size.Size

interface ContentSource {
    interface Request {
        val items: ItemList
        val size: Size
    }

    suspend fun load(request: Request): ItemsResult
}
