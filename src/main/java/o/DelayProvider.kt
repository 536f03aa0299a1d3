/*
 * Supplies the wait before the web view's first build and the flag that gates it. The default wait
 * is the system's medium animation duration, and the default flag asks whether animators are
 * enabled at the time of each read.
 */
package o

import android.animation.ValueAnimator
import android.content.res.Resources

/** How long the web view's first load waits (DelayedWebViewBuild): the screen's enter animation time. */
fun interface DelayProvider {
    fun delayMillis(): Long
}

/** Whether that wait applies: only while the system runs animations. */
fun interface FlagProvider {
    fun read(): Boolean
}

/** The flag the web view model uses by default: animations are on. */
object DefaultFlagProvider {
    @JvmStatic
    val instance: FlagProvider = FlagProvider { ValueAnimator.areAnimatorsEnabled() }
}

/**
 * The duration comes from system resources, so app resource overrides do not change it.
 */
private val animationDelayProvider = DelayProvider {
    Resources.getSystem().getInteger(android.R.integer.config_mediumAnimTime).toLong()
}

/** The enter-animation wait, as the service locator's member. */
fun common.ServiceLocator.delayProvider(): DelayProvider = animationDelayProvider
