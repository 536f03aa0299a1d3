/*
 * One-line forwards that give BlocksListViewModel's names to the service locator, the source
 * loader and Compose state, so its calls compile against these APIs.
 */
package app

import androidx.compose.runtime.MutableState
import com.prirero.android.appscripts.AppScriptsExecutor
import com.prirero.android.models.block.BlockInfo
import com.prirero.android.models.ds.SourceLoader
import com.prirero.android.models.navdoc.BlocksListNavDoc
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.firstOrNull
import o.ConfigHolder

// Names BlocksListViewModel uses for the service locator's parts and its data source loader.
typealias AttributeStore = o.ActivationAttributes

/**
 * Forwards to the locator's appScriptsExecutor(), adding nothing of its own.
 */
fun common.ServiceLocator.defaultExecutor(): AppScriptsExecutor = appScriptsExecutor()

/**
 * Builds a new StrategyEvents on every call; nothing is kept on the locator.
 */
fun common.ServiceLocator.defaultStrategies(): StrategyEvents = StrategyEvents()

/** The loader of [navDoc]'s data source. */
@Suppress("UNUSED_PARAMETER")
fun SourceLoader.Companion.create(uuidProvider: ConfigHolder, navDoc: BlocksListNavDoc): SourceLoader =
    navDoc.sourceLoader ?: SourceLoader.forDataSource(navDoc.dataSource, navDoc.id)

/** The state box's value now (BooleanStateBox.current: the box is a Compose MutableState). */
fun <T> MutableState<T>.current(): T = value

/** Puts [value] in the state box (BooleanStateBox.update). */
fun <T> MutableState<T>.update(value: T) {
    // Writing value on a Compose MutableState notifies its readers, so composables that read
    // current() recompose.
    this.value = value
}
