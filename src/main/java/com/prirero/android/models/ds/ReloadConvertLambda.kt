/*
 * Converts the loader's current data source object to the type described by typeRef and emits that
 * single result to the collector.
 */
package com.prirero.android.models.ds

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.flow.FlowCollector

class ReloadConvertLambda constructor(
    private val loader:SourceLoader,
    private val typeRef:TypeReference<*>)
{
    suspend operator fun invoke(collector:FlowCollector<Any>) {

        // convertValue maps an object that is already in memory rather than parsing text, and a
        // failed conversion throws out of invoke because nothing catches it here.
        var result =  ObjectMapperFactory.objectMapper().convertValue<Any>(
            loader.dataSource.source,
            typeRef as TypeReference<Any>
        )

        collector.emit(result)

    }
}
