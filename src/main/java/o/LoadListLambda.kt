/*
 * Loads all rows through the repository's dao, or an empty list if the dao returns null.
 */
package o

public class LoadListLambda(private val attribute: DataRepository) : suspend () -> List<*> {

    override suspend fun invoke(): List<*> =
        attribute.database.dao().loadAll() ?: emptyList<Any?>()
}
