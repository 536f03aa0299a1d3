package o

/** DatadogInitializer's fragment predicate is the first commit's fragment filter. */
typealias PrepareDataPredicate = TrackingFragmentFilter

/** TrackingFragmentFilter's screen that names itself is the app's ViewNameProvider. */
typealias NamedFragment = ViewNameProvider
