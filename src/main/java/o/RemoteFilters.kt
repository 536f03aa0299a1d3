package o

/** A remote list's filters: each filter key with its values (the options offered, or the values picked). */
data class RemoteFilters(val filters: Map<String, List<String>>)
