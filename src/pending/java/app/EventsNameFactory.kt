/*
 * Supplies a fixed events name string through Providers.Factory, and nests Grid, a rows-by-cols
 * table of zeroed IntConstantFactory.Vector rows.
 */
package app

class EventsNameFactory : Providers.Factory<String> {
    override fun get(): String {
        return "com.google.android.datatransport.events"
    }

    class Grid(
        rows: Int,
        cols: Int
    ) {
        @JvmField
        val cells: Array<IntConstantFactory.Vector> = Array(rows) { IntConstantFactory.Vector(cols) }

        companion object {
            @JvmField
            val instance: EventsNameFactory = EventsNameFactory()
        }
    }
}
