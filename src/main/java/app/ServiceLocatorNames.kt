/*
 * Gives common.ServiceLocator ten more names. Each alias is the same type, so a call through any
 * of them reaches the same object and members, and Java callers see none of the aliases.
 */
package app

// Names the files in this package use for the service locator, common.ServiceLocator (Kotlin callers).
typealias ServiceLocator = common.ServiceLocator
typealias AppServices = common.ServiceLocator
typealias AppDependencies = common.ServiceLocator
typealias Injector = common.ServiceLocator
typealias Dependencies = common.ServiceLocator
typealias AppComponents = common.ServiceLocator
typealias LogAttributes = common.ServiceLocator
typealias AppProvider = common.ServiceLocator
typealias AppGlobals = common.ServiceLocator
typealias Globals = common.ServiceLocator
