package o

// The holder of the data flows' Jackson mapper (objectMapper()) under the name o.JsonMapCollector uses.
typealias ObjectMapperProvider = core.ApiClient
