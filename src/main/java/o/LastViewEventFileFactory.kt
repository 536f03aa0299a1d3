package o

import kotlin.jvm.internal.Lambda

class LastViewEventFileFactory : Lambda<ViewEventFileProvider>(0), () -> ViewEventFileProvider {

    companion object {
        @JvmField
        val INSTANCE = LastViewEventFileFactory()
    }

    override fun invoke(): ViewEventFileProvider {
        return ViewEventFileProvider()
    }
}
