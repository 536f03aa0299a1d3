/*
 * Wraps a divider config as a card element, passing null as the base's second argument.
 */
package o

data class DividerElement(
    override val id: String,
    private val config: DividerConfig
) : CardElementBase(id, null, config) {

    override fun id(): String = id

    fun config(): DividerConfig = config

}
