/*
 * Component declares no members, so implementing it adds nothing to a class.
 */
package o

/**
 * Written from its one user (exists nowhere under any name): the registry's component marker that the first commit's
 * o.ImageLoader implements. Nothing calls a member of it.
 */
object ComponentRegistry {
    interface Component
}
