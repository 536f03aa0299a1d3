package o

import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import coil.compose.LocalImageLoader
import coil.compose.rememberImagePainter
import coil.request.ImageRequest

class EventMapper
{

    @JvmField
    var firstValue = 0

    @JvmField
    var secondValue = 0

    companion object
    {

        /**
         * Box of the given size, clickable when an action is given, showing the image loaded
         * from [text] and, when given, [painter] drawn on top of it.
         *
         * The compiled body called Compose's Box layout node, Coil's painter and Image with a hand-passed composer,
         * which doesn't compile from source: this is the same body as a @Composable (the defaults are Kotlin defaults).
         */
        @Composable
        @JvmStatic
        fun urlImage(
            size: Float,
            painter: Painter? = null,
            text: String,
            modifier: Modifier = Modifier,
            action: (() -> Unit)? = null,
        )
        {
            val sized = Modifier.size(size.dp)
            var clickModifier: Modifier? = null
            if(action != null)
            {
                clickModifier = Modifier.clickable { action.invoke() }
            }
            // Without an action the box keeps only the size, so it takes no clicks.
            val boxModifier = sized.then(clickModifier ?: Modifier)
            Box(boxModifier, contentAlignment = Alignment.TopStart)
            {
                val context = LocalContext.current
                val builder = ImageRequest.Builder(context)
                builder.data(Uri.parse(text))
                val con = rememberImagePainter(builder.build(), LocalImageLoader.current)
                // The loaded image is drawn first, so a given overlay painter ends up on top of
                // it; both fill the box through the same modifier.
                Image(con, null, modifier.fillMaxSize())
                if(painter != null)
                {
                    Image(painter, null, modifier.fillMaxSize())
                }
            }
        }
    }

}
