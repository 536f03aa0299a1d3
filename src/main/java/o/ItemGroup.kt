/*
 * An empty class with an empty nested Item class; neither holds any state.
 */
package o

/**
 * The element type of ScrollKeyPublisher.items (written from that caller, which never reads the list: no members).
 */
class ItemGroup {
    class Item
}
