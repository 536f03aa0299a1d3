/*
 * Single shared instance of resolveViewDuration that adds no members.
 */
package o

object sendViewUpdate : resolveViewDuration() {
}
