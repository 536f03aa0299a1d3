/*
 * Alias only: ConfigurationManager here is the same type as o.ConfigurationManager.
 */
package common

typealias ConfigurationManager = o.ConfigurationManager
