/*
 * Jackson TypeReference subclass, reachable from public inline functions through @PublishedApi.
 */
package com.prirero.android.models.block

import com.fasterxml.jackson.core.type.TypeReference

@PublishedApi
internal class LazyBlockTypeReference<T : Any> : TypeReference<T>()
