package com.prirero.android.fragments.agenda

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.agenda.CalendarInfo
import com.prirero.android.models.ds.SourceLoader
import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.flow.FlowCollector

/**
 * This action takes the source of the loader's data source and uses the type reference to convert it
 * into a [CalendarInfo] instance, which is emitted
 */
@Suppress("UNCHECKED_CAST")
class LoadCalendarSource(
    private val loader: SourceLoader,
    private val typeRef: TypeReference<CalendarInfo>
) {
    suspend operator fun invoke(collector: FlowCollector<CalendarInfo>) {
        val plainSource = loader.dataSource.source
        // convertValue maps the already parsed source tree without reparsing text; a mismatching
        // shape throws before anything is emitted.
        val obj = ObjectMapperFactory.mapper().convertValue(plainSource, typeRef)

        collector.emit(obj)
    }
}
