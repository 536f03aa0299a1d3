/*
 * Declares a source whose read returns a camera session config. It also nests an interface that
 * merges several supertypes and carries a fixed tag constant.
 */
package o

import androidx.camera.core.impl.SessionConfig
import com.google.common.collect.MapMakerInternalMap
import java.io.Closeable

interface MenuItemsSource {
    fun read(): SessionConfig

    interface MessagingView : InitializeAction, Closeable, MapMakerInternalMap.AudioAttributesImplApi21Parcelizer, Context {
        companion object {
            const val tag: String = "MessagingView"
        }
    }
}
