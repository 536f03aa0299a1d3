package o

// The holder of the data flows' Jackson mapper (objectMapper()) under the name o.MapReadValueCollector uses.
typealias EventDataRepository = core.ApiClient
