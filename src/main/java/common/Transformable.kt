/*
 * Interface whose companion holds a private identity function and nothing else.
 */
package common

interface Transformable {

    companion object {
        private val identity: (Transformable) -> Transformable = { it }
    }
}
