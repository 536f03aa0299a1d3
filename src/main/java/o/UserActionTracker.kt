package o

/** The user actions' tracker, made by o.StopUserActionFactory on the request facade. */
class UserActionTracker(val attributeService: AttributeService)
