/*
 * Wraps a flow so that each element marks the loader consumed before it reaches downstream
 * collectors.
 */
package com.prirero.android.fragments.agenda

import com.prirero.android.models.ds.SourceLoader
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach

fun <T> SourceLoader.markLoaderConsumed(source: Flow<T>): Flow<T> =
        source.onEach {
            markConsumed()
        }
