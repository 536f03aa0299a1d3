package com.prirero.android.utils.image

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.bumptech.glide.load.DecodeFormat
import o.GlideBuilder
import o.GlideModuleBase
import o.HttpClientProvider
import o.RequestBuilderBase
import o.StringStreamLoader
import java.io.InputStream

class PrireRoGlideModule : GlideModuleBase() {
    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        super.registerComponents(context, glide, registry)

        registry.IconCompatParcelizer(
            String::class.java,
            InputStream::class.java,
            StringStreamLoader.Factory(HttpClientProvider.client())
        )
    }

    override fun applyOptions(context: Context, builder: GlideBuilder) {
        val options = RequestBuilderBase()
            .format(DecodeFormat.PREFER_ARGB_8888)

        builder.requestOptionsFactory = Glide.RequestOptionsFactory {
            options
        }
    }

    override fun isManifestParsingEnabled(): Boolean {
        return false
    }
}
