package o

/** Something of a feed post that carries app scripts under an id (the contextual menu); written from ContextualMenu. */
abstract class AppScriptSource(private val sourceId: String) {
    open fun id(): String = sourceId
}
