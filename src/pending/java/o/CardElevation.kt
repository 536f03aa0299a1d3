/*
 * Names a card-specific elevation type that adds nothing to ElevationSource.
 */
package o

interface CardElevation<T : Any> : ElevationSource<T>
