package o

/** The user actions' tracker, made by o.UserActionTrackerFactory on the request facade. */
class UserActionTracker(val attributeService: AttributeService)
