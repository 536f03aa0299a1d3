package common

// Other names the files use for the service locator, common.ServiceLocator (Kotlin callers).
typealias AppServices = ServiceLocator
typealias Injector = ServiceLocator
typealias Dependencies = ServiceLocator
typealias AppComponents = ServiceLocator
typealias AppDependencies = ServiceLocator
