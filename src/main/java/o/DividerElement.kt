package o

data class DividerElement(
    private val id: String,
    private val config: DividerConfig
) : BackgroundEventTracking(id, null, config) {

    override fun id(): String = id

    fun config(): DividerConfig = config

}
