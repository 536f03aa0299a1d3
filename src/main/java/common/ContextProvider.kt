package common

/** The application context holder (the service locator) under the name the conversation screens use. */
typealias ContextProvider = ServiceLocator
