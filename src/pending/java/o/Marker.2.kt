package o

/**
 * Declares no members; implementing types share only the type itself.
 */
interface Marker
