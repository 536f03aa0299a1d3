package o

// The cache row the compiled flows (o.MappingFlow, o.ValueMappingFlow, o.LoadEventsLambda) read through `.value`:
// a row of the Room responses table.
typealias CacheEntry = com.prirero.android.domain.db.dto.DBCachedResponse
