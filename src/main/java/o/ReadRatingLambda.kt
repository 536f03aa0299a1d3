/*
 * Returns whatever the repository's dao load call yields, which may be null.
 */
package o

public class ReadRatingLambda(private val attribute: DataRepository) : suspend () -> Any? {

    override suspend fun invoke(): Any? =
        attribute.database.dao().load()
}
