/*
 * Suspending wrapper that marks a source loader as consumed.
 */
package com.prirero.android.bottombar

import com.prirero.android.models.ds.SourceLoader

suspend fun markSourceConsumed(sourceLoader: SourceLoader) {
  sourceLoader.markConsumed()
}
